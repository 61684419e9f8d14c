/*
 * Serializable holder for one CAS search hit: the molecule data, a list of stores, a supplier
 * count and an allow_inquiry int, all stored and returned as given.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;
import java.util.List;

public class CasResultInfo implements Serializable {

	/**
	 * Java serialization compares this value when reading an object back; the same number is
	 * declared in the other Serializable holders in this package.
	 */
	private static final long serialVersionUID = 3052106101723634987L;

	private int allow_inquiry;
	private MoldataInfo moldata;
	private List<StoreInfo> stores;
	private int supplier_count;
	public int getAllow_inquiry() {
		return allow_inquiry;
	}
	public MoldataInfo getMoldata() {
		return moldata;
	}
	public List<StoreInfo> getStores() {
		return stores;
	}
	public int getSupplier_count() {
		return supplier_count;
	}
	public void setAllow_inquiry(int allow_inquiry) {
		this.allow_inquiry = allow_inquiry;
	}
	public void setMoldata(MoldataInfo moldata) {
		this.moldata = moldata;
	}
	public void setStores(List<StoreInfo> stores) {
		this.stores = stores;
	}
	public void setSupplier_count(int supplier_count) {
		this.supplier_count = supplier_count;
	}

	
	
}
