/*
 * Pairs a store name with its description through plain accessors.
 */
package com.lorderel.mbapp.bean;

public class StoreDescModel {

    private String store_desc;
    private String store_name;

    public String getStore_desc() {
        return this.store_desc;
    }

    public String getStore_name() {
        return this.store_name;
    }

    /**
     * The parameter is named desc, not store_desc, but it still writes the store_desc field.
     */
    public void setStore_desc(String desc) {
        this.store_desc = desc;
    }

    public void setStore_name(String name) {
        this.store_name = name;
    }
}
