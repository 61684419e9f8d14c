/*
 * Receives the outcomes of collect operations: server errors, a successful add or cancel, and a
 * loaded list of CollectInfo entries.
 */
package com.lorderel.mbapp.module.personal.listener;

import com.lorderel.mbapp.entity.CollectInfo;

import java.util.List;

/**
 * Callbacks for collect on the server.
 */
public interface OnCollectFinishedListener {
    void onServerError(String message);
    void onAddSuccess(String message);
    void onCollectList(List<CollectInfo> collects);
    void onCancelSuccess(String message);
}
