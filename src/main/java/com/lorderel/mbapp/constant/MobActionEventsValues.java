/*
 * Holds the detail strings reported with an analytics event, each naming the button, list entry or
 * option acted on. The part of a constant's name after VALUES_ names the MobActionEvents id it
 * belongs with, so VALUES_MINEINQUIRY_WAIT goes with EVENTID_MINEINQUIRY. A few constants break
 * this pattern, and they are noted where they sit. Texts such as "back", "cancle", "item",
 * "phone", "post" and "confirm" repeat across many groups, so a value identifies an action only
 * together with its event id.
 */
package com.lorderel.mbapp.constant;

/**
 * 用于在Umeng后台设置Values数据，百科、主页、我的、搜索、供货、需求、设置
 */
public class MobActionEventsValues {
    /**
     * 百科
     */
    public static final String VALUES_WIKI_MSG = "msg";
    public static final String VALUES_WIKI_SEARCH = "search";
    public static final String VALUES_WIKI_HOT = "hot";
    /**
     * 主页
     */
    public static final String VALUES_INDEX_BANNER = "banner";
    public static final String VALUES_INDEX_MSG = "msg";
    public static final String VALUES_INDEX_SEARCH = "search";
    public static final String VALUES_INDEX_HOTPRODUCT = "hotproduct";
    /**
     * The list-entry texts below all differ from the top-bar value "demand", including
     * "postdemand", so the two entry points are counted apart.
     */
    public static final String VALUES_INDEX_POSTDEMAND = "postdemand";   //列表中的发布求购入口
    public static final String VALUES_INDEX_MINECOLLECT = "minecollect";  //列表中的我的收藏入口
    public static final String VALUES_INDEX_MINEINQUIRY = "mineinquiry";   //列表中的站内消息入口
    public static final String VALUES_INDEX_RECOMMENT = "recomment";  //列表中的好评入口
    public static final String VALUES_INDEX_BROWSE = "browse";   //列表中的足迹入口
    public static final String VALUES_INDEX_DEMAND = "demand"; //顶部的需求按钮

    /**
     * 我的
     */
    public static final String VALUES_MINE_DEMAND = "demand";
    public static final String VALUES_MINE_INQUIRY = "inquiry";
    public static final String VALUES_MINE_MSG = "msg";
    public static final String VALUES_MINE_COLLECT = "collect";
    public static final String VALUES_MINE_SET = "set";
    public static final String VALUES_MINE_PERSONALDETAIL = "personaldetail";
    public static final String VALUES_MINE_MANAGE = "manage";

    /**
     * 搜索
     */
    public static final String VALUES_SEARCHPAGE_HOTKEY = "hotkey";
    public static final String VALUES_SEARCHPAGE_REMOVE = "remove";
    public static final String VALUES_SEARCHPAGE_CHANGE = "change";
    public static final String VALUES_SEARCHPAGE_HISTORY = "history";
    public static final String VALUES_SEARCHPAGE_BACK = "back";
    /**
     * This constant carries an EVENTID prefix but sits among the search page values. Its text
     * equals MobActionEvents.EVENTID_SEARCHRESULT, so used as either an id or a value it gives the
     * same "searchresult".
     */
    public static final String EVENTID_SEARCHRESULT = "searchresult";

    /**
     * 供货
     */
    public static final String VALUES_INPUTINQUIRY_CANCLE = "cancle";
    public static final String VALUES_INPUTINQUIRY_POST = "post";
    public static final String VALUES_SELLECTSUPPLY_CANCLE = "cancle";
    /**
     * These are fixed strings, so the option values from location to spec name which option was
     * touched; they carry no chosen setting.
     */
    public static final String VALUES_SELLECTSUPPLY_LOCATION = "location";  //定位开关
    public static final String VALUES_SELLECTSUPPLY_TYPE = "type"; //优先类型选择
    public static final String VALUES_SELLECTSUPPLY_PRICE = "price";    //价格选择
    public static final String VALUES_SELLECTSUPPLY_PURITY = "purity";  //纯度 含量
    public static final String VALUES_SELLECTSUPPLY_SPEC = "spec";  //包装规格
    public static final String VALUES_SELLECTSUPPLY_CONFIRM = "confirm";    //确定发布
    public static final String VALUES_SELLECTSUPPLY_NEXT = "next";
    public static final String VALUES_SELLECTSUPPLY_DEFAULT = "default"; //默认
    /**
     * These values pair with EVENTID_QUERYSUPPLY. The text "post" is also used by the
     * input-inquiry, demand and offer-edit groups.
     */
    public static final String VALUES_QUERYSUPPLY_POST = "post";
    public static final String VALUES_QUERYSUPPLY_CARD = "card";


