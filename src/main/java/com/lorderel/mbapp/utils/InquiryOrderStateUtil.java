/*
 * Maps numeric inquiry states and complaint statuses to Chinese display labels, and gives the
 * empty string for any code without a case.
 */
package com.lorderel.mbapp.utils;

public class InquiryOrderStateUtil {


    public static String getInquiryOrderState(int role, int state){

        // Role 0 takes the first label of each pair, and any other role takes the second. For
        // example, state 2 gives "已审核" for role 0 and "已报价/已回复" for role 1. States such as 4, 6 or
        // 7 have no case and yield "".
        String str = "";
        switch (state){
            case -3:
                str = role == 0 ? "无效询盘" : "供应商取消";
                break;
            case -2:
                // For state -2 only non-zero roles get a label; role 0 gets "".
                str = role == 0 ? "" : "已过期";
                break;
            case -1:
                str = role == 0 ? "询盘失败" : "采购商删除";
                break;
            case 0:
                str = role == 0 ? "已提交" : "待接受";
                break;
            case 1:
                str = role == 0 ? "买家提交" : "处理中";
                break;
            case 2:
                str = role == 0 ? "已审核" : "已报价/已回复";
                break;
            case 3:
                str = role == 0 ? "待处理" : "已完成";
                break;
            // States 5, 8 and 9 have labels only for role 0; every other role gets "".
            case 5:
                str = role == 0 ? "供应商回复" : "";
                break;
            case 8:
                str = role == 0 ? "询盘成功" : "";
                break;
            case 9:
                str = role == 0 ? "已完成" : "";
                break;
            // Case -4 sits after 9, but switch order does not affect the result.
            case -4:
                str = role == 0 ? "" : "后台删除";
                break;
        }

        return str;
    }

    public static String getComplainStatus(int status){

        // Only statuses -2 to 2 have labels. Anything else, such as 3, returns "".
        String string = "";
        switch (status){
            case 0:
                string = "无";
                break;
            case -1:
                string = "申诉失败";
                break;
            case -2:
                string = "已放弃";
                break;
            case 2:
                string = "申诉成功";
                break;
            case 1:
                string = "申诉处理中";
                break;
        }
        return string;



    }


}
