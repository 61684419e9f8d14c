package com.lorderel.mbapp.entity;

import java.io.Serializable;

/**
 * 
 * 物理化学性质等详情的一项：name 名称，value 值
 * 
 */
public class DetailKeyValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;

	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	/**
	 * The old screens and adapters read the value under this name.
	 */
	public String getVal() {
		return value;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setValue(String value) {
		this.value = value;
	}

}
