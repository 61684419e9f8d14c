/*
 * Plain holder for the fields of a demand post, each with a getter and a setter and no checks of
 * its own.
 */
package com.lorderel.mbapp.entity;

/**
 * 
 * 发布需求
 * 
 */
public class DemandInfo {

	/**
	 * All values are the raw form texts; MainBiz checks them before posting.
	 */
	private String name;
	/**
	 * quantity is text, not a number, so a value that isn't numeric is held exactly as typed until
	 * it is checked.
	 */
	private String quantity;
	private String unit;
	private String purity;
	private String contact;
	private String telephone;
	private String email;
	private String remark;

	public String getContact() {
		return contact;
	}
	public String getEmail() {
		return email;
	}
	public String getName() {
		return name;
	}
	public String getPurity() {
		return purity;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getRemark() {
		return remark;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getUnit() {
		return unit;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPurity(String purity) {
		this.purity = purity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}

}
