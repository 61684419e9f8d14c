/*
 * Holds one record of id, mol_id, cas_no, a path string and a type string, all as text with no
 * logic, and is Serializable.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;

public class DetailNmr implements Serializable {

	private static final long serialVersionUID = 3052106101723634987L;

	private String id;

	private String mol_id;

	private String cas_no;

	private String path;

	/**
	 * Free text; nothing here restricts which values it may take.
	 */
	private String type;

	public String getCas_no() {
		return cas_no;
	}

	public String getId() {
		return id;
	}

	public String getMol_id() {
		return mol_id;
	}

	public String getPath() {
		return path;
	}

	public String getType() {
		return type;
	}

	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMol_id(String mol_id) {
		this.mol_id = mol_id;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setType(String type) {
		this.type = type;
	}

}
