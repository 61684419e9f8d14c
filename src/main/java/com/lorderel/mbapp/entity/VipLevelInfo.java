/*
 * Holds three String fields, vip_level, user_id and grade, with plain getters and setters. Each
 * starts null, and nothing is validated or derived.
 */
package com.lorderel.mbapp.entity;

public class VipLevelInfo {
	private String vip_level;
	private String user_id;
	private String grade;
	public String getGrade() {
		return grade;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getVip_level() {
		return vip_level;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setVip_level(String vip_level) {
		this.vip_level = vip_level;
	}
	
	
}