    /**
     * 供货商
     */
    public static final String EVENTID_OFFERDETAIL_PHONE = "phone";
    public static final String EVENTID_OFFERDETAIL_ACCEPT = "accept";
    public static final String EVENTID_OFFERDETAIL_SUPPLY = "supply";

    /**
     * 需求
     */
    public static final String VALUES_CUSDEMAND_CANCLE = "cancle";
    public static final String VALUES_CUSDEMAND_ITEM = "item";  //列表
    public static final String VALUES_DEMAND_CONFIRM = "confirm"; //发布需求确认
    public static final String VALUES_CUSDEMAND_CUSTOM = "custom";//列表中的云报关
    public static final String VALUES_CUSDEMAND_WAIT = "wait";//待报价
    public static final String VALUES_CUSDEMAND_OFFER = "offer";//报价中
    public static final String VALUES_CUSDEMAND_SUCCESS = "success";//成功
    public static final String VALUES_CUSDEMAND_POST = "post";//排序
    public static final String VALUES_CUSDEMANDDETAIL_CUSTOM = "custom";
    public static final String VALUES_CUSDEMANDDETAIL_PHONE = "phone";//拨打电话
    public static final String VALUES_CUSDEMANDDETAIL_OFFER = "offer";//报价
    public static final String VALUES_CUSDEMANDDETAIL_NOGOODS = "nogoods";//无货询问
    public static final String VALUES_CUSDEMANDDETAIL_COMPLAIN = "complain";//投诉
    public static final String VALUES_MINEDEMAND_CANCLE = "cancle";
    public static final String VALUES_MINEDEMAND_ITEM = "item";  //列表
    public static final String VALUES_MINEDEMAND_SUCCESS = "success";
    public static final String VALUES_MINEDEMAND_WAIT = "wait";
    public static final String VALUES_MINEDEMAND_OFFER = "offer";

    /**
     * 我的需求详情
     */
    public static final String VALUES_MINEDEMANDDETAIL_PHONE = "phone";//拨打电话
    public static final String VALUES_MINEDEMANDDETAIL_ITEM = "item"; //列表
    public static final String VALUES_MINEDEMANDDETAIL_CANCLE = "cancle"; //取消

    /**
     * 我的询盘
     */
    public static final String VALUES_MINEINQUIRY_ITEM = "item";  //列表
    public static final String VALUES_MINEINQUIRY_CANCLE = "cancle"; //取消
    public static final String VALUES_MINEINQUIRY_WAIT = "wait";    //待报价
    public static final String VALUES_MINEINQUIRY_OFFER = "offer"; //报价中
    public static final String VALUES_MINEINQUIRY_SUCCESS = "success";    //成功

    /**
     * 我的询盘详情
     */
    public static final String VALUES_MINEINQUIRYDETAIL_ITEM = "item";  //列表
    public static final String VALUES_MINEINQUIRYDETAIL_CANCLE = "cancle"; //取消
    public static final String VALUES_MINEINQUIRYDETAIL_PHONE = "phone"; //电话

    /**
     * 我的消息
     */
    public static final String VALUES_MINEMSG_NEWS = "news";
    public static final String VALUES_MINEMSG_INQUIRY = "inquiry";
    public static final String VALUES_MINEMSG_SET = "set";
    public static final String VALUES_MINEMSG_BACK = "back";

    /**
     * 收藏
     */
    public static final String VALUES_MINECOLLECT_EDIT = "edit";
    public static final String VALUES_MINECOLLECT_INQUIRY = "inquiry";
    public static final String VALUES_MINECOLLECT_FINISH = "finish";
    public static final String VALUES_MINECOLLECT_CLICK = "click";
    public static final String VALUES_MINECOLLECT_DELETE = "delete";
    public static final String VALUES_MINECOLLECT_BACK = "back";

    /**
     * 资讯
     */
    public static final String VALUES_NEWSMSG_ITEM = "item";
    public static final String VALUES_NEWSMSG_SET = "set";
    public static final String VALUES_NEWSMSG_BACK = "back";


    /**
     * 消息通知
     */
    public static final String VALUES_INQUIRYMSG_ITEM = "item";
    public static final String VALUES_INQUIRYMSG_SET = "set";
    public static final String VALUES_INQUIRYMSG_BACK = "back";

