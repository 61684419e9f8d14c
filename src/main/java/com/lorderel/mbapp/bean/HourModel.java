/*
 * Groups a list of minute entries under one hour's name and code. The list is stored and returned
 * by reference. toString prints the name and code only and leaves the list out.
 */
package com.lorderel.mbapp.bean;

import java.util.List;

public class HourModel {
	private String name;
	private String code;
	private List<MinuteModel>minuteList;
	public HourModel() {
		super();
	}
	/**
	 * Keeps the caller's list object itself, so later changes to that list show up through
	 * getMinuteList; a null list is stored as null.
	 */
	public HourModel(String name,String code,List<MinuteModel>list){
		this.name=name;
		this.code=code;
		this.minuteList=list;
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
		return "HourModel [name=" + name + ", code=" + code + "]";
	}
	
	
}
