/*
 * Mutable holder for the buyer's last inquiry values, filled by Gson from the server's retval JSON
 * in PostInquiryBizImpl and handed to the view through the presenter.
 */
package com.lorderel.mbapp.module.inquiry.post.bean;

import java.util.ArrayList;

public class LastInquiryInfo {

    /**
     * Field names match the JSON keys because Gson maps keys to field names by default here, so
     * renaming a field leaves it unset after parsing; any field whose key the JSON omits stays
     * null.
     */
    private String buyer_email;
    private String cas_no;
    private String is_need_recommend;
    private String link_man;
    private String link_tel;
    private String mol_id;
    private String purity;
    private String quantity;
    private String remark;
    /**
     * Holds a list of IDs and is null when the JSON has no store_id key.
     */
    private ArrayList<String> store_id;
    private String unit;

    public String getBuyer_email() {
        return buyer_email;
    }

    public String getCas_no() {
        return cas_no;
    }

    public String getIs_need_recommend() {
        return is_need_recommend;
    }

    public String getLink_man() {
        return link_man;
    }

    public String getLink_tel() {
        return link_tel;
    }

    public String getMol_id() {
        return mol_id;
    }

    public String getPurity() {
        return purity;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public ArrayList<String> getStore_id() {
        return store_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setBuyer_email(String buyer_email) {
        this.buyer_email = buyer_email;
    }

    public void setCas_no(String cas_no) {
        this.cas_no = cas_no;
    }

    public void setIs_need_recommend(String is_need_recommend) {
        this.is_need_recommend = is_need_recommend;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public void setLink_tel(String link_tel) {
        this.link_tel = link_tel;
    }

    public void setMol_id(String mol_id) {
        this.mol_id = mol_id;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show here.
     */
    public void setStore_id(ArrayList<String> store_id) {
        this.store_id = store_id;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
