package com.lorderel.mbapp.entity;

/**
 * 
 * 规格Specification 模块 	axis	详情  key value
 */
public class Detail_KeyValue {

	/**
	 * The accessors keep the leading underscore, as get_key and set_key.
	 */
	private String _key; //axis
	private String value;//详情
	
	public String getValue() {
		return value;
	}
	public String get_key() {
		return _key;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void set_key(String _key) {
		this._key = _key;
	}
	
	
}
