/*
 * Callback for loading index data: it delivers IndexInfo or a server error message.
 */
package com.lorderel.mbapp.module.main.listener;

import com.lorderel.mbapp.entity.IndexInfo;

/**
 * 获取首页数据回调接口
 *
 */
public interface OnIndexFinishedListener {
    void onFinished(IndexInfo info);

    void onServerError(String msg);
}
