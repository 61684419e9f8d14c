/*
 * Holds one chat message as five text fields with plain accessors. The start time is kept as text
 * and the sender type as a free string, so no ordering or type checks are done here.
 */
package com.lorderel.mbapp.bean;

public class IMMessage {
	
	private String id;
	private String from_user;
	private String from_type;
	private String start_time;
	private String content;
	public String getContent() {
		return content;
	}
	public String getFrom_type() {
		return from_type;
	}
	public String getFrom_user() {
		return from_user;
	}
	public String getId() {
		return id;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFrom_type(String from_type) {
		this.from_type = from_type;
	}
	public void setFrom_user(String from_user) {
		this.from_user = from_user;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	

}
