/*
 * Mutable holder for one pushed news message: id, type, title, content and time are all kept as
 * text, plus a nested NewsInfo with the detail url.
 */
package com.lorderel.mbapp.entity;

/**
 * 资讯动态推送（type 12）的 data：消息本身与其资讯 data
 */
public class SystemMsgNews {
	private String id;
	private String type;
	private String title;
	private String content;
	private String time;
	/**
	 * Null until setData runs, so check getData() before calling getUrl() on it.
	 */
	private NewsInfo data;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public NewsInfo getData() {
		return data;
	}

	public void setData(NewsInfo data) {
		this.data = data;
	}
}
