/*
 * Collects the parameters for submitting an order: flat String fields set by the caller, plus an
 * address model and an invoice model that getAddressValue and getInvoiceValue flatten into
 * key/value maps. No getter substitutes a default, so unset fields come back null. The two map
 * methods dereference address and invoice directly, so setAddress or setInvoice must have been
 * called with a non-null model first; otherwise they throw NullPointerException.
 */
package com.lorderel.mbapp.bean;

import java.util.HashMap;

/**
 * 提交订单参数model
 */
public class OrderModel {

    /**
     * Every field is a String, including quantity and goods_price, and is held exactly as the
     * caller set it.
     */
    private String user_id;
    private String product_id;
    private String quantity;
    private String goods_price;
    private String shipping_type;
    private String price_id;
    private String remark;
    private String store_id;
    private String consignee_start;
    private String consignee_end;
    private String pickup_info_id;
    private AddressModel address;
    private InvoiceModel invoice;


    public AddressModel getAddress() {
        return address;
    }

    /**
     * Builds a new HashMap on each call with six fixed keys, so changing the map does not touch
     * the model. Values are whatever AddressModel returns, and HashMap accepts null values.
     */
    public HashMap<String, String> getAddressValue() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", address.getId());
        map.put("country_id", address.getCountry_id());
        map.put("region_id", address.getRegion_id());
        map.put("consignee", address.getConsignee());
        map.put("mobile_phone", address.getMobile_phone());
        map.put("address", address.getAddress());
        return map;
    }

    public String getConsignee_end() {
        return consignee_end;
    }

    public String getConsignee_start() {
        return consignee_start;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public InvoiceModel getInvoice() {
        return invoice;
    }

    /**
     * Nine fixed keys in a new map on each call. Here "address" holds invoice.getAddress(), while
     * "invoice_address" holds a separate value. The address map also uses the key "address", so
     * merging the two maps would let one overwrite the other.
     */
    public HashMap<String, String> getInvoiceValue() {
        HashMap<String, String> map = new HashMap<>();
        map.put("company_name", invoice.getCompany_name());
        map.put("tax_no", invoice.getTax_no());
        map.put("address", invoice.getAddress());
        map.put("phone", invoice.getPhone());
        map.put("bank_name", invoice.getBank_name());
        map.put("bank_no", invoice.getBank_no());
        map.put("contact", invoice.getContact());
        map.put("mobile_phone", invoice.getMobile_phone());
        map.put("invoice_address", invoice.getInvoice_address());
        return map;
    }

    public String getPickup_info_id() {
        return pickup_info_id;
    }

    public String getPrice_id() {
        return price_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public String getShipping_type() {
        return shipping_type;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public void setConsignee_end(String consignee_end) {
        this.consignee_end = consignee_end;
    }

    public void setConsignee_start(String consignee_start) {
        this.consignee_start = consignee_start;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setInvoice(InvoiceModel invoice) {
        this.invoice = invoice;
    }

    public void setPickup_info_id(String pickup_info_id) {
        this.pickup_info_id = pickup_info_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
