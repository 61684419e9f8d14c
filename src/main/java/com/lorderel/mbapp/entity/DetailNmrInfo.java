/*
 * Serializable holder pairing a name with a list of DetailNmr children.
 */
package com.lorderel.mbapp.entity;

import com.lorderel.mbapp.bean.DetailNmr;

import java.io.Serializable;
import java.util.List;

public class DetailNmrInfo implements Serializable {

	private static final long serialVersionUID = 3052106101723634987L;

	private List<DetailNmr> children;
	private String name;
	public List<DetailNmr> getChildren() {
		return children;
	}
	public String getName() {
		return name;
	}
	/**
	 * Keeps the caller's list itself; no copy is made.
	 */
	public void setChildren(List<DetailNmr> children) {
		this.children = children;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	

}
