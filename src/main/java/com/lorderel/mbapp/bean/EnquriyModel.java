/*
 * Carries one row of an inquiry list as thirteen fields, each with a bare getter and setter and no
 * validation or derived values. Text fields stay null until set. The five int fields (status, the
 * two counts and the two flags) start at 0, so an unset record cannot be told apart from one whose
 * values really are 0.
 */
package com.lorderel.mbapp.bean;

/**
 * 
 * 
 * 我发布的，我查询的询价列表
 *  "inquiry_id":"询价单ID",
			"cas_no":"货号",
			"product_name":"产品名称",
			"purity":"纯度",
			"quantity":"数量",
			"start_time":"发布时间",
			"status":"状态id",
			"offer_count":"已报价数量",
			"message_count":"询价消息数量",
			"expire_time":"过期时间",
			"is_offer":"是否有新的报价",
			"is_message":"是否有新的消息",
			"url":"跳转的url"
 * 
 *
 */
public class EnquriyModel {
	

		private String	inquiry_id;
		private String	cas_no;
		private String	product_name;
		private String	purity;
		private String	quantity;
		/**
		 * start_time and expire_time are plain text, so nothing here parses, orders or compares
		 * them.
		 */
		private String	start_time;
		/**
		 * status is an int code read and written as given; this class gives no meaning to any
		 * particular value.
		 */
		private int	status;
		private int	offer_count;
		private int	message_count;
		private String	expire_time;
		/**
		 * is_offer and is_message are ints rather than booleans, so any value, not only 0 or 1, is
		 * stored and returned unchanged.
		 */
		private int	is_offer;
		private int	is_message;
		private String	url;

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
