/*
 * Holds one inquiry row as a bean of string fields, each with a getter and a setter. The setters
 * store their argument unchanged and most getters return it unchanged. The two exceptions are
 * getIs_complain and getStatus, which read a null field as "0". No field is validated or parsed,
 * so counts, times and flags stay in whatever text form the setters received, and no field depends
 * on another.
 */
package com.lorderel.mbapp.bean;

public class OtherInquireOrderModel {
	private String buyer_id;
	private String buyer_name;
	
	// 化学品名称
	private String product_name;
	// 医药等级
	private String grade;
	// 纯度
	private String Purity;
	// 发布时间
	private String start_time;
	private String type;
	// 询价数量
	private String quantity;
	// 是否回信息 0:否;1:是
	private String is_message;
	// 右上角小图标
	// 0 表未发出询价
	private String status;
	// 留言数量
	private String message_count;
	// 报价数量
	private String offer_count;
	//二手询价是否有报价(1.是, 0.否)
	private String is_offer;
	// 二手询价是否有申诉(1.是, 0.否)
	private String is_complain;
	// 询价过期时间
	private String expire_time;
	//url
	private String url;

	//cas
	private String cas_no;
	// 询价唯一id
	private String inquiry_id;
	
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

	public String getGrade() {
		return grade;
	}

	public String getInquiry_id() {
		return inquiry_id;
	}

	/**
	 * An unset or null is_complain reads as "0", the no-complaint value, so callers never get null
	 * here; the field itself can still hold null.
	 */
	public String getIs_complain() {
        return is_complain == null ? "0" : is_complain;
    }

	/**
	 * Unlike getIs_complain, no default is applied, so this returns null until setIs_message
	 * stores a value.
	 */
	public String getIs_message() {
		return is_message;
	}

	public String getIs_offer() {
		return is_offer;
	}

	public String getMessage_count() {
		return message_count;
	}

	public String getOffer_count() {
		return offer_count;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getPurity() {
		return Purity;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getStart_time() {
		return start_time;
	}

	/**
	 * A null status reads as "0", the not-yet-sent state of the corner icon, so a model built
	 * without a status shows that icon state.
	 */
	public String getStatus() {
	    return status == null ? "0" : status;
	}

	public String getType() {
		return type;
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

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setInquiry_id(String inquiry_id) {
		this.inquiry_id = inquiry_id;
	}

	public void setIs_complain(String is_complain) {
		this.is_complain = is_complain;
	}

	public void setIs_message(String is_message) {
		this.is_message = is_message;
	}

	public void setIs_offer(String is_offer) {
		this.is_offer = is_offer;
	}
	
	public void setMessage_count(String message_count) {
		this.message_count = message_count;
	}

	public void setOffer_count(String offer_count) {
		this.offer_count = offer_count;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setPurity(String purity) {
		Purity = purity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	/**
	 * Storing null is allowed; getStatus then reports "0" rather than null.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
