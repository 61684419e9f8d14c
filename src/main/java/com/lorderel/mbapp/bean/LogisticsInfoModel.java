/*
 * Mutable holder for an order's shipment as parsed from a response: carrier, waybill number, three
 * contact fields, an arrival estimate, one shipped product and a list of tracking records. The
 * records reuse OrderCommodityDetailModel.Shipping_log, so this screen and order details share one
 * record type. Every scalar is kept as text; any parsing happens in the caller.
 */
package com.lorderel.mbapp.bean;

import java.util.List;

/**
 * 订单物流信息：承运公司、运单号、联系方式、预计到达时间、商品及物流记录。
 * 物流记录与订单详情的 shipping_log 同一结构（logistics_time 秒数、logistics_title）
 */
public class LogisticsInfoModel {
    private String shipping_company;
    private String shipping_sn;
    private String contact_phone;
    private String contact_user;
    private String contact_user_phone;
    // 预计到达时间（秒），"0" 或空表示未知
    private String order_eta_time;
    /**
     * One product per shipment, described by the nested Product class below.
     */
    private Product product;
    /**
     * Null until setLogistics is called; the list is stored as given, not copied.
     */
    private List<OrderCommodityDetailModel.Shipping_log> logistics;

    public String getContact_phone() {
        return contact_phone;
    }

    public String getContact_user() {
        return contact_user;
    }

    public String getContact_user_phone() {
        return contact_user_phone;
    }

    public List<OrderCommodityDetailModel.Shipping_log> getLogistics() {
        return logistics;
    }

    public String getOrder_eta_time() {
        return order_eta_time;
    }

    public Product getProduct() {
        return product;
    }

    public String getShipping_company() {
        return shipping_company;
    }

    public String getShipping_sn() {
        return shipping_sn;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setContact_user(String contact_user) {
        this.contact_user = contact_user;
    }

    public void setContact_user_phone(String contact_user_phone) {
        this.contact_user_phone = contact_user_phone;
    }

    public void setLogistics(List<OrderCommodityDetailModel.Shipping_log> logistics) {
        this.logistics = logistics;
    }

    public void setOrder_eta_time(String order_eta_time) {
        this.order_eta_time = order_eta_time;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setShipping_company(String shipping_company) {
        this.shipping_company = shipping_company;
    }

    public void setShipping_sn(String shipping_sn) {
        this.shipping_sn = shipping_sn;
    }

    /**
     * 运送的商品。price 与 num 是数字文本，页面用 Double.valueOf 解析
     */
    public static class Product {
        /**
         * Each field is text with a plain getter and setter; none is parsed here.
         */
        private String product_name;
        /**
         * Numeric text, e.g. "12.5" parses to 12.5; Double.valueOf throws NumberFormatException on
         * an empty or non-numeric value, so callers must guard it.
         */
        private String price;
        private String num;
        private String spec;
        private String icon;

        public String getIcon() {
            return icon;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getSpec() {
            return spec;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
