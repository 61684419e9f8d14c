/*
 * Serializable record of one entry with identifying text, two int counters, ten boolean flags and
 * a list of DetailNmrInfo items. Every accessor only stores or returns its field. The object keeps
 * whatever combination of values it is given, and no link is enforced between a flag and the data
 * it may describe.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;
import java.util.List;

public class WikiBaseInfo implements Serializable {
	/**
	 * Shares its value with RouteDataInfo and StoreInfo. With the number fixed, adding a field
	 * keeps old streams readable and leaves that field at its default.
	 */
	private static final long serialVersionUID = 3052106101723634987L;
	
	/**
	 * allow_inquiry and supplier_count are ints, so an unset value reads as 0.
	 */
	private int allow_inquiry;
	private String cas_no;
	private String en_synonyms;
	private String mol_id;
	private String mol_name;
	private String name_cn;
	private String pic_url;
	private int supplier_count;
	private String zh_synonyms;
	/**
	 * The ten boolean flags default to false, so a flag that is never set cannot be told apart
	 * from one set to false.
	 */
	private boolean precursor;
	private boolean safetyinfo;
	/**
	 * share_url is plain text; nothing here checks that it is well formed.
	 */
	private String share_url;
	private boolean basic;
	private boolean customs;
	private boolean hnmr;
	private boolean msds;
	private boolean properties;
	private boolean synthesis;
	private boolean toxic;
	private boolean use;
	/**
	 * Serializing succeeds only if this list and its DetailNmrInfo elements are serializable. The
	 * list is stored and returned by reference and is never copied.
	 */
	private List<DetailNmrInfo> mapdata;
	public int getAllow_inquiry() {
		return allow_inquiry;
	}
	public String getCas_no() {
		return cas_no;
	}
	public String getEn_synonyms() {
		return en_synonyms;
	}
	public List<DetailNmrInfo> getMapdata() {
		return mapdata;
	}
	public String getMol_id() {
		return mol_id;
	}
	public String getMol_name() {
		return mol_name;
	}
	public String getName_cn() {
		return name_cn;
	}
	public String getPic_url() {
		return pic_url;
	}
	public String getShare_url() {
		return share_url;
	}
	public int getSupplier_count() {
		return supplier_count;
	}
	public String getZh_synonyms() {
		return zh_synonyms;
	}
	public boolean isBasic() {
		return basic;
	}
	public boolean isCustoms() {
		return customs;
	}
	public boolean isHnmr() {
		return hnmr;
	}
	public boolean isMsds() {
		return msds;
	}
	public boolean isPrecursor() {
		return precursor;
	}
	public boolean isProperties() {
		return properties;
	}
	public boolean isSafetyinfo() {
		return safetyinfo;
	}
	public boolean isSynthesis() {
		return synthesis;
	}
	public boolean isToxic() {
		return toxic;
	}
	public boolean isUse() {
		return use;
	}
	public void setAllow_inquiry(int allow_inquiry) {
		this.allow_inquiry = allow_inquiry;
	}
	public void setBasic(boolean basic) {
		this.basic = basic;
	}
	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}
	public void setCustoms(boolean customs) {
		this.customs = customs;
	}
	public void setEn_synonyms(String en_synonyms) {
		this.en_synonyms = en_synonyms;
	}
	public void setHnmr(boolean hnmr) {
		this.hnmr = hnmr;
	}
	public void setMapdata(List<DetailNmrInfo> mapdata) {
		this.mapdata = mapdata;
	}
	public void setMol_id(String mol_id) {
		this.mol_id = mol_id;
	}
	public void setMol_name(String mol_name) {
		this.mol_name = mol_name;
	}
	public void setMsds(boolean msds) {
		this.msds = msds;
	}
	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public void setPrecursor(boolean precursor) {
		this.precursor = precursor;
	}
	public void setProperties(boolean properties) {
		this.properties = properties;
	}
	public void setSafetyinfo(boolean safetyinfo) {
		this.safetyinfo = safetyinfo;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	public void setSupplier_count(int supplier_count) {
		this.supplier_count = supplier_count;
	}
	public void setSynthesis(boolean synthesis) {
		this.synthesis = synthesis;
	}
	public void setToxic(boolean toxic) {
		this.toxic = toxic;
	}
	public void setUse(boolean use) {
		this.use = use;
	}
	public void setZh_synonyms(String zh_synonyms) {
		this.zh_synonyms = zh_synonyms;
	}
	
	
}
