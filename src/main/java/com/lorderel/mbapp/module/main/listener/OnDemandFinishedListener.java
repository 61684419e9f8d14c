/*
 * Callback for posting a demand, separating client errors, server errors and success.
 */
package com.lorderel.mbapp.module.main.listener;

/**
 * 发布需求回调接口
 *
 */
public interface OnDemandFinishedListener {
    void onClientError(String msg);

    void onServerError(String msg);

    void onSuccess(String msg);
}
