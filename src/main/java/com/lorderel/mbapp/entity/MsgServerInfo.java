package com.lorderel.mbapp.entity;

/**
 * 
 * 服务器消息列表中的一条消息
 * 
 */
public class MsgServerInfo {

	/**
	 * id is the server's message id, used for the read receipt. jumpto is the id of what the
	 * message is about (an inquiry id) and keys the local row. sub_type is the category, createtime
	 * is in seconds.
	 */
	private String id;
	private String jumpto;
	private String sub_type;
	private String createtime;
	private String title;
	private String info;

	public String getCreatetime() {
		return createtime;
	}
	public String getId() {
		return id;
	}
	public String getInfo() {
		return info;
	}
	public String getJumpto() {
		return jumpto;
	}
	public String getSub_type() {
		return sub_type;
	}
	public String getTitle() {
		return title;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setJumpto(String jumpto) {
		this.jumpto = jumpto;
	}
	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
