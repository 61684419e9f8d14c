/*
 * Mutable holder for the launch advert's version and address, both kept as strings; no comparison
 * logic lives here.
 */
package com.lorderel.mbapp.bean;

/**
 * 启动广告：version 与本地保存的版本比较，url 为广告地址
 */
public class LoginAdModel {
    private String version;
    private String url;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
