/*
 * Callback for the user-count request: either completion or a server error message.
 */
package com.lorderel.mbapp.module.main.listener;

/**
 * 获取用户统计数量回调接口
 *
 */
public interface OnCountFinishedListener {
    void onFinished();

    void onServerError(String msg);
}
