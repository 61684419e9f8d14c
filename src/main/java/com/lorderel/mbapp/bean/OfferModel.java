/*
 * Describes one inquiry entry as nine text fields. Its accessors store and return values
 * unchanged, null included. All counts and amounts are strings, so callers must parse them before
 * any arithmetic.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the shape of the class. Adding,
 * removing or retyping a field changes that id, and instances serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class OfferModel implements Serializable {
    private String cas_no;
    private String count;
    private String expire_time;
    private String inquiry_id;
    /**
     * Held as a String, so an unset value is null rather than "0". Check for null before parsing
     * and comparing counts.
     */
    private String no_read_count;
    private String product_name;
    private String purity;
    private String quantity;
    private String url;

    public String getCas_no() {
        return cas_no;
    }

    public String getCount() {
        return count;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }

    public String getNo_read_count() {
        return no_read_count;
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

    public String getUrl() {
        return url;
    }

    public void setCas_no(String cas_no) {
        this.cas_no = cas_no;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    public void setNo_read_count(String no_read_count) {
        this.no_read_count = no_read_count;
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

    public void setUrl(String url) {
        this.url = url;
    }
}
