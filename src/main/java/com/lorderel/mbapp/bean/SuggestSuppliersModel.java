/*
 * Groups supplier entries for a search result page into five lists and one single entry, all of
 * the nested SuppliersModel type. Each list and the single entry are set and read as whole
 * objects. Nothing here fills, filters or links them, so any list may be null or empty, and
 * one_data need not appear in any list. SuppliersModel holds nine text fields describing one
 * supplier's offer of a goods item.
 */
package com.lorderel.mbapp.bean;

import java.util.List;

//搜索结果页-推荐供应商实体类
public class SuggestSuppliersModel {
    //推荐供应商
    private List<SuppliersModel> reco_supplier;

    //交期
    private List<SuppliersModel> deliverytime;

    //工厂
    private List<SuppliersModel> factory;

    /**
     * This is a single entry rather than a list, and it stays null unless setOne_data runs.
     */
    private SuppliersModel one_data;

    //报价
    private List<SuppliersModel> quotation;

    /**
     * trade has the same element type as the other lists and gets no extra handling.
     */
    private List<SuppliersModel> trade;

    /**
     * Each getter returns the stored list itself, so a caller that edits the returned list edits
     * this object's state.
     */
    public List<SuppliersModel> getDeliverytime() {
        return this.deliverytime;
    }

    public List<SuppliersModel> getFactory() {
        return this.factory;
    }

    public SuppliersModel getOne_data() {
        return this.one_data;
    }

    public List<SuppliersModel> getQuotation() {
        return this.quotation;
    }

    public List<SuppliersModel> getReco_supplier() {
        return this.reco_supplier;
    }

    public List<SuppliersModel> getTrade() {
        return this.trade;
    }

    /**
     * Each setter keeps the reference it is given, so the caller and this object share one list.
     */
    public void setDeliverytime(List<SuppliersModel> deliverytime) {
        this.deliverytime = deliverytime;
    }

    public void setFactory(List<SuppliersModel> factory) {
        this.factory = factory;
    }

    public void setOne_data(SuppliersModel one_data) {
        this.one_data = one_data;
    }

    public void setQuotation(List<SuppliersModel> quotation) {
        this.quotation = quotation;
    }

    public void setReco_supplier(List<SuppliersModel> reco_supplier) {
        this.reco_supplier = reco_supplier;
    }

    public void setTrade(List<SuppliersModel> trade) {
        this.trade = trade;
    }

    //推荐供应商实体类
    public static class SuppliersModel {
        /**
         * All nine fields are text, including ids and purity, so a numeric sort or comparison
         * needs parsing first.
         */
        private String casrn;
        private String delivery_time;
        private String goods_id;
        /**
         * goods_mol_id is separate from goods_id, and setting one leaves the other unchanged.
         */
        private String goods_mol_id;
        private String grade;
        private String purity;
        private String store_id;
        private String store_name;
        /**
         * supply_type is free text, and no set of allowed values is enforced here.
         */
        private String supply_type;

        public String getCasrn() {
            return this.casrn;
        }

        public String getDelivery_time() {
            return this.delivery_time;
        }

        public String getGoods_id() {
            return this.goods_id;
        }

        public String getGoods_mol_id() {
            return this.goods_mol_id;
        }

        public String getGrade() {
            return this.grade;
        }

        public String getPurity() {
            return this.purity;
        }

        public String getStore_id() {
            return this.store_id;
        }

        public String getStore_name() {
            return this.store_name;
        }

        public String getSupply_type() {
            return this.supply_type;
        }

        public void setCasrn(String casrn) {
            this.casrn = casrn;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_mol_id(String goods_mol_id) {
            this.goods_mol_id = goods_mol_id;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setPurity(String purity) {
            this.purity = purity;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setSupply_type(String supply_type) {
            this.supply_type = supply_type;
        }
    }
}
