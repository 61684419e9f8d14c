/*
 * Callback for loading wiki data: the wiki list and hot-case list together, or a server error.
 */
package com.lorderel.mbapp.module.main.listener;

import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.entity.WikiInfo;

import java.util.List;

/**
 * 获取百科数据回调接口
 *
 *
 */
public interface OnWikiFinishedListener {
    void onFinished(List<WikiInfo> wikiInfos, List<HotCasInfo> hotCasInfos);

    void onServerError(String msg);
}
