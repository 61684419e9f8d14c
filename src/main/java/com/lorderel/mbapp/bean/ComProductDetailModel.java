/*
 * Holds one product's detail record: names, brand data, stock, price and unit strings, links and
 * two nested lists, price_list of PriceComProduct and image_list of ComProductImage. It is
 * Serializable, so a whole instance serializes only if PriceComProduct is too; ComProductImage is.
 * Nearly every value is a String, numbers and flags included, so any comparison or arithmetic
 * starts from text; min_order_num is the one int. Getters return the stored references, so a
 * caller that edits a returned list changes this object.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;
import java.util.List;

public class ComProductDetailModel implements Serializable {

	/**
	 * Fixes the stream version, so serialized instances stay readable while the class shape
	 * remains compatible; several other beans here declare the same value.
	 */
	private static final long serialVersionUID = 3052106101723634987L;

	private String brand_logo_address;
	private String brand_id;
	/**
	 * Null until set; nothing here supplies an empty list in its place.
	 */
	private List<PriceComProduct> price_list;
	private String brand_en;
	/**
	 * A String, while min_order_num is an int, so the two order limits are read in different ways.
	 */
	private String min_order_pack;
	private String turnover;
	private String base_unit;
	private String id;
	private String brand;
	private String puritys;
	private String description_url;
	private String warehouse;
	private String store_id;
	/**
	 * Held as a String like is_pack, so any check on it is a text comparison rather than a boolean
	 * test.
	 */
	private String is_collect;
	private String name_en;
	/**
	 * Text, not a number: arithmetic needs parsing first, which fails on a null or non-numeric
	 * value.
	 */
	private String def_price;
	/**
	 * Defaults to 0 when never set, unlike the String fields, which default to null.
	 */
	private int min_order_num;
	private String pro_content_url;
	private String is_pack;
	private String cas_no;
	/**
	 * Each ComProductImage carries only one path string, l_path.
	 */
	private List<ComProductImage> image_list;
	private String goods_factory;
	private String def_unit;
	private String stock_unit;
	private String goods_grade;
	private String stock;
	private String turnover_unit;
	private String name;
	private String sku;
	private String carriage_master;

	public String getBase_unit() {
		return base_unit;
	}

	public String getBrand() {
		return brand;
	}

	public String getBrand_en() {
		return brand_en;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getBrand_logo_address() {
		return brand_logo_address;
	}

	public String getCarriage_master() {
		return carriage_master;
	}

	public String getCas_no() {
		return cas_no;
	}

	public String getDef_price() {
		return def_price;
	}

	public String getDef_unit() {
		return def_unit;
	}

	public String getDescription_url() {
		return description_url;
	}

	public String getGoods_factory() {
		return goods_factory;
	}

	public String getGoods_grade() {
		return goods_grade;
	}

	public String getId() {
		return id;
	}

	public List<ComProductImage> getImage_list() {
		return image_list;
	}

	public String getIs_collect() {
		return is_collect;
	}

	public String getIs_pack() {
		return is_pack;
	}

	public int getMin_order_num() {
		return min_order_num;
	}

	public String getMin_order_pack() {
		return min_order_pack;
	}

	public String getName() {
		return name;
	}

	public String getName_en() {
		return name_en;
	}

	public List<PriceComProduct> getPrice_list() {
		return price_list;
	}

	public String getPro_content_url() {
		return pro_content_url;
	}

	public String getPuritys() {
		return puritys;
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

	public String getTurnover() {
		return turnover;
	}

	public String getTurnover_unit() {
		return turnover_unit;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setBase_unit(String base_unit) {
		this.base_unit = base_unit;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setBrand_en(String brand_en) {
		this.brand_en = brand_en;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_logo_address(String brand_logo_address) {
		this.brand_logo_address = brand_logo_address;
	}

	public void setCarriage_master(String carriage_master) {
		this.carriage_master = carriage_master;
	}

	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}

	public void setDef_price(String def_price) {
		this.def_price = def_price;
	}

	public void setDef_unit(String def_unit) {
		this.def_unit = def_unit;
	}

	public void setDescription_url(String description_url) {
		this.description_url = description_url;
	}

	public void setGoods_factory(String goods_factory) {
		this.goods_factory = goods_factory;
	}

	public void setGoods_grade(String goods_grade) {
		this.goods_grade = goods_grade;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage_list(List<ComProductImage> image_list) {
		this.image_list = image_list;
	}

	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}

	public void setIs_pack(String is_pack) {
		this.is_pack = is_pack;
	}

	public void setMin_order_num(int min_order_num) {
		this.min_order_num = min_order_num;
	}

	public void setMin_order_pack(String min_order_pack) {
		this.min_order_pack = min_order_pack;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public void setPrice_list(List<PriceComProduct> price_list) {
		this.price_list = price_list;
	}

	public void setPro_content_url(String pro_content_url) {
		this.pro_content_url = pro_content_url;
	}

	public void setPuritys(String puritys) {
		this.puritys = puritys;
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

	public void setTurnover(String turnover) {
		this.turnover = turnover;
	}

	public void setTurnover_unit(String turnover_unit) {
		this.turnover_unit = turnover_unit;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

}
