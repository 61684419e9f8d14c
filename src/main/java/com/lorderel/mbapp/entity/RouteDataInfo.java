/*
 * Serializable holder of one entry's text fields plus an isEnd flag, filled by setters and read by
 * getters with no checks or derived values. Every field is a String or a boolean, so Java object
 * serialization needs no other type to be serializable.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;

public class RouteDataInfo implements Serializable {
    /**
     * The fixed value keeps the stream version constant when fields change; StoreInfo and
     * WikiBaseInfo declare the same number.
     */
    private static final long serialVersionUID = 3052106101723634987L;
    /**
     * yield and mol_weight are kept as text, so callers must parse them before doing any
     * arithmetic.
     */
    private String yield;
    private String cas_no;
    /**
     * Defaults to false, which Java would give anyway; it becomes true only through setIsEnd.
     */
    private boolean isEnd=false;
    private String mol_name;
    private String zh_synonyms;
    private String en_synonyms;
    private String formula;
    private String mol_weight;
    private String pic_url;
    private String name_cn;
    private String type;
    private String mol_id;

    public String getCas_no() {
        return cas_no;
    }

    public String getEn_synonyms() {
        return en_synonyms;
    }

    public String getFormula() {
        return formula;
    }

    public String getMol_id() {
        return mol_id;
    }

    public String getMol_name() {
        return mol_name;
    }

    public String getMol_weight() {
        return mol_weight;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getType() {
        return type;
    }

    public String getYield() {
        return yield;
    }

    public String getZh_synonyms() {
        return zh_synonyms;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setCas_no(String cas_no) {
        this.cas_no = cas_no;
    }

    public void setEn_synonyms(String en_synonyms) {
        this.en_synonyms = en_synonyms;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setIsEnd(boolean end) {
        isEnd = end;
    }

    public void setMol_id(String mol_id) {
        this.mol_id = mol_id;
    }

    public void setMol_name(String mol_name) {
        this.mol_name = mol_name;
    }

    public void setMol_weight(String mol_weight) {
        this.mol_weight = mol_weight;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public void setZh_synonyms(String zh_synonyms) {
        this.zh_synonyms = zh_synonyms;
    }
}
