package com.lorderel.mbapp.bean;

/**
 * One logistics entry. When null, the time defaults to "0" and the title to "", and the default is
 * stored on first read.
 */
public class OrderCommodityDetailModel$Shipping_log {

    private String logistics_time;
    private String logistics_title;

    public String getLogistics_time() {
        if (logistics_time == null) {
            logistics_time = "0";
        }
        return logistics_time;
    }

    public void setLogistics_time(String logistics_time) {
        this.logistics_time = logistics_time;
    }

    public String getLogistics_title() {
        if (logistics_title == null) {
            logistics_title = "";
        }
        return logistics_title;
    }

    public void setLogistics_title(String logistics_title) {
        this.logistics_title = logistics_title;
    }
}
