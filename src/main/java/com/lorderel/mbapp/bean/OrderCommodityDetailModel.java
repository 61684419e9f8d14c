/*
 * Holds the detail of one product order as a plain bean: order-level fields plus nested holders
 * for the delivery address, invoice data, pickup person, pickup site, goods line and a shipping
 * log entry. Every String getter replaces a null field with a default and writes it back, so after
 * the first read that field is no longer null. The add, payment, close, shipping, receive,
 * receive-expire and logistics time fields default to "0"; every other String, including
 * confirm_time, defaults to "". getPayment_price also cuts its stored value at the first period.
 * Nested objects and has_ flags are returned exactly as set, and only Pickup_info can be written
 * to an Android Parcel.
 */
package com.lorderel.mbapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品订单详情
 *
 */

public class OrderCommodityDetailModel {

    /**
     * String fields start null until a setter runs. A setter may store null again, and the next
     * get then puts the default back.
     */
    private String id;
    private String order_sn;
    private String add_time;
    private String payment_time;
    private String close_time;
    private String shipping_time;
    private String receive_time;
    private String confirm_time;
    /**
     * payment_type, shipping_type, status and carriage_master are ints, so an unset value reads as
     * 0. No getter maps or checks these codes.
     */
    private int payment_type;
    private int shipping_type;
    private String remark;
    private String consignee_start;
    private String consignee_end;
    /**
     * Kept as a String. The getter, not the setter, drops the fractional part.
     */
    private String payment_price;
    /**
     * Each has_ flag is stored separately from the nested object next to it. Nothing in this class
     * sets one from the other, so a flag can be true while its object is null.
     */
    private boolean has_address;
    private Address address;
    private boolean has_invoice_info;
    private Invoice_info invoice_info;
    private boolean has_shipping_log;
    private Pickup_info pickup_info;
    private boolean has_pickup_info;
    private boolean has_pickup_site;
    private Pickup_site pickup_site;
    private Shipping_log shipping_log;
    private Product goods;
    private int status;
    private String shipping_price;
    private String receive_expire_time;
    private int carriage_master;

    public int getCarriage_master() {
        return carriage_master;
    }

    public void setCarriage_master(int carriage_master) {
        this.carriage_master = carriage_master;
    }

