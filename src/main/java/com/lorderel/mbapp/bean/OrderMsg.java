/*
 * Mutable holder for the data of one pushed order message: the order it points to, its title and
 * content, and when it was added.
 */
package com.lorderel.mbapp.bean;

//推送的订单消息（type 4 的 data）
public class OrderMsg {
	private String order_id;
	private String title;
	private String content;
	private String add_time;
	public String getOrder_id() {
		return order_id;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
}
