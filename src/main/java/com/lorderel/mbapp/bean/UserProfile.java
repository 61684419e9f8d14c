/*
 * Holds a store's id, name, owner name and phone number as four text fields with plain accessors.
 */
package com.lorderel.mbapp.bean;

public class UserProfile {

    private String owner_name;
    /**
     * store_id is the one field this class has beyond those UserDetail holds. With only the
     * default constructor, every field starts null and is filled by its setter.
     */
    private String store_id;
    private String store_name;
    private String tel;

    public String getOwner_name() {
        return this.owner_name;
    }

    public String getStore_id() {
        return this.store_id;
    }

    public String getStore_name() {
        return this.store_name;
    }

    public String getTel() {
        return this.tel;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
