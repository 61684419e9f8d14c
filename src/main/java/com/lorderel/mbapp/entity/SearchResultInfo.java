/*
 * Holds one search entry: seven String fields and an int supplier_count, each with a plain getter
 * and setter. Several field names and types match those in WikiBaseInfo and WikiInfo, so values
 * can be copied field by field between them without conversion.
 */
package com.lorderel.mbapp.entity;

public class SearchResultInfo {

    private String cas_no;
    private String en_synonyms;
    private String mol_id;
    private String mol_name;
    private String name_cn;
    private String pic_url;
    /**
     * This is a primitive int, so an unset count reads as 0 and cannot be told apart from a real
     * zero. The String fields read as null instead.
     */
    private int supplier_count;
    private String zh_synonyms;

    public String getCas_no() {
        return cas_no;
    }

    public String getEn_synonyms() {
        return en_synonyms;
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

    public int getSupplier_count() {
        return supplier_count;
    }

    public String getZh_synonyms() {
        return zh_synonyms;
    }

    public void setCas_no(String cas_no) {
        this.cas_no = cas_no;
    }

    public void setEn_synonyms(String en_synonyms) {
        this.en_synonyms = en_synonyms;
    }

    public void setMol_id(String mol_id) {
        this.mol_id = mol_id;
    }

    public void setMol_name(String mol_name) {
        this.mol_name = mol_name;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setSupplier_count(int supplier_count) {
        this.supplier_count = supplier_count;
    }

    public void setZh_synonyms(String zh_synonyms) {
        this.zh_synonyms = zh_synonyms;
    }

}
