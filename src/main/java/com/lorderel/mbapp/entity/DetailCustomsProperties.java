package com.lorderel.mbapp.entity;

import java.io.Serializable;

/**
 * One property of a customs (HS code) entry: name 名称, value 值.
 */
public class DetailCustomsProperties implements Serializable {

	private static final long serialVersionUID = 3052106101723634987L;

	private String name;
	private String value;

	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
