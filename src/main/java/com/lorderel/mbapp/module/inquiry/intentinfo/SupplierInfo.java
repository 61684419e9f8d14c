/*
 * Holds one supplier's store, region and quoted goods so they can travel between Android
 * components as a Parcelable. writeToParcel writes the nine string fields and then the goods list.
 * The Parcel constructor, reached through CREATOR, reads them back in the same sequence. The
 * nested GoodsDataEntity holds one quoted item's prices and spec and is Serializable rather than
 * Parcelable, which decides how the list is written.
 */
package com.lorderel.mbapp.module.inquiry.intentinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 刀豆报价得意向商户信息实体类
 *
 */
public class SupplierInfo implements Parcelable {
    private String store_id;
    private String store_name;
    private String en_store_name;
    private String region_name;
    private String region_en_name;
    private String supply_type;
    private String is_label;
    private String purity;
    private String vip_level;
    /**
     * writeList writes these entries as Serializable values, since GoodsDataEntity does not
     * implement Parcelable.
     */
    private List<GoodsDataEntity> goods_data;


    /**
     * Reads the fields in exactly the order writeToParcel writes them, with vip_level before
     * purity, unlike the field declarations. Changing one order without the other shifts every
     * later string into the wrong field.
     */
    protected SupplierInfo(Parcel in) {
        store_id = in.readString();
        store_name = in.readString();
        en_store_name = in.readString();
        region_name = in.readString();
        region_en_name = in.readString();
        supply_type = in.readString();
        is_label = in.readString();
        vip_level = in.readString();
        purity = in.readString();
        // A fresh ArrayList is needed because readList appends into an existing list. The class
        // loader of GoodsDataEntity lets the Serializable entries be resolved.
        goods_data = new ArrayList<GoodsDataEntity>();
        in.readList(goods_data,GoodsDataEntity.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel and to size
     * arrays of them.
     */
    public static final Creator<SupplierInfo> CREATOR = new Creator<SupplierInfo>() {
        @Override
        public SupplierInfo createFromParcel(Parcel in) {
            return new SupplierInfo(in);
        }

        @Override
        public SupplierInfo[] newArray(int size) {
            return new SupplierInfo[size];
        }
    };

    /**
     * The no-argument constructor leaves every field null, including goods_data, for code that
     * fills the object through setters.
     */
    public SupplierInfo(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEn_store_name() {
        return en_store_name;
    }

    public List<GoodsDataEntity> getGoods_data() {
        return goods_data;
    }

    public String getIs_label() {
        return is_label;
    }

    public String getPurity() {
        return purity;
    }

    public String getRegion_en_name() {
        return region_en_name;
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

    public void setEn_store_name(String en_store_name) {
        this.en_store_name = en_store_name;
    }

    /**
     * The list is stored as given, so later changes by the caller show up here and in the next
     * parcel.
     */
    public void setGoods_data(List<GoodsDataEntity> goods_data) {
        this.goods_data = goods_data;
    }

    public void setIs_label(String is_label) {
        this.is_label = is_label;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public void setRegion_en_name(String region_en_name) {
        this.region_en_name = region_en_name;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(store_id);
        dest.writeString(store_name);
        dest.writeString(en_store_name);
        dest.writeString(region_name);
        dest.writeString(region_en_name);
        dest.writeString(supply_type);
        dest.writeString(is_label);
        dest.writeString(vip_level);
        dest.writeString(purity);
        dest.writeList(goods_data);
    }


    /**
     * Holder for one quoted item. Prices in RMB and USD and the weight unit are kept as strings,
     * so no numeric parsing happens here.
     */
    public static class GoodsDataEntity implements java.io.Serializable {
        private String goods_id;
        private String price_rmb;
        private String price_usd;
        private String spec_1;
        private String weight_unit;

        public String getGoods_id() {
            return goods_id;
        }

        public String getPrice_rmb() {
            return price_rmb;
        }

        public String getPrice_usd() {
            return price_usd;
        }

        public String getSpec_1() {
            return spec_1;
        }

        public String getWeight_unit() {
            return weight_unit;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setPrice_rmb(String price_rmb) {
            this.price_rmb = price_rmb;
        }

        public void setPrice_usd(String price_usd) {
            this.price_usd = price_usd;
        }

        public void setSpec_1(String spec_1) {
            this.spec_1 = spec_1;
        }

        public void setWeight_unit(String weight_unit) {
            this.weight_unit = weight_unit;
        }
    }
}
