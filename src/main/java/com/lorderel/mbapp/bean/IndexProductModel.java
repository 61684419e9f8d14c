/*
 * Holds one product shown in a listing as nine text fields, each with a plain getter and setter.
 * Nothing is validated, converted or defaulted, so each getter returns exactly what its setter
 * last received, and null before that.
 */
package com.lorderel.mbapp.bean;

/**
 *<b>描述:</b>
	"product_id":"商品ID",
	"product_name":"商品名称",
	"product_icon":"图片地址",
	"delivery_place":"发货地",
	"volume":"最小订购量",
	"min_order_pack":"最小包装",
	"price":"商品价格",
	"supply_id":"供应商ID",
	"minimum_quantity":"最小供货量"
 */
public class IndexProductModel {
	
	private String product_id;
	private String product_name;
	private String product_icon;
	private String delivery_place;
	/**
	 * Quantities and price are strings, so any numeric check, such as comparing an order against
	 * volume or minimum_quantity, needs parsing first; text like "" or "abc" is stored without
	 * complaint.
	 */
	private String volume;
	private String min_order_pack;
	private String price;
	/**
	 * Holds only the supplier's identifier as text; no supplier object is linked here.
	 */
	private String supply_id;
	private String minimum_quantity;
	public String getDelivery_place() {
		return delivery_place;
	}
	public String getMin_order_pack() {
		return min_order_pack;
	}
	public String getMinimum_quantity() {
		return minimum_quantity;
	}
	public String getPrice() {
		return price;
	}
	public String getProduct_icon() {
		return product_icon;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getProduct_name() {
		return product_name;
	}
	public String getSupply_id() {
		return supply_id;
	}
	public String getVolume() {
		return volume;
	}
	public void setDelivery_place(String delivery_place) {
		this.delivery_place = delivery_place;
	}
	public void setMin_order_pack(String min_order_pack) {
		this.min_order_pack = min_order_pack;
	}
	public void setMinimum_quantity(String minimum_quantity) {
		this.minimum_quantity = minimum_quantity;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProduct_icon(String product_icon) {
		this.product_icon = product_icon;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setSupply_id(String supply_id) {
		this.supply_id = supply_id;
	}
	public void setVolume(String volume) {
		this.volume = volume;
	}
	
	 
	 

	

}
