/*
 * Holds a store's name, phone number and owner name. An instance is built either empty or with all
 * three values at once.
 */
package com.lorderel.mbapp.bean;

//用户实体类
public class UserDetail {

    private String owner_name;
    private String store_name;
    private String tel;

    /**
     * This no-arg constructor leaves all three fields null and lets a mapper that instantiates by
     * reflection create the object.
     */
    public UserDetail() {

    }

    /**
     * The argument order is name, tel, owner: the first sets store_name and the last sets
     * owner_name. Swapping them swaps store and owner without any error.
     */
    public UserDetail(String name, String tel, String owner) {
        this.store_name = name;
        this.tel = tel;
        this.owner_name = owner;
    }

    public String getOwner_name() {
        return this.owner_name;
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

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
