/*
 * Collects supplier filter choices: the setters normalize their input ("0" becomes empty, an array
 * becomes a comma list), and isFilter reports whether any choice is present.
 */
package com.lorderel.mbapp.bean;

import com.lorderel.mbapp.common.utils.StringUtils;

public class PostFilterSupplierModel {
	// 国家
	private String country;
	// 交货时间
	private String delivery_time;
	// 纯度
	private String purity;
	// 货源类型
	private String supply_type;

	public String getCountry() {
		return country;
	}

	public String getDelivery_time() {
		return delivery_time;
	}

	public String getPurity() {
		return purity;
	}

	public String getSupply_type() {
		return supply_type;
	}

	/**
	 * 通过筛选参数判断是否展示筛选状态按钮文字
	 * 
	 * @return
	 */
	public boolean isFilter() {
		// True as soon as any one of the four fields is not null as judged by StringUtils.isNull.
		if (!StringUtils.isNull(supply_type) || !StringUtils.isNull(delivery_time)
				|| !StringUtils.isNull(purity)
				|| !StringUtils.isNull(country)) {
			return true;
		} else {
			return false;
		}
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDelivery_time(String delivery_time) {
		// The argument must not be null, since equals is called on it; "0" is stored as an empty
		// string.
		if (delivery_time.equals("0")) {
			this.delivery_time = "";
		} else {
			this.delivery_time = delivery_time;
		}
	}

	public void setPurity(String purity) {
		if (purity.equals("0")) {
			this.purity = "";
		} else {
			this.purity = purity;
		}
	}

	/**
	 * Joins the array with commas and drops the final comma: {"1","3"} gives "1,3", and an empty
	 * array gives "".
	 */
	public void setSupply_type(String[] supply_type) {
		StringBuilder mStr = new StringBuilder();
		for (int i = 0; i < supply_type.length; i++) {
			mStr.append(supply_type[i]+",");
		}
		if (mStr.toString().endsWith(",")) {
			this.supply_type = mStr.deleteCharAt(mStr.lastIndexOf(",")).toString().trim();
		}else {
			this.supply_type = mStr.toString().trim();
		}
	}

	@Override
	public String toString() {
		// Returns the same fixed JSON text for every instance, without reading any field.
		return "{\"country\":\"\", \"delivery_time\":\"3\", \"purity\":\"3\", \"supply_type\":\"1\"}";
	}

}
