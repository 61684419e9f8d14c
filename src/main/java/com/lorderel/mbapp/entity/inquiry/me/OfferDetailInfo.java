/*
 * Holds the detail of one offer in two independent parts: the offer record and the store
 * information shown with it. Each part is set and read on its own, and nothing in the code ties
 * the store to the offer's supplier_id. Both parts are plain data with no validation or computed
 * values, and either may be null until its setter is called. Every store value is a String, even
 * ones such as established, employees and annual_sales, so any arithmetic on them needs parsing by
 * the caller.
 */
package com.lorderel.mbapp.entity.inquiry.me;

public class OfferDetailInfo {

    /**
     * 询盘商家信息
     */
    private OfferEntity offer;
    /**
     * 询盘商铺信息
     */
    private StoreEntity store;

    /**
     * Null until setOffer is called; no fallback object is created.
     */
    public OfferEntity getOffer() {
        return offer;
    }

    /**
     * Null until setStore is called, whether or not an offer has been set.
     */
    public StoreEntity getStore() {
        return store;
    }

    public void setOffer(OfferEntity offer) {
        this.offer = offer;
    }

    public void setStore(StoreEntity store) {
        this.store = store;
    }

    /**
     * Offer record with the same fields as MyInquiryDetailInfo.OffersEntity plus is_expired. The
     * types of have_intention (a String here) and status (an int here) are swapped relative to
     * that class, so conversion is needed between them.
     */
    public static class OfferEntity {

        private String id;
        private String supplier_id;
        private String supplier_name;
        private String supplier_en_name;
        /**
         * A String here, so compare it as text rather than as the int used in the offers list.
         */
        private String have_intention;
        private int offer_status;
        private String last_time;
        private String add_time;
        private String price;
        private String contact_name;
        private String contact_mobile;
        private String contact_email;
        private String remark;
        /**
         * An int, so 0 is both the default and a possible real status; an unset status cannot be
         * told apart from 0.
         */
        private int status;
        private String vip_level;
        /**
         * Defaults to 0 when never set, so a missing value reads the same as an explicit 0.
         */
        private int is_expired;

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

        public String getHave_intention() {
            return have_intention;
        }

        public String getId() {
            return id;
        }

        public int getIs_expired() {
            return is_expired;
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

        public int getStatus() {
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

        public void setHave_intention(String have_intention) {
            this.have_intention = have_intention;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_expired(int is_expired) {
            this.is_expired = is_expired;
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

        public void setStatus(int status) {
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

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }
    }

    /**
     * Store profile whose ten fields are all strings, set and returned unchanged. None is parsed
     * or checked, so a value such as established or annual_sales keeps whatever format it was
     * given in.
     */
    public static class StoreEntity {

        private String store_name;
        private String region_name;
        private String level;
        private String supply_type;
        private String industry;
        private String established;
        private String employees;
        private String ability_of_foreign_trade;
        private String annual_sales;
        private String sales_market;

        public String getAbility_of_foreign_trade() {
            return ability_of_foreign_trade;
        }

        public String getAnnual_sales() {
            return annual_sales;
        }

        public String getEmployees() {
            return employees;
        }

        public String getEstablished() {
            return established;
        }

        public String getIndustry() {
            return industry;
        }

        public String getLevel() {
            return level;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getSales_market() {
            return sales_market;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getSupply_type() {
            return supply_type;
        }

        public void setAbility_of_foreign_trade(String ability_of_foreign_trade) {
            this.ability_of_foreign_trade = ability_of_foreign_trade;
        }

        public void setAnnual_sales(String annual_sales) {
            this.annual_sales = annual_sales;
        }

        public void setEmployees(String employees) {
            this.employees = employees;
        }

        public void setEstablished(String established) {
            this.established = established;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public void setSales_market(String sales_market) {
            this.sales_market = sales_market;
        }

        /**
         * Stores the name as given; a null or blank value is not replaced with any placeholder.
         */
        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setSupply_type(String supply_type) {
            this.supply_type = supply_type;
        }
    }
}
