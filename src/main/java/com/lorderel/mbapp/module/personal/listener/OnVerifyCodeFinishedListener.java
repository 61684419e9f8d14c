/*
 * Receives verification code outcomes: client or server errors, success, and timer start.
 */
package com.lorderel.mbapp.module.personal.listener;

public interface OnVerifyCodeFinishedListener {
    void onServerError(String message);

    void onClientError(String message);
    
    void onStartTime();

    void onSuccess(String message);
}
