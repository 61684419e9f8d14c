/*
 * Serializable record of one store entry, with text fields, two int fields and a list of
 * GooddataInfo items. The accessors only store and return values; nothing is checked or computed.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;
import java.util.List;

public class StoreInfo implements Serializable {
	/**
	 * Same fixed value as RouteDataInfo and WikiBaseInfo. Keeping it constant lets older
	 * serialized streams still load after fields are added, with the new fields left at their
	 * defaults.
	 */
	private static final long serialVersionUID = 3052106101723634987L;
	
	/**
	 * allow_inquiry and is_label are ints that read as 0 when never set.
	 */
	private int allow_inquiry;
	private String en_store_name;
	/**
	 * Serializing an instance succeeds only if this list and each GooddataInfo in it are
	 * serializable; a null list is written as null.
	 */
	private List<GooddataInfo> goods_data;
	private int is_label;
	private String purity;
	private String region_en_name;
	private String region_name;
	private String store_id;
	private String store_name;
	private String supply_type;
	private String vip_level;

	public int getAllow_inquiry() {
		return allow_inquiry;
	}

	public String getEn_store_name() {
		return en_store_name;
	}

	public List<GooddataInfo> getGoods_data() {
		return goods_data;
	}

	public int getIs_label() {
		return is_label;
	}

	public String getPurity() {
		return purity;
	}

	public String getRegion_en_name() {
		return region_en_name;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getSupply_type() {
		return supply_type;
	}

	public String getVip_level() {
		return vip_level;
	}

	public void setAllow_inquiry(int allow_inquiry) {
		this.allow_inquiry = allow_inquiry;
	}

	public void setEn_store_name(String en_store_name) {
		this.en_store_name = en_store_name;
	}

	/**
	 * Keeps the given list by reference, so the caller and this object share it.
	 */
	public void setGoods_data(List<GooddataInfo> goods_data) {
		this.goods_data = goods_data;
	}

	public void setIs_label(int is_label) {
		this.is_label = is_label;
	}

	public void setPurity(String purity) {
		this.purity = purity;
	}

	public void setRegion_en_name(String region_en_name) {
		this.region_en_name = region_en_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public void setSupply_type(String supply_type) {
		this.supply_type = supply_type;
	}

	public void setVip_level(String vip_level) {
		this.vip_level = vip_level;
	}
}
