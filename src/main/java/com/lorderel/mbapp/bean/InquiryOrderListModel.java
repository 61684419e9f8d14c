/*
 * Holds one row of an inquiry list, with a getter and setter per field and no logic in any
 * accessor. Unlike the detail model, the offer and message counts and the two new-item flags are
 * Strings here. status and is_complain are ints that start at 0. Two name fields, product_name and
 * productName, sit side by side with their own accessors and are never linked, so a value set
 * through one is not visible through the other; cn_product_name is a third independent name field.
 */
package com.lorderel.mbapp.bean;

/**
 * 询价列表返回的数据实体类
	 *   "inquiry_id":"询价单ID",
			"inquiry_sn":"询价单sn",
			"cas_no":"货号",
			"product_name":"产品名称",
			"cn_product_name":"产品中文名称",
			"purity":"纯度",
			"quantity":"数量",
			"start_time":"发布时间",
			"status":"状态id",
			"offer_count":"已报价数量",
			"message_count":"消息数量",
			"expire_time":"过期时间",
			"is_offer":"是否有新的报价",
			"is_message":"是否有新的消息",
			"url":"跳转的url",
			"type":"类型",
			"unit":"单位"
 * 
 *
 */

public class InquiryOrderListModel {
	
	private String	inquiry_id;
	private String	inquiry_sn;
	private String	cas_no;
	private String	product_name;
	/**
	 * Separate from product_name; getProductName returns only what setProductName stored.
	 */
	private String productName;
	private String cn_product_name;
	private String	purity;
	private String	quantity;
	private String	start_time;
	private int	status;
	/**
	 * Kept as text, so a count such as "3" must be parsed before any arithmetic; null or
	 * non-numeric text is stored as given.
	 */
	private String	offer_count;

	private String	message_count;
	private String	expire_time;
	/**
	 * A String flag, so it may hold any text; nothing here converts it to a boolean.
	 */
	private String	is_offer;
	private String	is_message;
	private String	url;
	/**
	 * type and unit are free text with no fixed set of values checked here.
	 */
	private String type;
	private String unit;
	private int is_complain; // 是否已经申诉(1.是 0.否)


	public String getCas_no() {
		return cas_no;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public String getInquiry_id() {
		return inquiry_id;
	}
	
	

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

	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public void setInquiry_id(String inquiry_id) {
		this.inquiry_id = inquiry_id;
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

	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}


	public String getInquiry_sn() {
		return inquiry_sn;
	}

	public void setInquiry_sn(String inquiry_sn) {
		this.inquiry_sn = inquiry_sn;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCn_product_name() {
		return cn_product_name;
	}

	public void setCn_product_name(String cn_product_name) {
		this.cn_product_name = cn_product_name;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getIs_complain() {
		return is_complain;
	}

	public void setIs_complain(int is_complain) {
		this.is_complain = is_complain;
	}
}
