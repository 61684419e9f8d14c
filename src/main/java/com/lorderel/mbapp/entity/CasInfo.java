/*
 * Data holder for a CAS lookup result: an is_jump int, a WikiBaseInfo result and a total page
 * count, with both int fields reading 0 until set.
 */
package com.lorderel.mbapp.entity;

public class CasInfo {

	private int is_jump;
	private WikiBaseInfo result_cas;
	private int total_page;
	public int getIs_jump() {
		return is_jump;
	}
	public WikiBaseInfo getResult_cas() {
		return result_cas;
	}
	public int getTotal_page() {
		return total_page;
	}
	public void setIs_jump(int is_jump) {
		this.is_jump = is_jump;
	}
	public void setResult_cas(WikiBaseInfo result_cas) {
		this.result_cas = result_cas;
	}
	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}
	
	
}
