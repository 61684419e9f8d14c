/*
 * Mutable province with its name and CityModel list; the list is null until setCityList, and is
 * stored as given.
 */
package com.lorderel.mbapp.bean;

import java.util.List;

/**
 * 省份：名称和所辖城市
 */
public class ProvinceModel {
	private String name;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
