/*
 * Gathers the index screen's data in four lists: banners, hot entries, last-viewed entries and
 * recommendations, each stored and returned by reference.
 */
package com.lorderel.mbapp.entity;

import java.util.List;

public class IndexInfo {

	private List<BannerIndexInfo> banner;
	private List<HotIndexInfo> hot;
	/**
	 * Uses the same element type as hot, so code that reads one of these lists can read the other
	 * unchanged.
	 */
	private List<HotIndexInfo> lastview;
	private List<RecommendIndexInfo> recommend;
	public List<BannerIndexInfo> getBanner() {
		return banner;
	}
	public List<HotIndexInfo> getHot() {
		return hot;
	}
	public List<HotIndexInfo> getLastview() {
		return lastview;
	}
	public List<RecommendIndexInfo> getRecommend() {
		return recommend;
	}
	public void setBanner(List<BannerIndexInfo> banner) {
		this.banner = banner;
	}
	public void setHot(List<HotIndexInfo> hot) {
		this.hot = hot;
	}
	public void setLastview(List<HotIndexInfo> lastview) {
		this.lastview = lastview;
	}
	public void setRecommend(List<RecommendIndexInfo> recommend) {
		this.recommend = recommend;
	}
	

}
