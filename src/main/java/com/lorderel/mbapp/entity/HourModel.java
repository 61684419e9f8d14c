/*
 * Groups a name and a code with a list of MinuteModel entries.
 */
package com.lorderel.mbapp.entity;

import java.util.List;

public class HourModel {
	
	private String code;
	private String name;
	private List<MinuteModel> minuteList;
	
	
	
	public HourModel() {
		super();
	}
	/**
	 * Takes name before code, the reverse of the field order, and keeps the given list by
	 * reference.
	 */
	public HourModel(String name, String code, List<MinuteModel> MinutesList) {
		super();
		this.name = name;
		this.code = code;
		this.minuteList = MinutesList;
	}
	public String getCode() {
		return code;
	}
	public List<MinuteModel> getMinuteList() {
		return minuteList;
	}
	public String getName() {
		return name;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setMinuteList(List<MinuteModel> minuteList) {
		this.minuteList = minuteList;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		// Prints only name and code; the minute list is left out of the text.
		return "HourModel [name=" + name + ", code=" + code + "]";
	}
	
	

}
