/*
 * Holds four counts, for collected items, messages, received and sent entries, each kept as a
 * String rather than a number.
 */
package com.lorderel.mbapp.entity;

public class CountInfo {

	/**
	 * Because the counts are strings, any arithmetic needs parsing first, and an unset count reads
	 * as null rather than 0.
	 */
	private String collected_count;
	private String message_count;
	private String receive_count;
	private String send_count;
	
	
	public String getCollected_count() {
		return collected_count;
	}
	public String getMessage_count() {
		return message_count;
	}
	public String getReceive_count() {
		return receive_count;
	}
	public String getSend_count() {
		return send_count;
	}
	public void setCollected_count(String collected_count) {
		this.collected_count = collected_count;
	}
	public void setMessage_count(String message_count) {
		this.message_count = message_count;
	}
	public void setReceive_count(String receive_count) {
		this.receive_count = receive_count;
	}
	public void setSend_count(String send_count) {
		this.send_count = send_count;
	}
	
	
	
}
