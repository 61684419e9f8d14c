/*
 * String codes shared across the app: account flow types, supplier types and levels, message and
 * buy types, fee types, a millisecond timestamp pattern, search keys and modes, and data section
 * tags. Every value is a String, so compare it with equals rather than as a number.
 */
package com.lorderel.mbapp.utils;

/**
 * 常量存放类
 *
 */
public class Constants {

    // 类型设置
    public static final String TYPE_ACCOUNT = "1";  //账号登录
    public static final String TYPE_REG = "2"; //注册
    public static final String TYPE_FINDPWD = "3";//找回密码

    //供应商类型
    public static final String SUPPLIER_TYPE_FAC = "1";//生产厂商
    public static final String SUPPLIER_TYPE_MAD = "2";//生物医药厂商
    public static final String SUPPLIER_TYPE_REA = "3";//科研单位
    public static final String SUPPLIER_TYPE_TRA = "4";//经销商

    //供应商星级
    public static final String SUPPLIER_LEVEL_REG = "012";//认证成功
    public static final String SUPPLIER_LEVEL_VER_3 = "3";//资质核实
    public static final String SUPPLIER_LEVEL_VER_4 = "4";//实地认证
    public static final String SUPPLIER_LEVEL_VIP_5 = "5";//VIP
    public static final String SUPPLIER_LEVEL_VIP_6 = "6";//VIP

    //消息类型
    public static final String MSG_TYPE_PRODUCT = "1"; //产品资讯
    public static final String MSG_TYPE_NOTICE = "2"; //系统公告
    public static final String MSG_TYPE_NEWS = "3"; //市场快讯
    public static final String MSG_TYPE_ORDER = "4"; //订单消息
    public static final String MSG_TYPE_INQUIRE = "5"; //询盘消息

    /**
     * The buy types use "1" and "3"; no constant here has the value "2".
     */
    public static final String BUYTYPE_SUPPLY = "1"; //供应消息
    public static final String BUYTYPE_BUY = "3"; //求购消息

    // 百宝箱收费方式 0:免费，1:采购功能，2:供应功能
    public static final String FEE_TYPE_NO = "0";
    public static final String FEE_TYPE_BUY = "1";
    public static final String FEE_TYPE_SUPPLY = "2";


    /**
     * A SimpleDateFormat pattern of date, 24-hour time and then milliseconds after a space, so
     * each stamp ends in three millisecond digits.
     */
    public static final String MS_FORMART = "yyyy-MM-dd HH:mm:ss SSS";


    // 搜索类型
    public static final String SEARCHTYPE_KEY = "searchType";
    public static final String SEARCHTYPE_COMPRODUCT = "1";
    public static final String SEARCHTYPE_DICTIONARY = "2";

    /**
     * The two mode strings are words rather than digit codes, unlike most constants here.
     */
    public static final String TYPE_RESULTMODE = "result";
    public static final String TYPE_SEARCHMODE = "search";
    /**
     * These six constants are lowercase tag strings. Their exact spelling matters wherever they
     * are matched with equals.
     */
    public static final String MOLDATA_SECURITY = "safetyinfo";
    public static final String MOLDATA_MSDS = "msds";
    public static final String MOLDATA_PC = "properties";
    public static final String MOLDATA_NMR = "hnmr";
    public static final String MOLDATA_ROUTE = "synthetise";
    public static final String MOLDATA_UPDOWN = "precursor";
}
