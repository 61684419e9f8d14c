package com.lorderel.mbapp.bean;

/**
 * Delivery address of the order. Every getter replaces a null field with "" and stores it, so
 * callers never see null but cannot tell an unset value from an empty one.
 */
public class OrderCommodityDetailModel$Address {

    private String consignee;
    private String address;
    private String mobile_phone;
    private String order_eta_time;
    private String region_str;

    public String getConsignee() {
        if (consignee == null) {
            consignee = "";
        }
        return consignee;
    }

    public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

    public String getAddress() {
        if (address == null) {
            address = "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile_phone() {
        if (mobile_phone == null) {
            mobile_phone = "";
        }
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    /**
     * Defaults to "", not "0" as the order's time getters do.
     */
    public String getOrder_eta_time() {
        if (order_eta_time == null) {
            order_eta_time = "";
        }
        return order_eta_time;
    }

    public void setOrder_eta_time(String order_eta_time) {
        this.order_eta_time = order_eta_time;
    }

    public String getRegion_str() {
        if (region_str == null) {
            region_str = "";
        }
        return region_str;
    }

    public void setRegion_str(String region_str) {
        this.region_str = region_str;
    }
}
