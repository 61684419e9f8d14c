/*
 * Holds the full detail of one inquiry, with a getter and setter per field: identifiers, product
 * data, buyer or store, counters, contact data and a complaint flag. Most getters return the field
 * as it is, but three fill gaps. getRemark shows "无" in place of a missing remark, while getMol_id
 * and getInquiry_sn turn null into "" and keep that in the field. The int fields read 0 until
 * their setters run, so callers see 0 rather than null for status, counts, flags, grade and
 * is_complain.
 */
package com.lorderel.mbapp.bean;

import com.lorderel.mbapp.common.utils.StringUtils;

/**
 * 我的询价详情，
 * 
参数：inquiry_id 询价id
返回：
 "inquiry_id":"询价ID",
			"cas_no":"登录CAS",
			"product_name":"产品名称",
			"purity":"纯度",
			"quantity":"数量",
			"start_time":"发布时间",
			"buyer_id":"买家ID，查看我的询价的时候返回.查看买家的用户ID",
			"buyer_name":"买家用户名，查看我的询价的时候返回。查看买家的用户名",
			"store_name":"供应商商铺名称，查看我的报价的时候返回.查看供应商商铺名称",
			"status":"状态id，",
			"offer_count":"已报价数量",
			"message_count":"询价消息数量",
			"expire_time":"过期时间",
			"is_offer":"是否有新的报价",
			"is_message":"是否有新的消息",
			"email":"用户邮箱信息",
			"tel":"用户电话信息",
			"url":"跳转的url",
			"grade":"用户等级"
 * 
 *
 */
public class InquiryOrderDetailModel {
	
	private String	inquiry_id;
	private String	inquiry_sn;
	private String	cas_no;
	private String	product_name;
	private String	purity;
	private String	quantity;
	private String	start_time;
	private String	buyer_id;
	private String	buyer_name;
	private String	store_name;
	/**
	 * status, the two counts, the two flags and grade are ints; this class gives no meaning to any
	 * particular value.
	 */
	private int	status;
	private int	offer_count;
	private int	message_count;
	private String	expire_time;
	private int	is_offer;
	private int	is_message;
	private String	email;
	private String	tel;
	private String	url;
	private int	grade;
	private String	owner_name;
	private String	remark;
	private String mol_id;
	/**
	 * An int flag returned as stored, with no range check.
	 */
	private int is_complain;
	
	public String getBuyer_id() {
		return buyer_id;
	}
	public String getBuyer_name() {
		return buyer_name;
	}
	public String getCas_no() {
		return cas_no;
	}
	public String getEmail() {
		return email;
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
	public void setEmail(String email) {
		this.email = email;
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
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public String getOwner_name() {
		return owner_name;
	}
	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}
	/**
	 * Changes only the returned value and leaves the field untouched, so a remark that
	 * StringUtils.isNull accepts reads as "无" on every call while the stored field keeps its
	 * original value.
	 */
	public String getRemark() {
		return  StringUtils.isNull(remark)?"无":remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Writes "" back into the field the first time a null mol_id is read, so later reads and the
	 * field agree; setMol_id(null) restores null until the next read.
	 */
	public String getMol_id() {
		if (mol_id==null) {
			mol_id="";
		}
		return mol_id;
	}
	public void setMol_id(String mol_id) {
		this.mol_id = mol_id;
	}
	/**
	 * Uses the same null-to-"" write-back as getMol_id, here for the inquiry serial number.
	 */
	public String getInquiry_sn() {
		if (inquiry_sn==null) {
			inquiry_sn="";
		}
		return inquiry_sn;
	}
	public void setInquiry_sn(String inquiry_sn) {
		this.inquiry_sn = inquiry_sn;
	}
	public int getIs_complain() {
		return is_complain;
	}
	public void setIs_complain(int is_complain) {
		this.is_complain = is_complain;
	}
	
}
