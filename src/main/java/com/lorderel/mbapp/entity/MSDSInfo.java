/*
 * Single-field holder for MSDS content, which stays null until setContent is called.
 */
package com.lorderel.mbapp.entity;

/**
 * 
 * MSDS 数据，content 为页面展示的内容
 * 
 */
public class MSDSInfo {

	private String content;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

}
