/*
 * Carries the buyer and product details of one inquiry as plain strings, filled by Gson from the
 * server's retval JSON in PostOfferInquiryBizImpl by matching JSON keys to these field names. Each
 * getter except getIs_china turns a null field into "" and stores it, so after the first read the
 * field stays non-null until a setter puts null back. Setters store whatever they are given.
 */
package com.lorderel.mbapp.module.inquiry.offer.bean;

public class BuyerInfo {
    private String buyer_id;
    private String cas_no;
    private String cn_product_name;
    private String company;
    private String inquiry_id;
    /**
     * Unlike the other fields this one gets no empty-string default, so getIs_china returns null
     * when the JSON had no is_china key and no setter ran.
     */
    private String is_china;
    private String pic_url;
    private String product_name;
    private String purity;
    private String quantity;
    private String remark;
    private String unit;

    /**
     * Gson uses this no-argument constructor to create the instance before it sets the fields.
     */
    public BuyerInfo() {
    }

    /**
     * Lazily replaces null with "" and writes it back, so a read changes the field; every getter
     * below except getIs_china repeats this pattern.
     */
    public String getBuyer_id() {
        if (this.buyer_id == null) {
            this.buyer_id = "";
        }
        return this.buyer_id;
    }

    public String getCas_no() {
        if (this.cas_no == null) {
            this.cas_no = "";
        }
        return this.cas_no;
    }

    public String getCn_product_name() {
        if (this.cn_product_name == null) {
            this.cn_product_name = "";
        }
        return this.cn_product_name;
    }

    public String getCompany() {
        if (this.company == null) {
            this.company = "";
        }
        return this.company;
    }

    public String getInquiry_id() {
        if (this.inquiry_id == null) {
            this.inquiry_id = "";
        }
        return this.inquiry_id;
    }

    /**
     * Returns the raw field, so the result may be null.
     */
    public String getIs_china() {
        return this.is_china;
    }

    public String getPic_url() {
        if (this.pic_url == null) {
            this.pic_url = "";
        }
        return this.pic_url;
    }

    public String getProduct_name() {
        if (this.product_name == null) {
            this.product_name = "";
        }
        return this.product_name;
    }

    public String getPurity() {
        if (this.purity == null) {
            this.purity = "";
        }
        return this.purity;
    }

    public String getQuantity() {
        if (this.quantity == null) {
            this.quantity = "";
        }
        return this.quantity;
    }

    public String getRemark() {
        if (this.remark == null) {
            this.remark = "";
        }
        return this.remark;
    }

    public String getUnit() {
        if (this.unit == null) {
            this.unit = "";
        }
        return this.unit;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setCas_no(String cas_no) {
        this.cas_no = cas_no;
    }

    public void setCn_product_name(String cn_product_name) {
        this.cn_product_name = cn_product_name;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    public void setIs_china(String is_china) {
        this.is_china = is_china;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
