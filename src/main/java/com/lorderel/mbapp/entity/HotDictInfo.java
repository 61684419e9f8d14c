/*
 * Wraps the hot search word list; the getter returns the stored list itself, or null when it was
 * never set.
 */
package com.lorderel.mbapp.entity;

import java.util.List;

/**
 * 
 * 热门搜索词
 * 
 */
public class HotDictInfo {

	private List<String> hot_search;

	public List<String> getHot_search() {
		return hot_search;
	}
	public void setHot_search(List<String> hot_search) {
		this.hot_search = hot_search;
	}

}
