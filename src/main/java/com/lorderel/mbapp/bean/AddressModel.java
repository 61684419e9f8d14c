/*
 * Holds one address record as plain strings: an id, country and region ids, a region text, the
 * street address, the consignee and a mobile phone number. It implements Serializable and has no
 * logic or validation; each field stays null until its setter is called.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;

public class AddressModel implements Serializable {


    private String id;
    private String country_id;
    private String region_id;
    private String address;
    private String consignee;
    private String mobile_phone;
    /**
     * Stored separately from region_id; nothing here keeps the two in step.
     */
    private String region_str;


    public String getAddress() {
        return address;
    }


    public String getConsignee() {
        return consignee;
    }


    public String getCountry_id() {
        return country_id;
    }


    public String getId() {
        return id;
    }


    public String getMobile_phone() {
        return mobile_phone;
    }


    public String getRegion_id() {
        return region_id;
    }


    public String getRegion_str() {
        return region_str;
    }


    public void setAddress(String address) {
        this.address = address;
    }


    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }


    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }


    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }


    public void setRegion_str(String region_str) {
        this.region_str = region_str;
    }
}
