/*
 * Holds two text strings, content and content_en, and unlike most beans here is not Serializable.
 */
package com.lorderel.mbapp.bean;

public class DetailMSDS {
	private String content;
	private String content_en;

	public String getContent() {
		return content;
	}

	public String getContent_en() {
		return content_en;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContent_en(String content_en) {
		this.content_en = content_en;
	}

}
