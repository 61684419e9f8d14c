/*
 * Serializable holder for one goods entry: an id, prices in two currencies, a spec_1 value and a
 * weight unit, all strings.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;

public class GooddataInfo implements Serializable {

	/**
	 * Java serialization checks this value when reading an object back.
	 */
	private static final long serialVersionUID = 3052106101723634987L;

	private String goods_id;
	/**
	 * Prices are strings, so formatting and any numeric parsing are left to the reader; an unset
	 * price reads as null.
	 */
	private String price_rmb;
	private String price_usd;
	private String spec_1;
	private String weight_unit;
	public String getGoods_id() {
		return goods_id;
	}
	public String getPrice_rmb() {
		return price_rmb;
	}
	public String getPrice_usd() {
		return price_usd;
	}
	public String getSpec_1() {
		return spec_1;
	}
	public String getWeight_unit() {
		return weight_unit;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public void setPrice_rmb(String price_rmb) {
		this.price_rmb = price_rmb;
	}
	public void setPrice_usd(String price_usd) {
		this.price_usd = price_usd;
	}
	public void setSpec_1(String spec_1) {
		this.spec_1 = spec_1;
	}
	public void setWeight_unit(String weight_unit) {
		this.weight_unit = weight_unit;
	}
	
	
	
}
