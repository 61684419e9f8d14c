package com.lorderel.mbapp.entity;

/**
 * One property of a customs (HS code) entry: name 名称, value 值, as any DetailKeyValue.
 */
public class DetailCustomsProperties extends DetailKeyValue {

	private static final long serialVersionUID = 3052106101723634987L;
}
