/*
 * Carries one price offer tied to an inquiry and a store, as plain mutable fields with matching
 * accessors and no validation. Price and time stay as text, and only s_status is an int.
 */
package com.lorderel.mbapp.bean;

public class OfferDetailModel {
    private String add_time;
    private String id;
    private String inquiry_id;
    private String price;
    /**
     * A primitive int, so an offer whose status was never set reports 0, not null.
     */
    private int s_status;
    private String store_id;
    private String store_name;

    public String getAdd_time() {
        return add_time;
    }

    public String getId() {
        return id;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }

    public String getPrice() {
        return price;
    }

    public int getS_status() {
        return s_status;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    /**
     * Stored as given with no format check, so any parsing of the price is left to callers.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setS_status(int s_status) {
        this.s_status = s_status;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
