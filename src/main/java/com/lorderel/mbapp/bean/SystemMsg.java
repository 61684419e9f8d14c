/*
 * Mutable holder for the data of one pushed system message: an id, a category id and name, title,
 * content, time and a subtype.
 */
package com.lorderel.mbapp.bean;

//推送的系统消息（旧版 type 1 的 data；新版 type 10、11 的 data，type 为消息子类）
public class SystemMsg {
	private String id;
	/**
	 * Kept beside cate_name; nothing here ties the two together.
	 */
	private String cate_id;
	private String cate_name;
	private String title;
	private String content;
	private String time;
	/**
	 * Stored as text and never checked; readers must compare it as a string.
	 */
	private String type;
	public String getId() {
		return id;
	}
	public String getCate_id() {
		return cate_id;
	}
	public String getCate_name() {
		return cate_name;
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
	public void setId(String id) {
		this.id = id;
	}
	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}
	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
