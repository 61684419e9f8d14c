/*
 * Constants for inquiry list filter types, plus the conversion from a filter type to the state
 * code sent as a string.
 */
package com.lorderel.mbapp.module.inquiry.common;

public class InquiryType {

    /**
     * 所有
     */
    public static final int TYPE_ALL = 0;

    /**
     * 等待报价
     */
    public static final int TYPE_NO_OFFERED = 1;

    /**
     * 已报价
     */
    public static final int TYPE_OFFERED = 2;

    /**
     * 已成功
     */
    public static final int TYPE_SUCCESS = 3;

    /**
     * 已取消
     */
    public static final int TYPE_CANCLED = 4;


    public static  String getStatus(int type){

       // TYPE_ALL gives an empty string, meaning no filter; other types shift down by one, so
       // TYPE_NO_OFFERED (1) becomes "0", the state getInquiryOrderState labels "等待报价".
       return  type ==0 ? "" : String.valueOf(type -1);

    }
}
