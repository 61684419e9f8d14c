/*
 * Callback for one service call: success, or failure as exception or message.
 */
package com.lorderel.mbapp.module.common;

/**
 * 通用回调
 *
 */

public interface BaseServiceListener {

    void onError(Exception e);

    void onError(String msg);

    void onSuccess();

}
