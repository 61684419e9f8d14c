/*
 * Holds pickup details for one order as six text fields. All six are set at once through the
 * constructor, in its parameter order, and can be changed later through setters. Only the order
 * number getter does anything beyond returning its field.
 */
package com.lorderel.mbapp.bean;

/**
 *<b>描述:</b> 
 *	自提物流信息的实体类
 */
public class GetByYourselfModel {

	private String order_id; // 订单编号
	private String consigneer; // 收件人
	private String mobile; // 联系电话
	private String car_number; // 车牌号码
	private String consigneer_sn; // 提货人证件号
	/**
	 * Has no default and keeps whatever the constructor received, null included.
	 */
	private String shipping_name;

	public GetByYourselfModel(String order_id, String consigneer,
			String mobile, String car_number, String consigneer_sn,
			String shipping_name) {
		super();
		this.order_id = order_id;
		this.consigneer = consigneer;
		this.mobile = mobile;
		this.car_number = car_number;
		this.consigneer_sn = consigneer_sn;
		this.shipping_name = shipping_name;
	}

	public String getCar_number() {
		return car_number;
	}

	public String getConsigneer() {
		return consigneer;
	}

	public String getConsigneer_sn() {
		return consigneer_sn;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * Replaces a null order number with "" and writes it back, so after the first read the field
	 * itself holds ""; a later setOrder_id(null) makes it null again until the next read.
	 */
	public String getOrder_id() {

		if (order_id == null) {
			order_id = "";
		}
		return order_id;
	}

	public String getShipping_name() {
		return shipping_name;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}

	public void setConsigneer(String consigneer) {
		this.consigneer = consigneer;
	}

	public void setConsigneer_sn(String consigneer_sn) {
		this.consigneer_sn = consigneer_sn;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}

}
