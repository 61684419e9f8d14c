/*
 * Holds a buyer's identity and three integer status values, with getters and setters that store
 * and return fields unchanged.
 */
package com.lorderel.mbapp.bean;

public class OfferInquiryModel {
    private String buyer_id;
    private String buyer_name;
    /**
     * The is_ fields and status are ints that default to 0 when never set, so 0 cannot be told
     * apart from a missing value.
     */
    private int is_message;
    private int is_offer;
    private int status;

    public String getBuyer_id() {
        return buyer_id;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public int getIs_message() {
        return is_message;
    }

    public int getIs_offer() {
        return is_offer;
    }

    public int getStatus() {
        return status;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public void setIs_message(int is_message) {
        this.is_message = is_message;
    }

    public void setIs_offer(int is_offer) {
        this.is_offer = is_offer;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
