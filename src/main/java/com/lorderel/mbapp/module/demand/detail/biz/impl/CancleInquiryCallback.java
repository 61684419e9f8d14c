/*
 * Maps the HTTP lifecycle of a cancel-inquiry request onto listener events with request code 0.
 * Success is decided only by the server's code field.
 */
package com.lorderel.mbapp.module.demand.detail.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

class CancleInquiryCallback extends MBResultCallback<BaseEntity> {
    final CancleInquiryBizImpl biz;
    final OnGetDataListListener listener;

    CancleInquiryCallback(CancleInquiryBizImpl biz, OnGetDataListListener listener) {
        this.biz = biz;
        this.listener = listener;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // Calls the base onBefore first, then signals the start so the view can show progress.
        listener.onStart(0);
    }

    @Override
    public void onError(Request request, Exception e) {
        listener.onError(0, e, null);
    }

    @Override
    public void onResponse(BaseEntity response) {
        Gson gson = new Gson();
        // A null response produces no listener call.
        if (response != null) {
            String code = response.getCode();
            String msg = response.getMsg();
            String retval = response.getRetval();
            // "20000" means success, and onFinish gets an empty string. Any other code reaches
            // onError with a null exception and the server message.
            if ("20000".equals(code)) {//成功
                listener.onFinish(0, "");
            } else {//其他状态
                listener.onError(0, null, msg);
            }
        }
    }
}
