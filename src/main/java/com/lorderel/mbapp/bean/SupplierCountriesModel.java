/*
 * Mutable pair of cid and cname strings for one country option in a supplier filter.
 */
package com.lorderel.mbapp.bean;

/**
 * 供应商所在国家（筛选项）
 */
public class SupplierCountriesModel {
	private String cid;
	private String cname;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}
}
