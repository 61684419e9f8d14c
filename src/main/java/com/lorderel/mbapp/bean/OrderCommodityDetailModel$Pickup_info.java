package com.lorderel.mbapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pickup person details, Parcelable so it can be passed between Android components. Getters turn
 * null fields into "".
 */
public class OrderCommodityDetailModel$Pickup_info implements Parcelable {

    private String pk_consigneer;
    private String pk_mobile;
    private String pk_car_number;
    private String pk_consigneer_sn;
    private String pk_shipping_name;

    /**
     * Fields stay null until set; the getters then return "".
     */
    public OrderCommodityDetailModel$Pickup_info() {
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
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Raw fields are written, not getters, so a null survives the round trip as null. This
        // order must match the reads in the Parcel constructor exactly; reordering one side alone
        // swaps values between fields.
        dest.writeString(this.pk_consigneer);
        dest.writeString(this.pk_mobile);
        dest.writeString(this.pk_car_number);
        dest.writeString(this.pk_consigneer_sn);
        dest.writeString(this.pk_shipping_name);
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them.
     */
    protected OrderCommodityDetailModel$Pickup_info(Parcel in) {
        this.pk_consigneer = in.readString();
        this.pk_mobile = in.readString();
        this.pk_car_number = in.readString();
        this.pk_consigneer_sn = in.readString();
        this.pk_shipping_name = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so renaming it breaks
     * reading.
     */
    public static final Creator<OrderCommodityDetailModel$Pickup_info> CREATOR = new Creator<OrderCommodityDetailModel$Pickup_info>() {
        @Override
        public OrderCommodityDetailModel$Pickup_info createFromParcel(Parcel source) {
            return new OrderCommodityDetailModel$Pickup_info(source);
        }

        @Override
        public OrderCommodityDetailModel$Pickup_info[] newArray(int size) {
            return new OrderCommodityDetailModel$Pickup_info[size];
        }
    };
}
