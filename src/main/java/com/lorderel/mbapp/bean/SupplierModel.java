/*
 * Holds one supplier's offer of a product as twelve text fields, each with a plain getter and
 * setter that store and return the value unchanged. It is a flat top-level class, separate from
 * SuggestSuppliersModel.SuppliersModel, although the two share several field names. Copying
 * between the two types must be done field by field.
 */
package com.lorderel.mbapp.bean;

public class SupplierModel {
    private String cname;
    private String delivery_time;
    /**
     * fix_purity and purity are kept separately, and setting one never updates the other.
     */
    private String fix_purity;
    private String goods_id;
    private String grade;
    /**
     * is_spot is a string, not a boolean, so any test on it must compare text, for example with
     * equals.
     */
    private String is_spot;
    /**
     * price and price_spec are separate text fields. Nothing ties a price to its spec or parses
     * either value as a number.
     */
    private String price;
    private String price_spec;
    private String purity;
    private String store_id;
    /**
     * store_name is stored beside store_id, and no lookup keeps the two consistent.
     */
    private String store_name;
    private String supply_type;

    public String getCname() {
        return this.cname;
    }

    public String getDelivery_time() {
        return this.delivery_time;
    }

    public String getFix_purity() {
        return this.fix_purity;
    }

    public String getGoods_id() {
        return this.goods_id;
    }

    public String getGrade() {
        return this.grade;
    }

    public String getIs_spot() {
        return this.is_spot;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPrice_spec() {
        return this.price_spec;
    }

    public String getPurity() {
        return this.purity;
    }

    public String getStore_id() {
        return this.store_id;
    }

    public String getStore_name() {
        return this.store_name;
    }

    public String getSupply_type() {
        return this.supply_type;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public void setFix_purity(String fix_purity) {
        this.fix_purity = fix_purity;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setIs_spot(String is_spot) {
        this.is_spot = is_spot;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_spec(String price_spec) {
        this.price_spec = price_spec;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSupply_type(String supply_type) {
        this.supply_type = supply_type;
    }
}
