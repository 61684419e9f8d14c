/*
 * Holds one molecule's detail record as plain mutable fields. Every field is read and written only
 * through a matching getter and setter, with no checks or conversion. Number-like values such as
 * the mass, the weight and the is_ flags are kept as String, so callers must do any parsing or
 * comparison themselves. has_inquiry_num is the only primitive. Because the class is Serializable,
 * an instance is written out together with its supplier list as one object graph.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;
import java.util.List;

public class MolDetailModel implements Serializable{
    /**
     * Fixed version id for Java serialization. A stream written with this value can be read back
     * only by a class that declares the same value; on a mismatch, deserialization throws
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3052106101723634987L;
    private String exact_mass;
    private String formula;
    private String logp;
    private String mol_weight;
    private String psa;
    private String cas_no;
    private String en_synonyms;
    private String mol_name;
    private String mol_img;
    private String name_cn;
    /**
     * The is_ fields are strings, not booleans. Null, empty or any other text is stored as given,
     * and nothing here decides which values mean yes, so that meaning is settled wherever they are
     * read.
     */
    private String is_contraband;
    private String is_hnmr;
    private String is_msds;
    private String is_precursor;
    private String is_properties;
    private String is_safetyinfo;
    private String is_synthesis;
    private String zh_synonyms;
    private String mol_id;
    /**
     * Held apart from shop_data, so nothing in this class keeps this count equal to the size of
     * that list.
     */
    private String shop_num;
    /**
     * Java serialization of this object also writes this list and its elements. They must be
     * serializable at runtime, or writing fails with NotSerializableException.
     */
    private List<RecSupplierModel> shop_data;
    /**
     * The only primitive field, so it reads 0 rather than null until it is set.
     */
    private int has_inquiry_num;

    public String getCas_no() {
        return cas_no;
    }

    public String getEn_synonyms() {
        return en_synonyms;
    }

    public String getExact_mass() {
        return exact_mass;
    }

    public String getFormula() {
        return formula;
    }

    public int getHas_inquiry_num() {
        return has_inquiry_num;
    }

    public String getIs_contraband() {
        return is_contraband;
    }

    public String getIs_hnmr() {
        return is_hnmr;
    }

    public String getIs_msds() {
        return is_msds;
    }

    public String getIs_precursor() {
        return is_precursor;
    }

    public String getIs_properties() {
        return is_properties;
    }

    public String getIs_safetyinfo() {
        return is_safetyinfo;
    }

    public String getIs_synthesis() {
        return is_synthesis;
    }

    public String getLogp() {
        return logp;
    }

    public String getMol_id() {
        return mol_id;
    }

    public String getMol_img() {
        return mol_img;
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

    public String getPsa() {
        return psa;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * this object.
     */
    public List<RecSupplierModel> getShop_data() {
        return shop_data;
    }

    public String getShop_num() {
        return shop_num;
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

    public void setExact_mass(String exact_mass) {
        this.exact_mass = exact_mass;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setHas_inquiry_num(int has_inquiry_num) {
        this.has_inquiry_num = has_inquiry_num;
    }

    public void setIs_contraband(String is_contraband) {
        this.is_contraband = is_contraband;
    }

    public void setIs_hnmr(String is_hnmr) {
        this.is_hnmr = is_hnmr;
    }

    public void setIs_msds(String is_msds) {
        this.is_msds = is_msds;
    }

    public void setIs_precursor(String is_precursor) {
        this.is_precursor = is_precursor;
    }

    public void setIs_properties(String is_properties) {
        this.is_properties = is_properties;
    }

    public void setIs_safetyinfo(String is_safetyinfo) {
        this.is_safetyinfo = is_safetyinfo;
    }

    public void setIs_synthesis(String is_synthesis) {
        this.is_synthesis = is_synthesis;
    }

    public void setLogp(String logp) {
        this.logp = logp;
    }

    public void setMol_id(String mol_id) {
        this.mol_id = mol_id;
    }

    public void setMol_img(String mol_img) {
        this.mol_img = mol_img;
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

    public void setPsa(String psa) {
        this.psa = psa;
    }

    /**
     * Stores the caller's list reference as is and accepts null. Later edits to that list show up
     * through getShop_data.
     */
    public void setShop_data(List<RecSupplierModel> shop_data) {
        this.shop_data = shop_data;
    }

    public void setShop_num(String shop_num) {
        this.shop_num = shop_num;
    }

    public void setZh_synonyms(String zh_synonyms) {
        this.zh_synonyms = zh_synonyms;
    }
}
