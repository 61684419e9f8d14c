/*
 * Mutable holder for the registration form's six text fields, written through setters and read
 * back through getters. It checks nothing itself, so empty, null or mismatched values pass through
 * unchanged.
 */
package com.lorderel.mbapp.entity;

/**
 * 注册表单：RegisterActivity 填写，AccountBiz.register 校验并提交
 */
public class RegisterInfo {

	private String mobile;
	private String code;
	private String password;
	/**
	 * Second entry of the password, kept beside password so the two can be compared elsewhere.
	 */
	private String checkpwd;
	private String email;
	private String store_name;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCheckpwd() {
		return checkpwd;
	}

	public void setCheckpwd(String checkpwd) {
		this.checkpwd = checkpwd;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
}
