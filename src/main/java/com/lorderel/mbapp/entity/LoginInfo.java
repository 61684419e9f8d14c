/*
 * Holds the logged-in user's details: an SN_API value, id, name, email, phone, two store names,
 * two verify values, VIP level, user type and owner name, all strings.
 */
package com.lorderel.mbapp.entity;

public class LoginInfo {

	private String SN_API;
	private String user_id;
	private String user_name;
	private String email;
	private String phone;
	private String store_name;
	private String en_store_name;
	private String mobile_verify;
	private String vip_level;
	private String utype;
	private String mail_verify;
	private String owner_name;
	
	
	/**
	 * Leaves every field null until its setter is called.
	 */
	public LoginInfo() {
		super();
	}


	/**
	 * Takes all twelve fields in declaration order.
	 */
	public LoginInfo(String sN_API, String user_id, String user_name,
			String email, String phone, String store_name,
			String en_store_name, String mobile_verify, String vip_level,
			String utype, String mail_verify, String owner_name) {
		super();
		// The parameter sN_API differs from the field SN_API only in case, so the bare name on the
		// left resolves to the field.
		SN_API = sN_API;
		this.user_id = user_id;
		this.user_name = user_name;
		this.email = email;
		this.phone = phone;
		this.store_name = store_name;
		this.en_store_name = en_store_name;
		this.mobile_verify = mobile_verify;
		this.vip_level = vip_level;
		this.utype = utype;
		this.mail_verify = mail_verify;
		this.owner_name = owner_name;
	}


	public String getEmail() {
		return email;
	}


	public String getEn_store_name() {
		return en_store_name;
	}


	public String getMail_verify() {
		return mail_verify;
	}


	public String getMobile_verify() {
		return mobile_verify;
	}


	public String getOwner_name() {
		return owner_name;
	}


	public String getPhone() {
		return phone;
	}


	/**
	 * The getter keeps the field's uppercase spelling rather than the usual bean style.
	 */
	public String getSN_API() {
		return SN_API;
	}


	public String getStore_name() {
		return store_name;
	}


	public String getUser_id() {
		return user_id;
	}


	public String getUser_name() {
		return user_name;
	}


	public String getUtype() {
		return utype;
	}


	public String getVip_level() {
		return vip_level;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public void setEn_store_name(String en_store_name) {
		this.en_store_name = en_store_name;
	}


	public void setMail_verify(String mail_verify) {
		this.mail_verify = mail_verify;
	}


	public void setMobile_verify(String mobile_verify) {
		this.mobile_verify = mobile_verify;
	}


	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	/**
	 * Assigns without this., as the constructor does. If the parameter were renamed SN_API, this
	 * line would assign the parameter to itself and leave the field unchanged.
	 */
	public void setSN_API(String sN_API) {
		SN_API = sN_API;
	}


	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}


	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}


	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}


	public void setUtype(String utype) {
		this.utype = utype;
	}


	public void setVip_level(String vip_level) {
		this.vip_level = vip_level;
	}
	
	
	
}
