/*
 * Declares the data operations behind the dictionary screens: hot-term search, keyword search,
 * detail lookup, the wiki base record, per-category detail data keyed by a cas string, and
 * collecting. Every method returns nothing and reports through the listener it is given, so
 * callers react only in its callbacks. Search methods answer on OnSearchFinishedListener, the wiki
 * base on OnWikiBaseFinishedListener, the detail categories on OnMolDataFinishedListener, and the
 * collect calls on OnGetDataListListener.
 */
package com.lorderel.mbapp.module.dictionary.biz;

import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.dictionary.listener.OnMolDataFinishedListener;
import com.lorderel.mbapp.module.dictionary.listener.OnSearchFinishedListener;
import com.lorderel.mbapp.module.dictionary.listener.OnWikiBaseFinishedListener;

/**
 * The detail methods from searchMolDataMSDS to searchMolDataCustoms each take only a cas string,
 * while searchMolDataRoute also takes an int type that WikiPresenter passes through unchanged.
 */
public interface IDictBiz {
    /*搜索热门*/
    void searchHotDict(String count, OnSearchFinishedListener listener);
    /*搜索列表*/
    void searchDict(String key, String type, OnSearchFinishedListener listener);
    /*查询详细    */
    void searchDictDetail(String key, OnSearchFinishedListener listener);
    /*查询百科列表详细*/
    void searchWikiBaseInfo(String key, OnWikiBaseFinishedListener listener);
    /*收藏*/
    void collect(String cas, OnGetDataListListener<String> listener);
    /*取消收藏*/
    void unCollect(String cas, OnGetDataListListener<String> listener);
    /*是否收藏*/
    void isCollected(String cas, OnGetDataListListener<String> listener);
    /*获取百科详细信息*/
    void searchMolDataMSDS(String cas, OnMolDataFinishedListener listener);
    /*获取百科详细信息*/
    void searchMolDataToxic(String cas, OnMolDataFinishedListener listener);
    /*获取百科详细信息*/
    void searchMolDataPc(String cas, OnMolDataFinishedListener listener);
    /*获取百科详细信息*/
    void searchMolDataStream(String cas, OnMolDataFinishedListener listener);
    /*获取百科详细信息*/
    void searchMolDataSecurity(String cas, OnMolDataFinishedListener listener);
    /*获取百科详细信息*/
    void searchMolDataPhy(String cas, OnMolDataFinishedListener listener);
    /*获取百科详细信息*/
    void searchMolDataMap(String cas, OnMolDataFinishedListener listener);
    /*获取百科详细信息*/
    void searchMolDataCustoms(String cas, OnMolDataFinishedListener listener);
    /*获取百科详细信息*/
    void searchMolDataRoute(int type,String cas, OnMolDataFinishedListener listener);
}
