/*
 * Holds one reply record as a mutable bean with fourteen private fields. Each field has a plain
 * getter and setter that store and return the value unchanged. No method validates, converts or
 * links fields, so a new instance has null text fields and zero int fields until its setters run.
 */
package com.lorderel.mbapp.bean;

public class ReplyModel {

    private String content;

    /**
     * Field names use underscores. A mapper that binds by field or getter name needs its keys to
     * match these spellings exactly, so renaming a field changes what gets filled.
     */
    private String from_store_name;

    private String from_type;

    private String from_user;

    private String from_user_name;

    /**
     * id is text, so compare identifiers with equals rather than ==.
     */
    private String id;

    private String inquiry_id;

    /**
     * This is kept as an int, not a boolean, so whatever number is set is stored as is. The code
     * that reads it decides which values count as read.
     */
    private int is_read;

    private int no_read_offer;

    private int offer_cs;

    /**
     * s_status and status are separate ints, and setting one never changes the other.
     */
    private int s_status;

    /**
     * The start time is plain text. Nothing here parses or checks its format, so any ordering by
     * time needs parsing first.
     */
    private String start_time;

    private int status;

    private String subject;

    public String getContent() {
        return this.content;
    }

    public String getFrom_store_name() {
        return this.from_store_name;
    }

    public String getFrom_type() {
        return this.from_type;
    }

    public String getFrom_user() {
        return this.from_user;
    }

    public String getFrom_user_name() {
        return this.from_user_name;
    }

    public String getId() {
        return this.id;
    }

    public String getInquiry_id() {
        return this.inquiry_id;
    }

    public int getIs_read() {
        return this.is_read;
    }

    public int getNo_read_offer() {
        return this.no_read_offer;
    }

    public int getOffer_cs() {
        return this.offer_cs;
    }

    public int getS_status() {
        return this.s_status;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom_store_name(String from_store_name) {
        this.from_store_name = from_store_name;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setFrom_user(String from_user) {
        this.from_user = from_user;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setNo_read_offer(int no_read_offer) {
        this.no_read_offer = no_read_offer;
    }

    public void setOffer_cs(int offer_cs) {
        this.offer_cs = offer_cs;
    }

    public void setS_status(int s_status) {
        this.s_status = s_status;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
