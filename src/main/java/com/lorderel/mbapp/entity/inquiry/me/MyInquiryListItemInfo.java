/*
 * Holds one row of an inquiry list: the summary fields of an inquiry, stored as given through
 * plain getters and setters with no logic or validation. It overlaps
 * MyInquiryDetailInfo.InquiryEntity but has no expire_time, remark or inquiry_sn. It also declares
 * is_read as an int and intention as a String, the reverse of that class, so values need
 * converting when moving between them.
 */
package com.lorderel.mbapp.entity.inquiry.me;

import java.util.ArrayList;

public class MyInquiryListItemInfo {

    private String inquiry_id;
    private String buyer_id;
    private String mol_id;
    private String product_name;
    private String cas_no;
    private String pic_url;
    private String purity;
    private String unit;
    private String quantity;
    private String start_time;
    /**
     * An int, so 0 is both the default when never set and a possible real value; reading it cannot
     * tell the two apart.
     */
    private int is_read;
    private int status;
    private int allow_inquiry;
    private ArrayList<String> suppliers;
    private int offer_count;
    /**
     * A String, unlike the int intention of InquiryEntity, so compare its text rather than a
     * number.
     */
    private String intention;

    public int getAllow_inquiry() {
        return allow_inquiry;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public String getCas_no() {
        return cas_no;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }

    public String getIntention() {
        return intention;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getMol_id() {
        return mol_id;
    }

    public int getOffer_count() {
        return offer_count;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPurity() {
        return purity;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, which is null until setSuppliers is called, so callers that
     * iterate must check for null first.
     */
    public ArrayList<String> getSuppliers() {
        return suppliers;
    }

    public String getUnit() {
        return unit;
    }

    public void setAllow_inquiry(int allow_inquiry) {
        this.allow_inquiry = allow_inquiry;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setCas_no(String cas_no) {
        this.cas_no = cas_no;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setMol_id(String mol_id) {
        this.mol_id = mol_id;
    }

    public void setOffer_count(int offer_count) {
        this.offer_count = offer_count;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuppliers(ArrayList<String> suppliers) {
        this.suppliers = suppliers;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
