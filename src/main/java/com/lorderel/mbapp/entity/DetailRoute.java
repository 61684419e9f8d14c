/*
 * Serializable holder for one route entry: two ids, a CAS number and a yield CAS, a doc string, an
 * is_disable int and two MoldataInfo lists named upperlist and downlist.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;
import java.util.List;

public class DetailRoute implements Serializable {

	/**
	 * Java serialization checks this value when reading an object back.
	 */
	private static final long serialVersionUID = 3052106101723634987L;
	private String cas;
	private String doc;
	private List<MoldataInfo> downlist;
	private String id;
	/**
	 * Reads 0 until set; the value is stored as given, with no check of which numbers are allowed.
	 */
	private int is_disable;
	private String mol_id;
	private List<MoldataInfo> upperlist;
	private String yield_cas;
	public String getCas() {
		return cas;
	}
	public String getDoc() {
		return doc;
	}
	
	public String getId() {
		return id;
	}
	public int getIs_disable() {
		return is_disable;
	}
	public String getMol_id() {
		return mol_id;
	}
	public String getYield_cas() {
		return yield_cas;
	}
	public void setCas(String cas) {
		this.cas = cas;
	}
	public void setDoc(String doc) {
		this.doc = doc;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_disable(int is_disable) {
		this.is_disable = is_disable;
	}
	public void setMol_id(String mol_id) {
		this.mol_id = mol_id;
	}
	public void setYield_cas(String yield_cas) {
		this.yield_cas = yield_cas;
	}
	/**
	 * The list accessors sit after the other setters but work the same way: they return and keep
	 * the very list objects passed in.
	 */
	public List<MoldataInfo> getDownlist() {
		return downlist;
	}
	public List<MoldataInfo> getUpperlist() {
		return upperlist;
	}
	public void setDownlist(List<MoldataInfo> downlist) {
		this.downlist = downlist;
	}
	public void setUpperlist(List<MoldataInfo> upperlist) {
		this.upperlist = upperlist;
	}
	
	
}
