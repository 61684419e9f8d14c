package com.lorderel.mbapp.bean;

/**
 * Product line of an order. String getters turn null into "" and store it; int fields read 0 when
 * unset.
 */
public class OrderCommodityDetailModel$Product {

    private String goods_id;
    private String name;
    private String goods_image;
    private String unit_price;
    private String quantity;
    /**
     * is_outstock, is_delete and is_shelves are ints while is_pack is a String, so each must be
     * compared with the matching type.
     */
    private int is_outstock;
    private String unit;
    private String name_en;
    private int is_delete;
    private int is_shelves;
    private String is_pack;
    private String pack_num;
    private String base_unit;

    public String getGoods_id() {
        if (goods_id == null) {
            goods_id = "";
        }
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        if (name == null) {
            name = "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoods_image() {
        if (goods_image == null) {
            goods_image = "";
        }
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    /**
     * unit_price and quantity are Strings defaulting to "", not "0". A caller computing totals
     * must handle the empty string before parsing.
     */
    public String getUnit_price() {
        if (unit_price == null) {
            unit_price = "";
        }
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getQuantity() {
        if (quantity == null) {
            quantity = "";
        }
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getIs_outstock() {
        return is_outstock;
    }

    public void setIs_outstock(int is_outstock) {
        this.is_outstock = is_outstock;
    }

    public String getUnit() {
        if (unit == null) {
            unit = "";
        }
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getName_en() {
        if (name_en == null) {
            name_en = "";
        }
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getIs_shelves() {
        return is_shelves;
    }

    public void setIs_shelves(int is_shelves) {
        this.is_shelves = is_shelves;
    }

    /**
     * Null becomes "", so an unset pack flag cannot be told apart from an empty one.
     */
    public String getIs_pack() {
        if (is_pack == null) {
            is_pack = "";
        }
        return is_pack;
    }

    public void setIs_pack(String is_pack) {
        this.is_pack = is_pack;
    }

    public String getPack_num() {
        if (pack_num == null) {
            pack_num = "";
        }
        return pack_num;
    }

    public void setPack_num(String pack_num) {
        this.pack_num = pack_num;
    }

    public String getBase_unit() {
        if (base_unit == null) {
            base_unit = "";
        }
        return base_unit;
    }

    public void setBase_unit(String base_unit) {
        this.base_unit = base_unit;
    }
}
