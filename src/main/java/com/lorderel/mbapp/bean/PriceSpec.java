/*
 * Pairs a price string with its spec string; both are stored and returned unchanged, with no
 * parsing or checks.
 */
package com.lorderel.mbapp.bean;

public class PriceSpec {
    private String price;
    private String price_spec;
    
    public String getPrice() {
        return price;
    }
    
    public String getPrice_spec() {
        return price_spec;
    }
    
    public void setPrice(String price) {
        this.price = price;
    }
    
    public void setPrice_spec(String price_spec) {
        this.price_spec = price_spec;
    }
}
