/*
 * Holds one minute choice as a display name and a code. The no-argument constructor leaves both
 * null for the setters, and the two-argument one sets them at once.
 */
package com.lorderel.mbapp.entity;

/**
 * 时段数据（time_data.xml）中一个 minute 节点：name 为显示的值，code 为 "小时:值"。
 */
public class MinuteModel {

	private String name;
	private String code;

	public MinuteModel() {
		super();
	}

	public MinuteModel(String name, String code) {
		super();
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
