/*
 * Nested in SystemMsgNews as its data; url stays null until set.
 */
package com.lorderel.mbapp.entity;

/**
 * 资讯动态推送（type 12）携带的资讯：url 为详情页地址
 */
public class NewsInfo {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
