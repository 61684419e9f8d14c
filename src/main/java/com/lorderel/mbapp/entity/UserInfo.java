/*
 * Holds five String fields about a user, each read and written through a plain getter and setter.
 * All of them start null, and no value is checked.
 */
package com.lorderel.mbapp.entity;

public class UserInfo {
    private String mobile_phone;
    private String mobile_verify;
    private String user_name;
    private String utype;
    /**
     * vip_level is a String here, as in StoreInfo and VipLevelInfo, so values move between them
     * without conversion.
     */
    private String vip_level;

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getMobile_verify() {
        return mobile_verify;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUtype() {
        return utype;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setMobile_verify(String mobile_verify) {
        this.mobile_verify = mobile_verify;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }
}