    /**
     * Lazily swaps null for "" and keeps it, so the first call changes the bean's state and later
     * calls return that same empty value.
     */
    public String getId() {
        if (id == null) {
            id = "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        if (order_sn == null) {
            order_sn = "";
        }
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * Unlike id, an unset add_time becomes "0". A caller that parses it with Long.parseLong gets 0
     * rather than a NumberFormatException on "".
     */
    public String getAdd_time() {
        if (add_time == null) {
            add_time = "0";
        }
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPayment_time() {
        if (payment_time == null) {
            payment_time = "0";
        }
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getClose_time() {
        if (close_time == null) {
            close_time = "0";
        }
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getShipping_time() {
        if (shipping_time == null) {
            shipping_time = "0";
        }
        return shipping_time;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public String getReceive_time() {
        if (receive_time == null) {
            receive_time = "0";
        }
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    /**
     * This is the one time field that defaults to "" instead of "0", so parsing an unset
     * confirm_time as a number would throw.
     */
    public String getConfirm_time() {
        if (confirm_time == null) {
            confirm_time = "";
        }
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public int getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(int shipping_type) {
        this.shipping_type = shipping_type;
    }

    public String getRemark() {
        if (remark == null) {
            remark = "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getConsignee_start() {
        if (consignee_start == null) {
            consignee_start = "";
        }
        return consignee_start;
    }

    public void setConsignee_start(String consignee_start) {
        this.consignee_start = consignee_start;
    }

    public String getConsignee_end() {
        if (consignee_end == null) {
            consignee_end = "";
        }
        return consignee_end;
    }

    public void setConsignee_end(String consignee_end) {
        this.consignee_end = consignee_end;
    }

    /**
     * Returns the part before the first period and stores it back, so the fraction is lost for
     * good. For example, "12.50" becomes "12" and "12.99" also becomes "12", because the value is
     * truncated rather than rounded. A second call then returns "12" unchanged.
     */
    public String getPayment_price() {
        if (payment_price == null) {
            payment_price = "";
        }
        // The "" default skips the split and is returned as is.
        if (!payment_price.equals("")) {
            try {
                payment_price = payment_price.split("\\u002E")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return payment_price;
    }

    public void setPayment_price(String payment_price) {
        // Stores the raw text, including any fraction. The next getPayment_price call truncates
        // it.
        this.payment_price = payment_price;
    }

    public boolean isHas_address() {
        return has_address;
    }

    public void setHas_address(boolean has_address) {
        this.has_address = has_address;
    }

    /**
     * No default here: returns null if never set, unlike the String getters.
     */
    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public boolean isHas_invoice_info() {
        return has_invoice_info;
    }

    public void setHas_invoice_info(boolean has_invoice_info) {
        this.has_invoice_info = has_invoice_info;
    }

    public Invoice_info getInvoice_info() {
        return invoice_info;
    }

    public void setInvoice_info(Invoice_info invoice_info) {
        this.invoice_info = invoice_info;
    }

    public boolean isHas_shipping_log() {
        return has_shipping_log;
    }

    public void setHas_shipping_log(boolean has_shipping_log) {
        this.has_shipping_log = has_shipping_log;
    }

    public Pickup_info getPickup_info() {
        return pickup_info;
    }

    public void setPickup_info(Pickup_info pickup_info) {
        this.pickup_info = pickup_info;
    }

    public boolean isHas_pickup_info() {
        return has_pickup_info;
    }

    public void setHas_pickup_info(boolean has_pickup_info) {
        this.has_pickup_info = has_pickup_info;
    }

    public boolean isHas_pickup_site() {
        return has_pickup_site;
    }

    public void setHas_pickup_site(boolean has_pickup_site) {
        this.has_pickup_site = has_pickup_site;
    }

    public Pickup_site getPickup_site() {
        return pickup_site;
    }

    public void setPickup_site(Pickup_site pickup_site) {
        this.pickup_site = pickup_site;
    }

    public Shipping_log getShipping_log() {
        return shipping_log;
    }

    public void setShipping_log(Shipping_log shipping_log) {
        this.shipping_log = shipping_log;
    }

    public Product getGoods() {
        return goods;
    }

    public void setGoods(Product goods) {
        this.goods = goods;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Not truncated like payment_price, so "12.50" is returned as "12.50".
     */
    public String getShipping_price() {
        if (shipping_price == null) {
            shipping_price = "";
        }
        return shipping_price;
    }

    public void setShipping_price(String shipping_price) {
        this.shipping_price = shipping_price;
    }

    /**
     * Like the other order times, an unset value reads as "0".
     */
    public String getReceive_expire_time() {
        if (receive_expire_time == null) {
            receive_expire_time = "0";
        }
        return receive_expire_time;
    }

    public void setReceive_expire_time(String receive_expire_time) {
        this.receive_expire_time = receive_expire_time;
    }


    /**
     * Delivery address block. All five getters turn null into "" and store it, so display code
     * never sees null from them.
     */
    public static class Address {

        private String consignee;
        private String address;
        private String mobile_phone;
        private String order_eta_time;
        private String region_str;

        public String getConsignee() {
            if (consignee == null) {
                consignee = "";
            }
            return consignee;
        }

        public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

        public String getAddress() {
            if (address == null) {
                address = "";
            }
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile_phone() {
            if (mobile_phone == null) {
                mobile_phone = "";
            }
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getOrder_eta_time() {
            if (order_eta_time == null) {
                order_eta_time = "";
            }
            return order_eta_time;
        }

        public void setOrder_eta_time(String order_eta_time) {
            this.order_eta_time = order_eta_time;
        }

        public String getRegion_str() {
            if (region_str == null) {
                region_str = "";
            }
            return region_str;
        }

        public void setRegion_str(String region_str) {
            this.region_str = region_str;
        }
    }

    /**
     * Invoice data block. Each getter defaults null to "" and writes it back.
     */
    public static class Invoice_info {

        private String in_company_name;
        private String in_tax_no;
        private String in_invoice_address;
        private String in_bank_name;
        private String in_bank_no;

        public String getIn_company_name() {
            if (in_company_name == null) {
                in_company_name = "";
            }
            return in_company_name;
        }

        public void setIn_company_name(String in_company_name) {
            this.in_company_name = in_company_name;
        }

        public String getIn_tax_no() {
            if (in_tax_no == null) {
                in_tax_no = "";
            }
            return in_tax_no;
        }

        public void setIn_tax_no(String in_tax_no) {
            this.in_tax_no = in_tax_no;
        }

        public String getIn_invoice_address() {
            if (in_invoice_address == null) {
                in_invoice_address = "";
            }
            return in_invoice_address;
        }

        public void setIn_invoice_address(String in_invoice_address) {
            this.in_invoice_address = in_invoice_address;
        }

        public String getIn_bank_name() {
            if (in_bank_name == null) {
                in_bank_name = "";
            }
            return in_bank_name;
        }

        public void setIn_bank_name(String in_bank_name) {
            this.in_bank_name = in_bank_name;
        }

        public String getIn_bank_no() {
            if (in_bank_no == null) {
                in_bank_no = "";
            }
            return in_bank_no;
        }

        public void setIn_bank_no(String in_bank_no) {
            this.in_bank_no = in_bank_no;
        }
    }

    /**
     * The only nested type that implements Parcelable, so it is the only one that can travel in a
     * Bundle or Intent. The public no-arg constructor serves plain creation, and the protected one
     * serves unparcelling.
     */
    public static class Pickup_info implements Parcelable {

        private String pk_consigneer;
        private String pk_mobile;
        private String pk_car_number;
        private String pk_consigneer_sn;
        private String pk_shipping_name;

        public Pickup_info() {
        }

        public String getPk_consigneer() {
            if (pk_consigneer == null) {
                pk_consigneer = "";
            }
            return pk_consigneer;
        }

        public void setPk_consigneer(String pk_consigneer) {
            this.pk_consigneer = pk_consigneer;
        }

        public String getPk_mobile() {
            if (pk_mobile == null) {
                pk_mobile = "";
            }
            return pk_mobile;
        }

        public void setPk_mobile(String pk_mobile) {
            this.pk_mobile = pk_mobile;
        }

        public String getPk_car_number() {
            if (pk_car_number == null) {
                pk_car_number = "";
            }
            return pk_car_number;
        }

        public void setPk_car_number(String pk_car_number) {
            this.pk_car_number = pk_car_number;
        }

        public String getPk_consigneer_sn() {
            if (pk_consigneer_sn == null) {
                pk_consigneer_sn = "";
            }
            return pk_consigneer_sn;
        }

        public void setPk_consigneer_sn(String pk_consigneer_sn) {
            this.pk_consigneer_sn = pk_consigneer_sn;
        }

        public String getPk_shipping_name() {
            if (pk_shipping_name == null) {
                pk_shipping_name = "";
            }
            return pk_shipping_name;
        }

        public void setPk_shipping_name(String pk_shipping_name) {
            this.pk_shipping_name = pk_shipping_name;
        }


        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes raw fields rather than getters, so unread nulls are written as null and come
            // back as null. The getter defaults then apply again after reading. The order here
            // must match the Parcel constructor exactly, because a Parcel holds no field names:
            // swapping two lines would put, for instance, the mobile into the car number.
            dest.writeString(this.pk_consigneer);
            dest.writeString(this.pk_mobile);
            dest.writeString(this.pk_car_number);
            dest.writeString(this.pk_consigneer_sn);
            dest.writeString(this.pk_shipping_name);
        }

        protected Pickup_info(Parcel in) {
            // Reads in the same five-field order that writeToParcel wrote.
            this.pk_consigneer = in.readString();
            this.pk_mobile = in.readString();
            this.pk_car_number = in.readString();
            this.pk_consigneer_sn = in.readString();
            this.pk_shipping_name = in.readString();
        }

        /**
         * Android finds this static field by name to rebuild instances. createFromParcel delegates
         * to the protected constructor above.
         */
        public static final Creator<Pickup_info> CREATOR = new Creator<Pickup_info>() {
            @Override
            public Pickup_info createFromParcel(Parcel source) {
                return new Pickup_info(source);
            }

            @Override
            public Pickup_info[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new Pickup_info[size];
            }
        };
    }

    /**
     * Pickup site block. All four getters default null to "" and keep it.
     */
    public static class Pickup_site {

        private String ps_address;
        private String ps_linkman;
        private String ps_site_name;
        private String ps_linkphone;

        public String getPs_address() {
            if (ps_address == null) {
                ps_address = "";
            }
            return ps_address;
        }

        public void setPs_address(String ps_address) {
            this.ps_address = ps_address;
        }

        public String getPs_linkman() {
            if (ps_linkman == null) {
                ps_linkman = "";
            }
            return ps_linkman;
        }

        public void setPs_linkman(String ps_linkman) {
            this.ps_linkman = ps_linkman;
        }

        public String getPs_site_name() {
            if (ps_site_name == null) {
                ps_site_name = "";
            }
            return ps_site_name;
        }

        public void setPs_site_name(String ps_site_name) {
            this.ps_site_name = ps_site_name;
        }

        public String getPs_linkphone() {
            if (ps_linkphone == null) {
                ps_linkphone = "";
            }
            return ps_linkphone;
        }

        public void setPs_linkphone(String ps_linkphone) {
            this.ps_linkphone = ps_linkphone;
        }
    }

    /**
     * Goods line of the order. Price, quantity and pack fields are Strings, and is_outstock,
     * is_delete and is_shelves are ints that read 0 when unset.
     */
    public static class Product {

        private String goods_id;
        private String name;
        private String goods_image;
        private String unit_price;
        private String quantity;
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
         * Returned with any fraction intact; only the order's payment price is cut at the period.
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

        /**
         * Quantity is text, so "" is returned when unset rather than 0.
         */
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
         * Unlike the int flags above, is_pack is a String and defaults to "".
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

    /**
     * One logistics entry. Its time defaults to "0" like the order time fields, and its title
     * defaults to "".
     */
    public static class Shipping_log {

        private String logistics_time;
        private String logistics_title;

        public String getLogistics_time() {
            if (logistics_time == null) {
                logistics_time = "0";
            }
            return logistics_time;
        }

        public void setLogistics_time(String logistics_time) {
            this.logistics_time = logistics_time;
        }

        public String getLogistics_title() {
            if (logistics_title == null) {
                logistics_title = "";
            }
            return logistics_title;
        }

        public void setLogistics_title(String logistics_title) {
            this.logistics_title = logistics_title;
        }
    }
}
