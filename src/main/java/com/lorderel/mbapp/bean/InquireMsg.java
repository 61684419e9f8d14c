/*
 * Mutable holder for the data of one pushed inquiry message: the inquiry it refers to, a type,
 * title, content and time.
 */
package com.lorderel.mbapp.bean;

//推送的询价消息（type 5 的 data）
public class InquireMsg {
	/**
	 * Links the message to its inquiry; nothing here checks that it is present.
	 */
	private String inquiry_id;
	private String type;
	private String title;
	private String content;
	private String time;
	public String getInquiry_id() {
		return inquiry_id;
	}
	public String getType() {
		return type;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getTime() {
		return time;
	}
	public void setInquiry_id(String inquiry_id) {
		this.inquiry_id = inquiry_id;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
