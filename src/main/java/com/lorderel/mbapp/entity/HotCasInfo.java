/*
 * Pairs a CAS string with a name for one hot CAS search entry.
 */
package com.lorderel.mbapp.entity;

/**
 * 
 * 热门CAS 搜索
 */
public class HotCasInfo {

	private String cas;
	private String name;
	
	
	public String getCas() {
		return cas;
	}
	public String getName() {
		return name;
	}
	public void setCas(String cas) {
		this.cas = cas;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
}
