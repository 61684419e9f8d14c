package com.lorderel.mbapp.bean;

/**
 * Invoice details of an order. Each getter turns a null field into "" and keeps it, so after the
 * first read the field is no longer null.
 */
public class OrderCommodityDetailModel$Invoice_info {

    private String in_company_name;
    private String in_tax_no;
    private String in_invoice_address;
    private String in_bank_name;
    private String in_bank_no;

    public String getIn_company_name() {
        if (in_company_name == null) {
            in_company_name = "";
        }
        return in_company_name;
    }

    public void setIn_company_name(String in_company_name) {
        this.in_company_name = in_company_name;
    }

    public String getIn_tax_no() {
        if (in_tax_no == null) {
            in_tax_no = "";
        }
        return in_tax_no;
    }

    public void setIn_tax_no(String in_tax_no) {
        this.in_tax_no = in_tax_no;
    }

    public String getIn_invoice_address() {
        if (in_invoice_address == null) {
            in_invoice_address = "";
        }
        return in_invoice_address;
    }

    public void setIn_invoice_address(String in_invoice_address) {
        this.in_invoice_address = in_invoice_address;
    }

    public String getIn_bank_name() {
        if (in_bank_name == null) {
            in_bank_name = "";
        }
        return in_bank_name;
    }

    public void setIn_bank_name(String in_bank_name) {
        this.in_bank_name = in_bank_name;
    }

    /**
     * The bank number is held as a String, so leading zeros are kept as given.
     */
    public String getIn_bank_no() {
        if (in_bank_no == null) {
            in_bank_no = "";
        }
        return in_bank_no;
    }

    public void setIn_bank_no(String in_bank_no) {
        this.in_bank_no = in_bank_no;
    }
}
