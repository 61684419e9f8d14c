/*
 * Mutable data model for one page of supplier results, filled through setters. The top level holds
 * the supplier total, the stores on the page and an OptionsEntity with the filter choices; each
 * store carries its own list of GooddataInfo goods. The three option kinds share KeyValueEntity,
 * so code that shows a key/value pair can treat them alike. Only RegionIdEntity nests further,
 * through children, forming a tree of any depth.
 */
package com.lorderel.mbapp.entity.supplier;

import com.lorderel.mbapp.entity.GooddataInfo;

import java.util.List;

/**
 * One page of the supplier list: the stores on it, the total number of suppliers, and the filter
 * options (supplier type, spec, region) that the filter screens offer.
 */
public class SupplierListInfo {

    /** CAS number of the listed molecule. */
    private String cas_no;

    /**
     * Total supplier count, kept separate from stores, which holds only this page's rows; 0 when
     * never set.
     */
    private int supplier_count;

    /**
     * Rows of this page in the order given; null until setStores runs.
     */
    private List<StoresEntity> stores;

    /**
     * Filter choices for the filter screens; null until setOptions runs.
     */
    private OptionsEntity options;

    public String getCas_no() {
        return cas_no;
    }

    public OptionsEntity getOptions() {
        return options;
    }

    public List<StoresEntity> getStores() {
        return stores;
    }

    public int getSupplier_count() {
        return supplier_count;
    }

    public void setOptions(OptionsEntity options) {
        this.options = options;
    }

    public void setStores(List<StoresEntity> stores) {
        this.stores = stores;
    }

    public void setSupplier_count(int supplier_count) {
        this.supplier_count = supplier_count;
    }

    /**
     * Filter options. Each entry has a key (sent back as the filter) and a value (shown); regions
     * nest through children.
     */
    public static class OptionsEntity {

        /**
         * Each option list is null until its setter runs; supply_type and specs are flat lists,
         * while region_id is a tree.
         */
        private List<SupplyTypeEntity> supply_type;

        private List<SpecsEntity> specs;

        private List<RegionIdEntity> region_id;

        public List<RegionIdEntity> getRegion_id() {
            return region_id;
        }

        public List<SpecsEntity> getSpecs() {
            return specs;
        }

        public List<SupplyTypeEntity> getSupply_type() {
            return supply_type;
        }

        public void setRegion_id(List<RegionIdEntity> region_id) {
            this.region_id = region_id;
        }

        public void setSpecs(List<SpecsEntity> specs) {
            this.specs = specs;
        }

        public void setSupply_type(List<SupplyTypeEntity> supply_type) {
            this.supply_type = supply_type;
        }

        /** A filter option: key 取值, value 显示的名称. */
        public static class KeyValueEntity {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Adds no fields: a SupplyTypeEntity is just a key/value pair, given its own type so the
         * option lists cannot be mixed.
         */
        public static class SupplyTypeEntity extends KeyValueEntity {
        }

        /**
         * Same shape as SupplyTypeEntity, used for the spec choices.
         */
        public static class SpecsEntity extends KeyValueEntity {
        }

        /**
         * A region node: its key and value describe it, and children holds sub-regions of the same
         * type, which can hold their own to any depth. A node whose children was never set has
         * null there.
         */
        public static class RegionIdEntity extends KeyValueEntity {
            private List<RegionIdEntity> children;

            public List<RegionIdEntity> getChildren() {
                return children;
            }

            public void setChildren(List<RegionIdEntity> children) {
                this.children = children;
            }
        }
    }

    /**
     * One store in the list. allow_inquiry is 1 when an inquiry may be sent; 0 to -3 name the
     * reason it may not. supply_type and vip_level are numbers in text.
     */
    public static class StoresEntity {
        /**
         * Store identity and display text; each is null when not set.
         */
        private String store_id;
        private String store_name;
        private String region_name;
        /**
         * vip_level and supply_type are strings although they hold numbers, so a check must
         * compare text or parse first; the text "2" is not equal to the int 2.
         */
        private String vip_level;
        private String supply_type;
        /**
         * is_label is an int flag holding whatever number was set; 0 when never set.
         */
        private int is_label;
        /**
         * Since an int defaults to 0, a store with no value set reads as one that may not be
         * inquired, not as allowed (1).
         */
        private int allow_inquiry;
        private String purity;
        /**
         * Goods offered by this store, as GooddataInfo rows; null until setGoods_data runs.
         */
        private List<GooddataInfo> goods_data;

        public int getAllow_inquiry() {
            return allow_inquiry;
        }

        public List<GooddataInfo> getGoods_data() {
            return goods_data;
        }

        public int getIs_label() {
            return is_label;
        }

        public String getPurity() {
            return purity;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getSupply_type() {
            return supply_type;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setAllow_inquiry(int allow_inquiry) {
            this.allow_inquiry = allow_inquiry;
        }

        public void setGoods_data(List<GooddataInfo> goods_data) {
            this.goods_data = goods_data;
        }

        public void setIs_label(int is_label) {
            this.is_label = is_label;
        }

        public void setPurity(String purity) {
            this.purity = purity;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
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

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }
    }
}
