/*
 * Mutable, serializable holder for an order's invoice details: company, tax number, bank name and
 * account, address and phone, contact and mobile, and where the invoice is sent. The object itself
 * is what travels between screens, so its fields must stay serializable.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;

/**
 * 订单发票信息。Serializable，发票页面通过 Intent 把它交回下单页面
 */
public class InvoiceModel implements Serializable {

    /**
     * Declared explicitly so the serialization id stays fixed when fields change; without it Java
     * computes one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a String, so the whole object serializes as is; a new field of a
     * non-Serializable type would make writing it fail.
     */
    private String company_name;
    private String tax_no;
    private String bank_name;
    private String bank_no;
    private String address;
    private String phone;
    private String contact;
    private String mobile_phone;
    private String invoice_address;

    public String getAddress() {
        return address;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContact() {
        return contact;
    }

    public String getInvoice_address() {
        return invoice_address;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getTax_no() {
        return tax_no;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setInvoice_address(String invoice_address) {
        this.invoice_address = invoice_address;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTax_no(String tax_no) {
        this.tax_no = tax_no;
    }
}
