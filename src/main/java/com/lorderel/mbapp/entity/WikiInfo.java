/*
 * Holds seven String fields for one entry with plain getters and setters. Every field starts null,
 * and nothing is checked or derived.
 */
package com.lorderel.mbapp.entity;

public class WikiInfo {
	/**
	 * The trailing comments give a sample value for each field in key-value form, with the field
	 * name as the key.
	 */
	private String cas_no;//": "121-69-7",
	private String en_synonyms;//": "N,N-dimethylaniline",
	/**
	 * formula is kept as free text, as the sample shows; nothing here parses it.
	 */
	private String formula;//": "C6H5N(CH3)2",
	private String mol_id;//": "MB02182111",
	private String name_cn;//": "N,N-二甲基苯胺",
	private String pic_url;
	private String zh_synonyms;//": ""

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
