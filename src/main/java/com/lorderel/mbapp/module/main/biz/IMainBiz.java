package com.lorderel.mbapp.module.main.biz;

import com.lorderel.mbapp.entity.DemandInfo;
import com.lorderel.mbapp.module.main.listener.OnCountFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnDemandFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnIndexFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnWikiFinishedListener;

/**
 * 主界面数据层。Every method returns void; results reach the listener argument, or the event bus
 * and preferences for the methods without one.
 */
public interface IMainBiz {
    /*检查登录是否过期*/
    void check();
    /*首页数据*/
    void findIndexItems(OnIndexFinishedListener listener);
    /*百科首页数据*/
    void findWikiItems(OnWikiFinishedListener listener);
    /*我的页面计数*/
    void getCountItems(OnCountFinishedListener listener);
    /*服务器时间*/
    void getTime();
    /*拉取消息列表并存入本地*/
    void msgList();
    /*回执已读消息，msgIds 以逗号分隔*/
    void msgRead(String msgIds);
    /*发布需求*/
    void postDemand(DemandInfo demandInfo, OnDemandFinishedListener listener);
}