    /**
     * 供货详情
     */
    public static final String VALUES_INQUIRYOFFER_EDIT = "edit";//对供货中信息编辑
    public static final String VALUES_INQUIRYOFFER_MONEY = "money";//显示价格类型
    public static final String VALUES_INQUIRYOFFER_OFFERTYPE = "offertype";//供货方式
    public static final String VALUES_INQUIRYOFFER_REMOVE = "remove";//移除原供货商
    public static final String VALUES_INQUIRYOFFER_POST = "post";//发布按钮
    public static final String VALUES_INQUIRYOFFER_ADD = "add";//添加供货商

    /**
     * Cas搜索结果
     */
    public static final String VALUES_CASRESULT_ONE = "oneinquiry";//一键询盘
    public static final String VALUES_CASRESULT_MORE = "moreinquiry";//更多供应商
    public static final String VALUES_CASRESULT_DETAIL = "supplydetail";//更多供应商详情
    public static final String VALUES_CASRESULT_BACK = "back";
    public static final String VALUES_CASRESULT_WIKI = "wiki";
    public static final String VALUES_CASRESULT_ALL = "allsupply";

    /**
     * Wiki词条界面
     */
    public static final String VALUES_WIKIPAGE_MORE = "more";
    public static final String VALUES_WIKIPAGE_INQUIRY = "inquiry";
    public static final String VALUES_WIKIPAGE_COLLECT = "collect";
    public static final String VALUES_WIKIPAGE_BACK = "back";
    /**
     * This is listed with the wiki page values, but by the naming pattern its WIKI prefix pairs it
     * with EVENTID_WIKI.
     */
    public static final String VALUES_WIKI_SEARCHPRODUCT = "searchproduct";

    /**
     * 分享类型
     */
    public static final String VALUES_SHARE_PYQ = "pyq";
    public static final String VALUES_SHARE_WX = "wx";
    public static final String VALUES_SHARE_WB = "wb";
    public static final String VALUES_SHARE_QQ = "qq";
    public static final String VALUES_SHARE_DX = "dx";
    public static final String VALUES_SHARE_YJ = "yj";

    /**
     * 注册
     */
    public static final String VALUES_REGISTER_BACK = "back";
    public static final String VALUES_REGISTER_REGISTER = "register";
    public static final String VALUES_REGISTER_GETVERCODE = "getvercode";
    public static final String VALUES_REGISTER_PROTOCOL = "protocol";

    /**
     * 设置
     */
    public static final String VALUES_MINESETTING_QUIT = "quit";//退出登录
    public static final String VALUES_MINESETTING_DETAIL = "detail";//个人信息
    public static final String VALUES_MINESETTING_CHGPWD = "chgpwd";
    public static final String VALUES_MINESETTING_PHONE = "phone";//拨打电话
    public static final String VALUES_MINESETTING_FEEDBACK = "feedback";//意见反馈
    public static final String VALUES_MINESETTING_ABOUT = "about";//关于摩贝
    public static final String VALUES_MINESETTING_REMOVE = "remove"; //清空缓存

    /**
     * 修改密码
     */
    public static final String VALUES_CHANGEPWD_CONFIRM = "confirm";
    public static final String VALUES_CHANGEPWD_BACK = "back";

    /**
     * 意见反馈
     */
    public static final String VALUES_FEEDBACK_CONFIRM = "confirm";
    public static final String VALUES_FEEDBACK_BACK = "back";

    /**
     * 公司信息页
     */
    public static final String VALUES_PERSONALDETAIL_PHONE = "phone";
    public static final String VALUES_PERSONALDETAIL_COMPANY = "company";
    public static final String VALUES_PERSONALDETAIL_EMAIL = "email";
    public static final String VALUES_PERSONALDETAIL_BACK = "back";

    /**
     * 消息设置
     */
    public static final String VALUES_MSGSET_NEWMSG = "newmsg"; //新消息提醒推送
    public static final String VALUES_MSGSET_TIMESET = "timeset";
    public static final String VALUES_MSGSET_INQUIRYMSG = "inquirymsg";
    public static final String VALUES_MSGSET_NEWSMSG = "newsmsg";

    /**
     * 企业信息
     */
    public static final String VALUES_ACCOUNT_BACK = "back";
    public static final String VALUES_ACCOUNT_CONFIRM = "confirm";
    public static final String VALUES_ACCOUNT_GETVERCODE = "getvercode";

    /**
     * 登录界面
     */
    public static final String VALUES_LOGIN_LOGIN = "login";
    public static final String VALUES_LOGIN_BACK = "back";

    /**
     * 摩巴士 TAB_页面
     */
    public static final String VALUES_MAIN_INDEX = "index";
    public static final String VALUES_MAIN_WIKI = "wiki";
    public static final String VALUES_MAIN_DEMAND = "demand";
    public static final String VALUES_MAIN_MINE = "mine";

}
