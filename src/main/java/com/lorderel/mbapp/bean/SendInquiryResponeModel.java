/*
 * Holds the success and failure counts of a batch inquiry send, both as strings.
 */
package com.lorderel.mbapp.bean;

//批量询盘回复实体类
public class SendInquiryResponeModel {

    /**
     * The counts are text, so arithmetic needs Integer.parseInt first, which throws on null or
     * non-numeric values.
     */
    private String failcount;

    private String successcount;

    public String getFailcount() {
        return this.failcount;
    }

    public String getSuccesscount() {
        return this.successcount;
    }

    public void setFailcount(String failcount) {
        this.failcount = failcount;
    }

    public void setSuccesscount(String successcount) {
        this.successcount = successcount;
    }
}
