/*
 * Holds one supplier's offer on an inquiry, with plain accessors except for two getters that
 * produce display text. getExpire_day never returns the stored field: it turns a day count into a
 * label, while setExpire_day keeps the raw text. getRemark replaces a blank remark with "无" and
 * stores that replacement.
 */
package com.lorderel.mbapp.bean;

/**
 * 我的询价中的报价模型对象
 * 
 * "remark":"供应商备注",
			"store_id":"供应商ID",
			"id":"报价id，询价单报价详情使用",
			"inquiry_id":"询价id，询价单报价详情使用",
			"price":"价格，",
			"expire_day":"过期时间，",
			"add_time":"添加时间，询价单报价详情使用",
			"store_name":"供应商铺名称",
			"s_status":"点亮状态"
 * 
 *
 */
public class InquiryOrderOfferModel {
	
	
	 private String inquiry_id;//"询价id，询价单报价详情使用",
	 private String id;//报价id，询价单报价详情使用,
	 /**
	  * A long with no unit or conversion applied here; it reads 0 until setAdd_time runs.
	  */
	 private long add_time;//添加时间，询价单报价详情使用",
	 private String expire_day;//过期时间
	 private String price;//报价价格
	 private String store_id;//供应商ID
	 private String store_name;//商铺名称
	 private String remark;//备注
	 private String s_status;//点亮状态
	public long getAdd_time() {
		return add_time;
	}
	// Maps the expiry day count to its display text; unknown values give ""
	public String getExpire_day() {
	
		String expireDayString = "";
		// expire_day should hold a decimal integer. Null or any other text yields "".
		int expireDay;
		try {
			expireDay = Integer.parseInt(expire_day);
		} catch (NumberFormatException e) {
			return expireDayString;
		}
		// For example, "7" parses to 7 and gives "7天", and "0" gives "永久". "5" or "-3" parse but
		// match no case, so they fall through to default and return "".
		switch (expireDay) {
		case 0:
			expireDayString = "永久";
			break;
		 case 3:
			 expireDayString = "3天";
			break;
		case 7:
			expireDayString = "7天";
			break;
		case 15:
			expireDayString = "15天";
			break;
		case 30:
			expireDayString = "30天";
			break;
		case 90:
			expireDayString = "90天";
			break;
		case 120:
			expireDayString = "120天";
			break;
			
		default:
			break;
		}
		return expireDayString;
	}
	public String getId() {
		return id;
	}
	public String getInquiry_id() {
		return inquiry_id;
	}
	public String getPrice() {
		return price;
	}
	/**
	 * A null, empty or whitespace-only remark such as "  " is overwritten in the field with "无",
	 * so it stays "无" on later reads until setRemark is called again; any other remark is returned
	 * untrimmed.
	 */
	public String getRemark() {
		
		if (remark==null||remark.trim().equals("")){
			
			remark="无";
		}
		
		return remark;
	}
	public String getS_status() {
		return s_status;
	}
	public String getStore_id() {
		return store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}
	public void setExpire_day(String expire_day) {
		this.expire_day = expire_day;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInquiry_id(String inquiry_id) {
		this.inquiry_id = inquiry_id;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setS_status(String s_status) {
		this.s_status = s_status;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	
	 

}
