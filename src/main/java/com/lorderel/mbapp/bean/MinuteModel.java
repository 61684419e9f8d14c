/*
 * Mutable name-and-code pair with an empty constructor and one setting both; the same shape as
 * CityModel, but a separate type.
 */
package com.lorderel.mbapp.bean;

public class MinuteModel {
	private String name;
	private String code;
	public MinuteModel() {
		super();
	}
	public MinuteModel(String name,String code){
		this.name=name;
		this.code=code;
	}
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
}
