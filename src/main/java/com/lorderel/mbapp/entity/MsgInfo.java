/*
 * Holds message settings: an is_open value, three receive options and a begin and end time, all as
 * strings.
 */
package com.lorderel.mbapp.entity;

public class MsgInfo {

	/**
	 * The switch and receive values are strings, so they are compared as text with equals, not as
	 * booleans.
	 */
	private String is_open;
	private String receive_active;
	private String receive_inquiry;
	private String receive_news;
	/**
	 * Both times are plain strings with no parsing or order check, so a begin later than the end
	 * is stored as is.
	 */
	private String time_begin;
	private String time_end;
	
	public String getIs_open() {
		return is_open;
	}
	public String getReceive_active() {
		return receive_active;
	}
	public String getReceive_inquiry() {
		return receive_inquiry;
	}
	public String getReceive_news() {
		return receive_news;
	}
	public String getTime_begin() {
		return time_begin;
	}
	public String getTime_end() {
		return time_end;
	}
	
	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}
	
	public void setReceive_active(String receive_active) {
		this.receive_active = receive_active;
	}
	public void setReceive_inquiry(String receive_inquiry) {
		this.receive_inquiry = receive_inquiry;
	}
	public void setReceive_news(String receive_news) {
		this.receive_news = receive_news;
	}
	public void setTime_begin(String time_begin) {
		this.time_begin = time_begin;
	}
	public void setTime_end(String time_end) {
		this.time_end = time_end;
	}
	
	
}
