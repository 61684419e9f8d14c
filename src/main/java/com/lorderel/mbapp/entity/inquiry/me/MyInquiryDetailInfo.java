/*
 * Holds the detail of one inquiry together with the offers made on it, as a mutable pair of an
 * InquiryEntity and a list of OffersEntity that are filled through setters and read through
 * getters. Nothing checks or links the two parts, and offer_count is never compared with the size
 * of the offers list. Beyond storage, there are only two behaviours: the null-tolerant offers
 * getter, and subtract1s, which counts the stored expiry value down by exactly one each time it is
 * called, however much time passes between calls.
 */
package com.lorderel.mbapp.entity.inquiry.me;

import java.util.ArrayList;
import java.util.List;

public class MyInquiryDetailInfo {

    /**
     * Null until setInquiry is called, and getInquiry has no fallback, so callers must check for
     * null themselves.
     */
    private InquiryEntity inquiry;
    /**
     * May stay null, because nothing initialises it; getOffers hides that case from readers.
     */
    private List<OffersEntity> offers;

    public InquiryEntity getInquiry() {
        return inquiry;
    }

    /**
     * Returns a new empty ArrayList when offers is null, so loops and size checks need no null
     * test. Items added to that returned list are not kept, though, because the field stays null;
     * use setOffers to attach a list. Once a list is set, the stored list itself is returned, so
     * changes made to it show in this object.
     */
    public List<OffersEntity> getOffers() {
        return offers == null ? new ArrayList<>() : offers;
    }

    public void setInquiry(InquiryEntity inquiry) {
        this.inquiry = inquiry;
    }

    public void setOffers(List<OffersEntity> offers) {
        this.offers = offers;
    }

    /**
     * Inquiry record whose fields are stored exactly as given; subtract1s is the only method that
     * parses one. Some same-named fields differ in type from MyInquiryListItemInfo: is_read is a
     * String here but an int there, and intention is an int here but a String there. Values
     * therefore cannot be copied between the two classes without conversion.
     */
    public static class InquiryEntity {

        private String buyer_id;
        private String mol_id;
        private String product_name;
        private String purity;
        private String unit;
        private int status;
        private String quantity;
        private String remark;
        private ArrayList<String> suppliers;
        private String cas_no;
        private String pic_url;
        /**
         * Must hold a whole-number decimal string for subtract1s to work; any other text makes
         * that method throw.
         */
        private String expire_time;
        private String start_time;
        /**
         * Kept separately from the outer offers list and not updated when that list changes.
         */
        private int offer_count;
        private String inquiry_sn;
        private String inquiry_id;
        private String is_read;
        /**
         * An int, so an inquiry whose intention was never set reads as 0, the same as a real 0.
         */
        private int intention;
        private int allow_inquiry;

        public int getAllow_inquiry() {
            return allow_inquiry;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public String getCas_no() {
            return cas_no;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getInquiry_id() {
            return inquiry_id;
        }

        public String getInquiry_sn() {
            return inquiry_sn;
        }

        public int getIntention() {
            return intention;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getMol_id() {
            return mol_id;
        }

        public int getOffer_count() {
            return offer_count;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getPurity() {
            return purity;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRemark() {
            return remark;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns the stored list itself, which is null until setSuppliers is called; changes made
         * through it alter this entity.
         */
        public ArrayList<String> getSuppliers() {
            return suppliers;
        }

        public String getUnit() {
            return unit;
        }

        public void setAllow_inquiry(int allow_inquiry) {
            this.allow_inquiry = allow_inquiry;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public void setCas_no(String cas_no) {
            this.cas_no = cas_no;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setInquiry_id(String inquiry_id) {
            this.inquiry_id = inquiry_id;
        }

        public void setInquiry_sn(String inquiry_sn) {
            this.inquiry_sn = inquiry_sn;
        }

        public void setIntention(int intention) {
            this.intention = intention;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setMol_id(String mol_id) {
            this.mol_id = mol_id;
        }

        public void setOffer_count(int offer_count) {
            this.offer_count = offer_count;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setPurity(String purity) {
            this.purity = purity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSuppliers(ArrayList<String> suppliers) {
            this.suppliers = suppliers;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Parses expire_time with Long.valueOf, subtracts one and writes the result back as a
         * string, e.g. "120" becomes "119". There is no lower bound, so "0" becomes "-1" and
         * counting continues into negatives. A null or non-numeric value throws
         * NumberFormatException before the assignment, leaving the field unchanged.
         */
        public void subtract1s() {
            //把时间减少1秒
            expire_time = String.valueOf(Long.valueOf(expire_time) - 1);
        }
    }

    /**
     * One row of the offers list. Unlike OfferDetailInfo.OfferEntity, have_intention is an int
     * here (a String there) and status is a String here (an int there), and there is no is_expired
     * field. The two classes therefore cannot be converted field for field.
     */
    public static class OffersEntity {

        private String id;
        private String supplier_id;
        private String supplier_name;
        private String supplier_en_name;
        /**
         * An int with no default besides 0, so an unset value cannot be told apart from a real 0.
         */
        private int have_intention;
        private int offer_status;
        private String last_time;
        private String add_time;
        private String price;
        private String contact_name;
        private String contact_mobile;
        private String contact_email;
        private String remark;
        /**
         * A String, unlike the int status of InquiryEntity and OfferDetailInfo.OfferEntity, so
         * compare it as text.
         */
        private String status;
        private String vip_level;

        public String getAdd_time() {
            return add_time;
        }

        public String getContact_email() {
            return contact_email;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public String getContact_name() {
            return contact_name;
        }

        public int getHave_intention() {
            return have_intention;
        }

        public String getId() {
            return id;
        }

        public String getLast_time() {
            return last_time;
        }

        public int getOffer_status() {
            return offer_status;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getSupplier_en_name() {
            return supplier_en_name;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setContact_email(String contact_email) {
            this.contact_email = contact_email;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public void setHave_intention(int have_intention) {
            this.have_intention = have_intention;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public void setOffer_status(int offer_status) {
            this.offer_status = offer_status;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSupplier_en_name(String supplier_en_name) {
            this.supplier_en_name = supplier_en_name;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        /**
         * Like every setter here, stores the reference as given, with no trimming, validation or
         * null replacement.
         */
        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }


    }
}
