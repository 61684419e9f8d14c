/*
 * Holds one recommended product card: delivery place, minimum order pack and quantity, price,
 * icon, product id and name, supply id and volume. Every field is a string, stored and returned
 * unchanged.
 */
package com.lorderel.mbapp.entity;

/**
 * 
 * @Description 精品推荐内容
 */
public class IndexProductInfo {

	/**
	 * Price, quantities and volume are strings too, so they are shown as received and any numeric
	 * handling is left to the reader; unset fields read as null.
	 */
	private String delivery_place	;
	private String min_order_pack	;
	private String minimum_quantity	;
	private String price	;
	/**
	 * The icon value is stored as given; nothing here checks its form or loads it.
	 */
	private String product_icon; 
	private String product_id	;
	private String product_name	;
	private String supply_id;
	private String volume;
	
	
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
	
	/**
	 * The supply id is a separate opaque string from the product id; both are stored unchanged.
	 */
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
