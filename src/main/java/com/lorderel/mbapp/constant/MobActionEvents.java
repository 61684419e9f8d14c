/*
 * Names the analytics event ids as lowercase strings, one per screen or feature. Each can serve as
 * the eventId argument of MobclickAgentEvents.actionEvent, which adds a detail value under the key
 * "action". The VALUES_ groups in MobActionEventsValues reuse these ids' suffixes, so
 * VALUES_WIKIPAGE_BACK pairs with EVENTID_WIKIPAGE. The literal string is what gets reported, so
 * renaming a constant changes nothing sent, while editing its literal starts a new event id.
 */
package com.lorderel.mbapp.constant;

/**
 * 用于在Umeng后台设置EventId数据，百科、主页、我的、搜索、供货、需求、设置
 */
public class MobActionEvents {
    /**
     * 百科
     */
    public static final String EVENTID_WIKI = "wiki"; //百科首页
    public static final String EVENTID_WIKIPAGE = "wikipage"; //百科词条
    /**
     * 主页
     */
    public static final String EVENTID_INDEX = "index"; //主页
    /**
     * Its text "main" also appears as Constants.LOGIN_PAGE_MAIN. An event id goes in its own
     * onEvent argument rather than in the value map, so it cannot mix with a detail value of the
     * same text.
     */
    public static final String EVENTID_MAIN = "main"; //main
    public static final String EVENTID_OFFERDETAIL = "offerdetail"; //供货详情（认证供货商）
    public static final String EVENTID_QUERYSUPPLY = "querysupply"; //发布询盘查询供应商
    public static final String EVENTID_DEMAND = "demand"; //发布需求
    public static final String EVENTID_CUSDEMANDDETAIL = "cusdemanddetail"; //需求详情（卖家版）
    public static final String EVENTID_NEWSMSG = "newsmsg"; //资讯信息
    public static final String EVENTID_INQUIRYMSG = "inquirymsg"; //消息通知
    public static final String EVENTID_SHARE = "share";//分享
    public static final String EVENTID_REGISTER = "register";//注册
    /**
     * 我的 含需求和报价
     */
    public static final String EVENTID_MINE = "mine"; //我的tab
    /**
     * 我的菜单
     */
    public static final String EVENTID_MINEDEMAND = "minedemand";//我的需求...
    public static final String EVENTID_MINEDEMANDDETAIL = "minedemanddetail";
    public static final String EVENTID_MINEMSG = "minemsg";
    public static final String EVENTID_MINECOLLECT = "minecollect";
    public static final String EVENTID_MINESETTING = "minesetting";
    public static final String EVENTID_ACCOUNT = "account";//企业信息
    public static final String EVENTID_MINEINQUIRY = "mineinquiry"; //我的询盘
    public static final String EVENTID_MINEINQUIRYDETAIL = "mineinquirydetail"; //我的询盘详情
    /**
     * 搜索
     */
    public static final String EVENTID_SEARCHPAGE = "searchpage"; //搜索界面
    public static final String EVENTID_CASRESULT = "casresult"; //CAS搜索结果
    /**
     * This has the same text as MobActionEventsValues.EVENTID_SEARCHRESULT, so either constant
     * yields "searchresult".
     */
    public static final String EVENTID_SEARCHRESULT = "searchresult"; //搜索结果（产品词搜索可输入词搜索）
    /**
     * 供货商
     */
    public static final String EVENTID_INPUTINQUIRY = "inputinquiry"; //有货输入页面
    public static final String EVENTID_SELLECTSUPPLY = "selectsupply"; //有货选择供应商
    public static final String EVENTID_INQUIRYOFFER = "inquiryoffer"; //供货详情编辑
    /**
     * 我的 需求部分
     */
    public static final String EVENTID_CUSDEMAND = "cusdemand"; //我的的发布需求列表
    /**
     * Each of these settings ids (feedback, changepwd, msgset, personaldetail) has a VALUES_ group
     * with the same suffix in MobActionEventsValues.
     */
    public static final String EVENTID_FEEDBACK = "feedback";
    public static final String EVENTID_CHANGEPWD = "changepwd";
    public static final String EVENTID_MSGSET = "msgset";
    public static final String EVENTID_PERSONALDETAIL = "personaldetail";

    public static final String EVENTID_LOGIN = "login";

}
