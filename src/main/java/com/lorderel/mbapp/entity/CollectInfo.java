/*
 * Data holder for one collected entry: molecule identifiers, names and synonyms, a picture URL, a
 * supplier count, an inquiry int and the time it was added. Every field is private and reached
 * only through its getter and setter, which store and return values unchanged.
 */
package com.lorderel.mbapp.entity;

public class CollectInfo {

	/**
	 * The add time is kept as the string received; nothing here parses it into a date.
	 */
	private String add_time	;
	/**
	 * The two int fields read as 0 until set, while every string field reads as null.
	 */
	private int allow_inquiry;
	private String cas_no		;
	private String mol_id		;
	private String mol_name	;
	private String name_cn	;
	private String pic_url ;
	private int supplier_count;
	private String zh_synonyms;
	
	
	public String getAdd_time() {
		return add_time;
	}
	public int getAllow_inquiry() {
		return allow_inquiry;
	}
	public String getCas_no() {
		return cas_no;
	}
	public String getMol_id() {
		return mol_id;
	}
	public String getMol_name() {
		return mol_name;
	}
	public String getName_cn() {
		return name_cn;
	}
	public String getPic_url() {
		return pic_url;
	}
	public int getSupplier_count() {
		return supplier_count;
	}
	public String getZh_synonyms() {
		return zh_synonyms;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setAllow_inquiry(int allow_inquiry) {
		this.allow_inquiry = allow_inquiry;
	}
	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}
	public void setMol_id(String mol_id) {
		this.mol_id = mol_id;
	}
	public void setMol_name(String mol_name) {
		this.mol_name = mol_name;
	}
	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public void setSupplier_count(int supplier_count) {
		this.supplier_count = supplier_count;
	}
	public void setZh_synonyms(String zh_synonyms) {
		this.zh_synonyms = zh_synonyms;
	}
	
	
}
