/*
 * Holds the app's shared constants, grouped by purpose: login routing, search entry, inquiry and
 * fee types, supplier tiers, favourite sources and route kinds, plus one date pattern and two int
 * list-item kinds. Most codes are short digit strings, and the same text recurs across groups; "1"
 * alone is the value of twelve fields. A value therefore only has meaning next to the field or key
 * it was read from. Compare these strings with equals.
 */
package com.lorderel.mbapp.constant;

public class Constants {

    /**
     * This is a SimpleDateFormat-style pattern with a 24-hour clock and a space before three-digit
     * milliseconds, so 5 ms renders as "005".
     */
    public static final String MS_FORMART = "yyyy-MM-dd HH:mm:ss SSS"; //毫秒

    public final static String LOGIN_TYPE_NO = "no"; // 正常
    //登陆转go的类型
    public final static String LOGIN_TYPE_COLLECT = "collect";//收藏
    public final static String LOGIN_TYPE_CUSTOM = "custom";//报关信息
    public final static String LOGIN_TYPE_ONE = "one";//一键询盘
    /**
     * The login page code LOGIN_PAGE_MINE has this same text, "mine", so a check against the wrong
     * group would still match.
     */
    public final static String LOGIN_TYPE_MINE = "mine";//我的询盘
    public final static String LOGIN_TYPE_DEMAND = "demand";//我的需求
    //设置中的登录事件
    public final static String LOGIN_TYPE_SETTING_PWD = "pwd";//调用修改密码
    public final static String LOGIN_TYPE_SETTING_DETAIL = "detail";//调用个人信息
    public final static String LOGIN_TYPE_MSG = "msg";//调用消息设置
    /**
     * Its text differs from LOGIN_TYPE_DEMAND ("demand") even though both carry the same
     * description.
     */
    public final static String LOGIN_TYPE_MINEDEMAND = "minedemand";//我的需求

    // 发起登录的页面
    public final static String LOGIN_PAGE_CAS = "cas";
    public final static String LOGIN_PAGE_INDEX = "index";
    public final static String LOGIN_PAGE_MAIN = "main";
    public final static String LOGIN_PAGE_MINE = "mine";
    public final static String LOGIN_PAGE_SEARCH = "search";
    public final static String LOGIN_PAGE_SETTING = "setting";
    public final static String LOGIN_PAGE_SUPPLY = "supply";
    public final static String LOGIN_PAGE_WIKI = "wiki";
    public final static String LOGIN_PAGE_WIKIINDEX = "wikiindex";

    /**
     * The page modes "1" to "3" are digit strings, while the two mode strings after them are
     * words.
     */
    public static final String TYPE_REG = "1";
    public static final String TYPE_ACCOUNT = "2";
    public static final String TYPE_FINDPWD = "3";
    public static final String TYPE_RESULTMODE = "result";
    public static final String TYPE_SEARCHMODE = "search";


    public static final String FROM_TYPE_SEARCHITEM = "0";
    public static final String FROM_TYPE_SEARCHCAS = "1";

    /** 进入搜索的类型 */
    public static final String SEARCHTYPE_KEY = "searchType";
    public static final String SEARCHTYPE_COMPRODUCT = "1";
    public static final String SEARCHTYPE_DICTIONARY = "2";

    // 标记是否登陆
    public final static String LOGIN_OFF = "0";//未登陆
    public final static String LOGIN_ON = "1";//登陆

    // 采购发布询盘类型
    public static final String BUYTYPE_SUPPLY = "1"; // 发布供应
    public static final String BUYTYPE_BUY = "3"; // 发布采购

    // 点击发布询盘入口FEETYPE的类型
    public static final String FEE_TYPE_NO = "0"; // 发询盘默认支付
    public static final String FEE_TYPE_BUY = "1"; // 采购询盘支付
    public static final String FEE_TYPE_SUPPLY = "2"; // 供应询盘支付

    // 供应商服务等级
    public static final String VIP_LEVEL_NO = "1";
    public static final String VIP_LEVEL_VER = "2";
    public static final String VIP_LEVEL_VIP = "3";

    // 供应商验证等级
    public static final String ACCOUNT_VER_NO = "0";
    public static final String ACCOUNT_VER_PHONE = "1";

    // 消息类型
    public static final String MSG_TYPE_INQUIRE = "1";
    public static final String MSG_TYPE_NOTICE = "2";
    public static final String MSG_TYPE_NEWS = "3";

    // 收藏来源
    public static final String MOLDATA_CUSTOMS = "customs";
    public static final String MOLDATA_MSDS = "msds";
    public static final String MOLDATA_TOXIC = "toxic";
    public static final String MOLDATA_NMR = "hnmr";
    public static final String MOLDATA_PC = "properties";
    public static final String MOLDATA_PHY = "phyinfo";
    public static final String MOLDATA_UPDOWN = "precursor";
    public static final String MOLDATA_ROUTE = "synthetise";
    public static final String MOLDATA_SECURITY = "safetyinfo";

    // 供应商类型
    /** 供应商类型1 */
    public static final String SUPPLIER_TYPE_FAC = "1"; // 生产厂商
    /** 供应商类型2 */
    public static final String SUPPLIER_TYPE_MAD = "2"; // 医药中间体
    /** 供应商类型3 */
    public static final String SUPPLIER_TYPE_REA = "3"; // 试剂
    /** 供应商类型4 */
    public static final String SUPPLIER_TYPE_TRA = "4"; // 贸易商

    // 供应商等级
    /** 供应商级别012 */
    public static final String SUPPLIER_LEVEL_REG = "012"; // 普通供应商
    public static final String SUPPLIER_LEVEL_VER_3 = "3"; // 认证供应商
    public static final String SUPPLIER_LEVEL_VER_4 = "4"; // 认证供应商
    public static final String SUPPLIER_LEVEL_VIP_5 = "5"; // VIP供应商
    public static final String SUPPLIER_LEVEL_VIP_6 = "6"; // VIP供应商

    // 获取我的询盘数据刷新/取数
    public final static String MINE_REFLASH = "1";// 刷新
    public final static String MINE_GET_COUNT = "2";// 取总数
    public final static String MINE_REFLASH_COUNT = "3";// 刷新取总数
    // 路线类型
    public final static String ROUTE_TYPE_DOWN = "down";
    public final static String ROUTE_TYPE_UPPER = "upper";
    public final static String ROUTE_TYPE_YIELD = "yield";

    /**监管账户类型*/
    public static final String ACCOUNT_TYPE_SUPPLIER = "1";
    public static final String ACCOUNT_TYPE_BUYER = "0";


    /**列表项类型：普通项与分组头*/
    public static final int ITEM=0,SECTION = 1;

}
