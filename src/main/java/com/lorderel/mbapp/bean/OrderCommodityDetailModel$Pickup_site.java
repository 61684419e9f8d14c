package com.lorderel.mbapp.bean;

/**
 * Pickup site contact and address. Each getter replaces a null field with "" and stores it, so the
 * field is never null after the first read.
 */
public class OrderCommodityDetailModel$Pickup_site {

    private String ps_address;
    private String ps_linkman;
    private String ps_site_name;
    private String ps_linkphone;

    public String getPs_address() {
        if (ps_address == null) {
            ps_address = "";
        }
        return ps_address;
    }

    public void setPs_address(String ps_address) {
        this.ps_address = ps_address;
    }

    public String getPs_linkman() {
        if (ps_linkman == null) {
            ps_linkman = "";
        }
        return ps_linkman;
    }

    public void setPs_linkman(String ps_linkman) {
        this.ps_linkman = ps_linkman;
    }

    public String getPs_site_name() {
        if (ps_site_name == null) {
            ps_site_name = "";
        }
        return ps_site_name;
    }

    public void setPs_site_name(String ps_site_name) {
        this.ps_site_name = ps_site_name;
    }

    public String getPs_linkphone() {
        if (ps_linkphone == null) {
            ps_linkphone = "";
        }
        return ps_linkphone;
    }

    public void setPs_linkphone(String ps_linkphone) {
        this.ps_linkphone = ps_linkphone;
    }
}
