/*
 * Plain data holder for one browsed item: a CAS number, molecule id, name and picture URL, each a
 * string stored and returned unchanged by its accessors.
 */
package com.lorderel.mbapp.entity;

public class BrowseInfo {

	private String cas_no	;
	private String mol_id	;
	private String name_cn	;
	private String pic_url	;
	public String getCas_no() {
		return cas_no;
	}
	public String getMol_id() {
		return mol_id;
	}
	public String getName_cn() {
		return name_cn;
	}
	public String getPic_url() {
		return pic_url;
	}
	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}
	public void setMol_id(String mol_id) {
		this.mol_id = mol_id;
	}
	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	
	
}
