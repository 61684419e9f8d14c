/*
 * Plain holder for one contact's fields. is_default is text, so code that looks for the default
 * contact compares it with "1" rather than testing a boolean.
 */
package com.lorderel.mbapp.entity;

/**
 * 联系人：报价时带给买家的姓名、手机和邮箱。is_default 为 "1" 时是默认联系人。
 */
public class ContactInfo {

	private String id;
	private String name;
	private String mobile;
	private String email;
	private String is_default;

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getMobile() {
		return mobile;
	}
	public String getEmail() {
		return email;
	}
	public String getIs_default() {
		return is_default;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
}
