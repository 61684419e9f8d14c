/*
 * Mutable holder pairing a city name with its region code; the no-argument constructor leaves both
 * null until the setters fill them.
 */
package com.lorderel.mbapp.bean;

/**
 * 城市：名称和地区编码
 */
public class CityModel {
	private String name;
	private String code;

	public CityModel() {
		super();
	}

	public CityModel(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
