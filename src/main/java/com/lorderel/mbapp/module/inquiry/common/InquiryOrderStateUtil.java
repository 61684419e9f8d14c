/*
 * Maps integer codes from inquiry data to the Chinese labels shown on screen: inquiry state, offer
 * state, certification level, complaint type and complaint status. Each method is a static switch,
 * and any code outside its listed cases returns an empty string.
 */
package com.lorderel.mbapp.module.inquiry.common;

public class InquiryOrderStateUtil {

    /**
     * 获取询单状态
     * @param orderState
     * @return
     */
    public static String getInquiryOrderState(int orderState) {
        // Inquiry states are numbered from 0 to 3; InquiryType.getStatus produces these values
        // from filter types.
        switch (orderState) {
            case 0:
                return "等待报价";
            case 1:
                return "已报价";
            case 2:
                return "已成功";
            case 3:
                return "已取消";
        }
        return "";
    }

    /**
     * 获取报价单状态
     * @param orderState
     * @return
     */
    public static String getOffferOrderState(int orderState){
        // Offer codes start at 1, not 0, so the same number means different things here and in
        // getInquiryOrderState: 1 is "已报价" for an inquiry but "等待报价" for an offer.
        switch (orderState){
            case 1:
                return "等待报价";
            case 2:
                return "已报价";
            case 3:
                return "接受报价";
            case 4:
                return "不接受报价";
            case 5:
                return "取消报价";

        }
        return "";
    }


    /**
     * 获取认证名称
     * @param state
     * @return
     */
    public static String getVip(int state){
        // Only 1 to 3 are mapped; 0 gives an empty label.
        switch (state){
            case 1:
                return "未认证";
            case 2:
                return "已认证";
            case 3:
                return "VIP供应商";
        }
        return "";
    }

    /**
     * 获取投诉类型
     * @param complainType
     * @return
     */
    public static String getComplainType(int complainType){
        // Code 0 maps to a visible label rather than an empty string.
        switch (complainType){
            case 0:
                return "无";
            case 1:
                return "不能提供此商品";
            case 2:
                return "垃圾询盘";
            case 3:
                return "不是我的目标客户";
            case 4:
                return "其它";
        }
        return "";
    }

    /**
     * 获取投诉状态
     * @param allegeState
     * @return
     */
    public static String getComplainStatus(int allegeState){
        // Codes run from -2 to 2; the negative values are final outcomes and 0 has its own label.
        switch (allegeState){
            case -2:
                return "已放弃";
            case -1:
                return "申诉失败";
            case 0:
                return "无";
            case 1:
                return "申诉处理中";
            case 2:
                return "申诉成功";
        }
        return "";
    }
}
