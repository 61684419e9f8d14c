/*
 * Mutable holder for one published inquiry: what is wanted, in what quantity and spec, by when,
 * and who at which company asks, plus a remark. Every field is a plain string with a getter and
 * setter, and nothing here validates or converts a value.
 */
package com.lorderel.mbapp.bean;

/**
 * 发布的询价（求购）单
 */
public class Inquire {
    private String product;
    private String cas;
    /**
     * Quantity as text; unit is a separate field, so the two must be read together to make sense.
     */
    private String num;
    private String unit;
    private String spec;
    /**
     * Text only; no date format is checked or parsed here.
     */
    private String dateline;
    private String company;
    private String contact;
    private String sex;
    private String remark;

    public String getCas() {
        return cas;
    }

    public String getCompany() {
        return company;
    }

    public String getContact() {
        return contact;
    }

    public String getDateline() {
        return dateline;
    }

    public String getNum() {
        return num;
    }

    public String getProduct() {
        return product;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    public String getSpec() {
        return spec;
    }

    public String getUnit() {
        return unit;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
