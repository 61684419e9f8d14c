/*
 * Represents one recommended supplier entry as a serializable bean of mostly string fields plus
 * two int flags, with plain getters and setters and no checks.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;

/**
 * 推荐的供应商
 *
 */
public class RecSupplierModel implements Serializable {
	/**
	 * A fixed serialVersionUID keeps already-serialized instances readable after recompiling, as
	 * long as field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String cname;
	// 工期
	private String delivery_time;
	private String goods_id;
	// 等级
	private String grade;
	// 是否可询价 0:不可询价, 1:可询价
	private int if_inquire;
	// 是否现货 0:现货
	private int is_spot;
	// 价格
	private String price;
	// 规格
	private String price_spec;
	// 纯度
	private String purity;
	// 供应商店铺 ID
	private String store_id;
	// 供应商店铺名
	private String store_name;
	// 货源类型
	private String supply_type;

	public String getCname() {
		return cname;
	}

	public String getDelivery_time() {
		return delivery_time;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGrade() {
		return grade;
	}

	/**
	 * An unset field reads as the int default 0, which the field's own comment marks as not
	 * inquirable.
	 */
	public int getIf_inquire() {
		return if_inquire;
	}

	/**
	 * Likewise 0 when never set, which the field comment marks as 现货 (spot), so an unset is_spot
	 * reads as spot supply.
	 */
	public int getIs_spot() {
		return is_spot;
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

	public String getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getSupply_type() {
		return supply_type;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * Any int is accepted; only 0 and 1 carry meaning in the field comment.
	 */
	public void setIf_inquire(int if_inquire) {
		this.if_inquire = if_inquire;
	}

	public void setIs_spot(int is_spot) {
		this.is_spot = is_spot;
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

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public void setSupply_type(String supply_type) {
		this.supply_type = supply_type;
	}

}
