/*
 * Holds four message counts as text with plain getters and setters. Each count starts null and is
 * returned exactly as set, so any numeric use needs parsing first.
 */
package com.lorderel.mbapp.bean;

//获取消息条数
public class MessageNum {
	private String collect;
	private String publish;
	private String quote;
	private String reply;
	public String getCollect() {
		return collect;
	}
	public String getPublish() {
		return publish;
	}
	public String getQuote() {
		return quote;
	}
	public String getReply() {
		return reply;
	}
	public void setCollect(String collect) {
		this.collect = collect;
	}
	public void setPublish(String publish) {
		this.publish = publish;
	}
	public void setQuote(String quote) {
		this.quote = quote;
	}
	public void setReply(String reply) {
		this.reply = reply;
	}
	

}
