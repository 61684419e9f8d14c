/*
 * Holds the detail of one goods listing, such as identifiers, names, price, stock, supply and
 * purity, as text fields plus one int flag, with plain getters and setters and no defaults or
 * checks. It implements Serializable, so an instance can be written to and restored from a Java
 * object stream. Every instance field is a String or an int, both of which serialize without extra
 * handling.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;

public class GoodsDetailModel implements Serializable {

	/**
	 * Fixed so that instances serialized earlier still deserialize after compatible edits to the
	 * class; changing this number makes those older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 3052106101723634987L;
	
	private String goods_id;
	private String goods_name;
	private String goods_english_name;//英文名称
	/**
	 * price and price_spec are text, so no arithmetic or formatting happens in this class.
	 */
	private String price;
	private String store_id;
	private String sku;
	private String mol_img;
	private String goods_mol_id;
	private String price_spec;
	private String casrn;
	/**
	 * The stock amount and its unit are kept as two separate strings; this class never joins them.
	 */
	private String stock;
	private String stock_unit;//单位
	/**
	 * Because this is an int, it reads 0 until setIf_inquire runs, and no value is interpreted
	 * here.
	 */
	private int if_inquire;//是否供询价
	private String delivery_time;//服务时效
	
	/**
	 * ability and supply_ability are independent fields with separate accessors; setting one never
	 * changes the other.
	 */
	private String ability;//供货能力
	private String supply_ability;//供货能力
	private String supply_unit;//供货能力单位
	private String purity;//纯度

	public String getAbility() {
		return ability;
	}

	public String getCasrn() {
		return casrn;
	}

	public String getDelivery_time() {
		return delivery_time;
	}

	public String getGoods_english_name() {
		return goods_english_name;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_mol_id() {
		return goods_mol_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public int getIf_inquire() {
		return if_inquire;
	}

	public String getMol_img() {
		return mol_img;
	}

	public String getPrice() {
		return price;
	}

	public String getPrice_spec() {
		return price_spec;
	}

	public String getPurity() {
		return purity;
	}

	public String getSku() {
		return sku;
	}

	public String getStock() {
		return stock;
	}

	public String getStock_unit() {
		return stock_unit;
	}

	public String getStore_id() {
		return store_id;
	}

	public String getSupply_ability() {
		return supply_ability;
	}

	public String getSupply_unit() {
		return supply_unit;
	}

	public void setAbility(String ability) {
		this.ability = ability;
	}

	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}

	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}

	public void setGoods_english_name(String goods_english_name) {
		this.goods_english_name = goods_english_name;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_mol_id(String goods_mol_id) {
		this.goods_mol_id = goods_mol_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setIf_inquire(int if_inquire) {
		this.if_inquire = if_inquire;
	}

	public void setMol_img(String mol_img) {
		this.mol_img = mol_img;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPrice_spec(String price_spec) {
		this.price_spec = price_spec;
	}

	public void setPurity(String purity) {
		this.purity = purity;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setStock_unit(String stock_unit) {
		this.stock_unit = stock_unit;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public void setSupply_ability(String supply_ability) {
		this.supply_ability = supply_ability;
	}

	public void setSupply_unit(String supply_unit) {
		this.supply_unit = supply_unit;
	}

	
	

	
}
