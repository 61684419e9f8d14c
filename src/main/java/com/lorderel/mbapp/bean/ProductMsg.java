/*
 * Mutable holder for the data of one pushed product message: the product it points to, its name,
 * title and content, an image address, a price and the time added. All values are strings with
 * plain accessors.
 */
package com.lorderel.mbapp.bean;

//推送的商品消息（type 3 的 data）
public class ProductMsg {
	private String product_id;
	private String name;
	private String title;
	private String content;
	/**
	 * Image address as text; nothing here loads or checks it.
	 */
	private String img_url;
	/**
	 * Price as text; parse it before any arithmetic.
	 */
	private String goods_price;
	private String add_time;
	public String getProduct_id() {
		return product_id;
	}
	public String getName() {
		return name;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
}
