/*
 * One row of a sectioned list: a type and text, an optional MoldataInfo, and section and list
 * positions.
 */
package com.lorderel.mbapp.entity;

public class ItemMoldataInfo {
	/**
	 * Type and text are public with getters but no setters, so they are set by the constructor or
	 * by direct assignment.
	 */
	public int type; //类型
	public String text; //数据
	private MoldataInfo moldataInfo; // 内容
	public int sectionPosition;
	public int listPosition;

	public int getListPosition() {
		return listPosition;
	}

	public MoldataInfo getMoldataInfo() {
		return moldataInfo;
	}

	public int getSectionPosition() {
		return sectionPosition;
	}

	//分组
	public ItemMoldataInfo(int type, String text) {
		super();
		// Group rows set only type and text; moldataInfo stays null and both positions stay 0
		// until their setters run.
		this.type = type;
		this.text = text;
	}

	//content
	public ItemMoldataInfo() {
		// Content rows start with type 0 and null text.
		super();
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}
	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
	}

	public void setMoldataInfo(MoldataInfo moldataInfo) {
		this.moldataInfo = moldataInfo;
	}

	public void setSectionPosition(int sectionPosition) {
		this.sectionPosition = sectionPosition;
	}

	

}
