/*
 * Holds one product listing as nine string fields, each stored and returned unchanged through
 * plain getters and setters.
 */
package com.lorderel.mbapp.bean;

/**
 * No equals, hashCode or toString is defined, so instances compare by identity and print with the
 * default Object text.
 */
public class ProductModel {
    /**
     * def_price, min_order_num, min_order_pack and turnover are kept as text; any numeric use
     * needs parsing by the caller.
     */
    private String def_price;
    private String id;
    private String min_order_num;
    private String min_order_pack;
    private String name;
    private String region_name;
    private String store_id;
    private String to_img;
    private String turnover;

    public String getDef_price() {
        return def_price;
    }

    public String getId() {
        return id;
    }

    public String getMin_order_num() {
        return min_order_num;
    }

    public String getMin_order_pack() {
        return min_order_pack;
    }

    public String getName() {
        return name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getTo_img() {
        return to_img;
    }
    
    public String getTurnover() {
        return turnover;
    }

    public void setDef_price(String def_price) {
        this.def_price = def_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMin_order_num(String min_order_num) {
        this.min_order_num = min_order_num;
    }

    public void setMin_order_pack(String min_order_pack) {
        this.min_order_pack = min_order_pack;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    /**
     * No check is made here, so a null or empty store_id is stored as given.
     */
    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setTo_img(String to_img) {
        this.to_img = to_img;
    }
    
    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
