package com.lorderel.mbapp.entity;

/**
 * 
 * 首页轮播图
 * 
 */
public class BannerIndexInfo {

	/**
	 * pic is the image address; type tells the page what a tap opens, with url and title passed
	 * on to it.
	 */
	private String pic;
	private String title;
	private String type;
	private String url;

	public String getPic() {
		return pic;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
