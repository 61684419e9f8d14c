/*
 * Serializable holder for customs details of one record: a country value with a separate
 * countryStr string, an hscode with its id, and a list of DetailCustomsProperties entries.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;
import java.util.List;

public class DetailCustoms implements Serializable {

	/**
	 * Java serialization checks this value when reading an object back.
	 */
	private static final long serialVersionUID = 3052106101723634987L;

	private String country;
	private String countryStr;
	private String hscode;
	private String hscode_id;
	private List<DetailCustomsProperties> info;
	
	public String getCountry() {
		return country;
	}
	public String getCountryStr() {
		return countryStr;
	}
	public String getHscode() {
		return hscode;
	}
	public String getHscode_id() {
		return hscode_id;
	}
	public List<DetailCustomsProperties> getInfo() {
		return info;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setCountryStr(String countryStr) {
		this.countryStr = countryStr;
	}
	public void setHscode(String hscode) {
		this.hscode = hscode;
	}
	public void setHscode_id(String hscode_id) {
		this.hscode_id = hscode_id;
	}
	/**
	 * Stores the list reference itself, so later changes to the caller's list show through
	 * getInfo.
	 */
	public void setInfo(List<DetailCustomsProperties> info) {
		this.info = info;
	}
	
	
	

}
