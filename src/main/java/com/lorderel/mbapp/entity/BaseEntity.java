/*
 * Holds the common envelope of a response: a code, a done string, a message and a payload of any
 * type.
 */
package com.lorderel.mbapp.entity;

import com.google.gson.Gson;

public class BaseEntity {
	private String code;
	private String done;
	private String msg;
	private Object retval;
	public String getCode() {
		return code;
	}
	public String getDone() {
		return done;
	}
	public String getMsg() {
		return msg;
	}
	public String getRetval() {
		// Unlike the setter, which takes any Object, the getter returns the payload turned into a
		// JSON string by a new Gson on each call; a null payload gives the text "null".
		Gson gson = new Gson();
		return gson.toJson(retval);
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDone(String done) {
		this.done = done;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setRetval(Object retval) {
		this.retval = retval;
	}



}
