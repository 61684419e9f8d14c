/*
 * Turns an inquiry-detail HTTP reply into listener events. On code "20000" the JSON in retval is
 * parsed into a DemandDetailInfo. Transport failures go to onError with the exception, and server
 * refusals go with a null exception and the server message.
 */
package com.lorderel.mbapp.module.demand.detail.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.demand.DemandDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

class DemandDetailCallback extends MBResultCallback<BaseEntity> {
    final DemandDetailBizImpl biz;
    final OnGetDataListListener listener;

    DemandDetailCallback(DemandDetailBizImpl biz, OnGetDataListListener listener) {
        this.biz = biz;
        this.listener = listener;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        listener.onStart(0);
    }

    @Override
    public void onError(Request request, Exception e) {
        listener.onError(0, e, null);
    }

    @Override
    public void onResponse(BaseEntity response) {
        Gson gson = new Gson();
        if (response != null) {
            String code = response.getCode();
            String msg = response.getMsg();
            String retval = response.getRetval();
            if ("20000".equals(code)) {//成功
                // Gson parses the retval JSON. A null or empty retval yields a null result, so
                // listeners must accept null in onFinish.
                DemandDetailInfo result = gson.fromJson(retval, DemandDetailInfo.class);
                listener.onFinish(0, result);
            } else {//其他状态
                listener.onError(0, null, msg);
            }
        }
    }
}
