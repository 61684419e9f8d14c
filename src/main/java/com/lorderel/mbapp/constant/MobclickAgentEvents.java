/*
 * Sends analytics events through the Umeng MobclickAgent. Each helper builds a new one-entry
 * HashMap from the given value and passes it to MobclickAgent.onEvent with either a fixed or a
 * caller-supplied event id. The helpers differ only in event id and map key: the inquiry and dict
 * helpers use the key "type", search uses "searchCode", the general actionEvent uses "action", and
 * wiki sharing uses "kind".
 */
package com.lorderel.mbapp.constant;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MobclickAgentEvents {
    public static final String EVENTID_SEARCH = "search";//搜索内容
    public static final String EVENTID_DICT = "dict";//词典
    public static final String EVENTID_INQUIRY = "inquiry";

    /**
     * 词典参数
     */
    public static final String DICT_PHY = "phy";  //理化性质
    public static final String DICT_BASIC = "basic";   //基础数据
    public static final String DICT_ROUTE = "route";    //合成路线
    public static final String DICT_UPDOWN= "updownstream";    //上下游产品
    public static final String DICT_NMR = "nmr";    //核磁
    public static final String DICT_VIRULENCE = "virulence";    //毒性
    public static final String DICT_SECURITY = "security";    //安全
    public static final String DICT_MSDS = "msds";    //MSDS
    public static final String DICT_CUSTOMS = "customs";    //报关信息

    /**
     * 询盘参数
     */
    public static final String INQUIRY_ONE = "one";     //一键询盘
    public static final String INQUIRY_MORE = "more";   //多方询盘
    public static final String INQUIRY_DEMAND = "demand";  //发布需求询盘
    public static final String INQUIRY_AGAIN = "again";  //重新发布

    public static final void actionInquiry(Context context,String value)
    {
        HashMap<String , String> key = new HashMap<String , String>();
        key.put("type",value);
        MobclickAgent.onEvent(context,EVENTID_INQUIRY,key);
    }
    public static final void actionDict(Context context,String value)
    {
        HashMap<String , String> key = new HashMap<String , String>();
        key.put("type",value);
        MobclickAgent.onEvent(context,EVENTID_DICT,key);
    }
    public static final void actionSearch(Context context,String value)
    {
        HashMap<String , String> key = new HashMap<String , String>();
        // The searched text goes in unchanged, so each distinct query is recorded as a separate
        // value.
        key.put("searchCode",value);
        MobclickAgent.onEvent(context,EVENTID_SEARCH,key);

    }
    public static final void actionEvent(Context context,String eventId,String value)
    {
        // For example, actionEvent(ctx, MobActionEvents.EVENTID_WIKIPAGE,
        // MobActionEventsValues.VALUES_WIKIPAGE_BACK) sends the event "wikipage" with
        // {action=back}.
        HashMap<String , String> key = new HashMap<String , String>();
        key.put("action",value);
        MobclickAgent.onEvent(context,eventId,key);
    }
    /**
     * Reports the platform a molecule wiki page was shared to, under key "kind".
     */
    public static final void actionShareWikiKind(Context context,String value)
    {
        HashMap<String , String> key = new HashMap<String , String>();
        key.put("kind",value);
        // The event id here is the literal "sharewiki" rather than one of the constants above.
        MobclickAgent.onEvent(context,"sharewiki",key);
    }
}
