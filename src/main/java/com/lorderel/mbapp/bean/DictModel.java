/*
 * Holds one dictionary entry for a substance as ten text fields, each read and written only
 * through a plain getter and setter pair with no checks, conversions or defaults. Every field
 * stays null until its setter runs, and a setter given null simply stores null.
 */
package com.lorderel.mbapp.bean;

public class DictModel {
	
	private String mol_id;
	private String cas_no;
	private String shop_num;
	private String show_goods_name;
	private String title_goods_name;
	private String name_cn;
	/**
	 * Kept as a String rather than a boolean, so its getter returns whatever text was set, and
	 * nothing in this class treats any value as true or false.
	 */
	private String isContraband;
	private String mol_name;
	private String formula;
	private String mol_img;
	
	public String getCas_no() {
		return cas_no;
	}
	public String getFormula() {
		return formula;
	}
	public String getIsContraband() {
		return isContraband;
	}
	public String getMol_id() {
		return mol_id;
	}
	public String getMol_img() {
		return mol_img;
	}
	public String getMol_name() {
		return mol_name;
	}
	public String getName_cn() {
		return name_cn;
	}
	public String getShop_num() {
		return shop_num;
	}
	public String getShow_goods_name() {
		return show_goods_name;
	}
	public String getTitle_goods_name() {
		return title_goods_name;
	}
	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}
	public void setFormula(String formula) {
		this.formula = formula;
	}
	public void setIsContraband(String isContraband) {
		this.isContraband = isContraband;
	}
	public void setMol_id(String mol_id) {
		this.mol_id = mol_id;
	}
	public void setMol_img(String mol_img) {
		this.mol_img = mol_img;
	}
	public void setMol_name(String mol_name) {
		this.mol_name = mol_name;
	}
	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}
	public void setShop_num(String shop_num) {
		this.shop_num = shop_num;
	}
	public void setShow_goods_name(String show_goods_name) {
		this.show_goods_name = show_goods_name;
	}
	public void setTitle_goods_name(String title_goods_name) {
		this.title_goods_name = title_goods_name;
	}
	
	
}
