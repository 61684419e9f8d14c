/*
 * Carries the fields of an inquiry or order submission as a plain bean. Each setter stores its
 * argument as given, except setOrder_valid_day, which strips the character 天 before storing.
 */
package com.lorderel.mbapp.bean;

import java.util.List;

public class PostInqireModel {
	private String link_man;
	private String link_tel;
	private String order_authorize;
	/**
	 * A list of lists of ids; the setter keeps the caller's list reference, so later changes to
	 * that list show through getOrder_gids.
	 */
	private List<List<String>>  order_gids;
	private String order_outers;
	// 纯度
	private String order_purity;
	// 数量
	private String order_quantity;
	// 单位
	private String order_quantity_unit;
	// 有效期
	private String order_valid_day;
	// 1:询价; 0:正常订单
	private String source;
	private String type;
	private String user_id;

	public String getLink_man() {
		return link_man;
	}

	public String getLink_tel() {
		return link_tel;
	}

	public String getOrder_authorize() {
		return order_authorize;
	}

	public List<List<String>> getOrder_gids() {
		return order_gids;
	}

	public String getOrder_outers() {
		return order_outers;
	}
	
	public String getOrder_purity() {
		return order_purity;
	}

	public String getOrder_quantity() {
		return order_quantity;
	}

	public String getOrder_quantity_unit() {
		return order_quantity_unit;
	}

	public String getOrder_valid_day() {
		return order_valid_day;
	}

	public String getSource() {
		return source;
	}

	public String getType() {
		return type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setLink_man(String link_man) {
		this.link_man = link_man;
	}

	public void setLink_tel(String link_tel) {
		this.link_tel = link_tel;
	}

	public void setOrder_authorize(String order_authorize) {
		this.order_authorize = order_authorize;
	}

	public void setOrder_gids(List<List<String>> order_gids) {
		this.order_gids = order_gids;
	}

	public void setOrder_outers(String order_outers) {
		this.order_outers = order_outers;
	}

	public void setOrder_purity(String order_purity) {
		this.order_purity = order_purity;
	}

	public void setOrder_quantity(String order_quantity) {
		this.order_quantity = order_quantity;
	}

	public void setOrder_quantity_unit(String order_quantity_unit) {
		this.order_quantity_unit = order_quantity_unit;
	}

	/**
	 * The argument is assigned first and checked second, so a null argument leaves the field null
	 * before contains throws.
	 */
	public void setOrder_valid_day(String order_valid_day) {
		this.order_valid_day = order_valid_day;
		// Only when 天 appears is it removed and the rest trimmed: "7 天" becomes "7", while "7" or
		// " 7" is kept unchanged.
		if (order_valid_day.contains("天")) {
			 this.order_valid_day = order_valid_day.replace("天", "").trim();
		}
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
