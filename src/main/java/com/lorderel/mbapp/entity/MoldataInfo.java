/*
 * Serializable holder for one molecule: CAS number, English and Chinese synonyms, formula, id,
 * name, weight, Chinese name and picture URL, all strings. It is the element type of the
 * DetailRoute and DetailUpDown lists and is held inside CasResultInfo and ItemMoldataInfo.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;

public class MoldataInfo implements Serializable {

	/**
	 * Java serialization checks this value when reading an object back; it matches the number in
	 * the other holders that nest this class.
	 */
	private static final long serialVersionUID = 3052106101723634987L;

	private String cas_no	;
	private String en_synonyms ;
	private String formula	;
	private String mol_id	;
	private String mol_name	;
	/**
	 * The weight is a string, so any numeric use needs parsing by the reader, and an unset weight
	 * reads as null.
	 */
	private String mol_weight	;
	private String name_cn	;
	private String pic_url	;
	private String zh_synonyms;
	
	public String getCas_no() {
		return cas_no;
	}
	public String getEn_synonyms() {
		return en_synonyms;
	}
	public String getFormula() {
		return formula;
	}
	public String getMol_id() {
		return mol_id;
	}
	
	public String getMol_name() {
		return mol_name;
	}
	public String getMol_weight() {
		return mol_weight;
	}
	public String getName_cn() {
		return name_cn;
	}
	public String getPic_url() {
		return pic_url;
	}
	public String getZh_synonyms() {
		return zh_synonyms;
	}
	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}
	public void setEn_synonyms(String en_synonyms) {
		this.en_synonyms = en_synonyms;
	}
	public void setFormula(String formula) {
		this.formula = formula;
	}
	public void setMol_id(String mol_id) {
		this.mol_id = mol_id;
	}
	public void setMol_name(String mol_name) {
		this.mol_name = mol_name;
	}
	public void setMol_weight(String mol_weight) {
		this.mol_weight = mol_weight;
	}
	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public void setZh_synonyms(String zh_synonyms) {
		this.zh_synonyms = zh_synonyms;
	}
	
	
}
