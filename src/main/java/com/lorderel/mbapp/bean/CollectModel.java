/*
 * Carries one saved entry with an int id, an add_time string and the cas_no, mol_id, mol_img,
 * mol_name and name_cn fields also found in the detail beans. Unlike most of those beans, it is
 * not Serializable.
 */
package com.lorderel.mbapp.bean;

public class CollectModel {
	/**
	 * A primitive int, so it reads 0 rather than null when never set.
	 */
	private int id;

	private String add_time;

	private String cas_no;

	private String mol_id;

	private String mol_img;

	private String mol_name;

	private String name_cn;

	/**
	 * Not derived from the other fields here; it stays null until a caller sets it.
	 */
	private String sortLetters;

	public String getAdd_time() {
		return add_time;
	}

	public String getCas_no() {
		return cas_no;
	}

	public int getId() {
		return id;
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

	public String getSortLetters() {
		return sortLetters;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}

	public void setId(int id) {
		this.id = id;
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

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
