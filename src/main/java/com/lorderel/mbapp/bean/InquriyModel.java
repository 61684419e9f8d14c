/*
 * Holds one inquiry as fifteen fields, each with a bare getter and setter and no validation,
 * conversion or defaults. Text fields read null until set. status, the two counts and the two
 * new-item flags are ints that read 0 until set. It carries the same fields as EnquriyModel plus
 * buyer_id and buyer_name, but the two classes share no code, so a change to one is not reflected
 * in the other.
 */
package com.lorderel.mbapp.bean;

/**
 * 询价 inquiry_id	int	询价ID
			cas_no	string	登录CAS
			product_name	string	产品名称
			purity	string	纯度
			quantity	string	数量
			start_time	time	发布时间
			buyer_id	int	买家ID，查看我的询价的时候返回.查看买家的用户ID
			buyer_name	string	买家用户名，查看我的询价的时候返回。查看买家的用户名
			status	int	状态id
			offer_count	int	已报价数量
			message_count	int	询价消息数量
			expire_time	time	过期时间
			is_offer	int	是否有新的报价
			is_message	int	是否有新的消息
			url	string	跳转的url
 * 
 *
 */

public class InquriyModel {
	
	private String	inquiry_id;
	private String	cas_no;
	private String	product_name;
	private String	purity;
	private String	quantity;
	private String	start_time;
	/**
	 * Kept as a String, so the buyer id is stored and returned as text without parsing.
	 */
	private String	buyer_id;
	private String	buyer_name;
	/**
	 * status is an int code read as stored; nothing here maps codes to names.
	 */
	private int	status;
	private int	offer_count;
	private int	message_count;
	/**
	 * expire_time and start_time are text; nothing here parses or compares them.
	 */
	private String	expire_time;
	private int	is_offer;
	private int	is_message;
	private String	url;
	
	public String getBuyer_id() {
		return buyer_id;
	}
	public String getBuyer_name() {
		return buyer_name;
	}
	public String getCas_no() {
		return cas_no;
	}
	public String getExpire_time() {
		return expire_time;
	}
	public String getInquiry_id() {
		return inquiry_id;
	}
	public int getIs_message() {
		return is_message;
	}
	public int getIs_offer() {
		return is_offer;
	}
	public int getMessage_count() {
		return message_count;
	}
	public int getOffer_count() {
		return offer_count;
	}
	public String getProduct_name() {
		return product_name;
	}
	public String getPurity() {
		return purity;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getStart_time() {
		return start_time;
	}
	public int getStatus() {
		return status;
	}
	public String getUrl() {
		return url;
	}
	public void setBuyer_id(String buyer_id) {
		this.buyer_id = buyer_id;
	}
	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}
	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}
	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}
	public void setInquiry_id(String inquiry_id) {
		this.inquiry_id = inquiry_id;
	}
	public void setIs_message(int is_message) {
		this.is_message = is_message;
	}
	public void setIs_offer(int is_offer) {
		this.is_offer = is_offer;
	}
	public void setMessage_count(int message_count) {
		this.message_count = message_count;
	}
	public void setOffer_count(int offer_count) {
		this.offer_count = offer_count;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setPurity(String purity) {
		this.purity = purity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
