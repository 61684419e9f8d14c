/*
 * Maps the HTTP lifecycle of an accept-offer request onto OnGetDataListListener events, passing
 * request code 0 in every call. The server's code field decides between onFinish and onError, and
 * no payload is parsed.
 */
package com.lorderel.mbapp.module.demand.detail.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

class AcceptOfferCallback extends MBResultCallback<BaseEntity> {
    final OfferDetailBizImpl biz;
    final OnGetDataListListener listener;

    AcceptOfferCallback(OfferDetailBizImpl biz, OnGetDataListListener listener) {
        this.biz = biz;
        this.listener = listener;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // The base class's onBefore runs first, and then onStart lets the listener show a loading
        // state.
        listener.onStart(0);
    }

    @Override
    public void onError(Request request, Exception e) {
        listener.onError(0, e, null);
    }

    @Override
    public void onResponse(BaseEntity response) {
        Gson gson = new Gson();
        // A null response produces no listener call at all.
        if (response != null) {
            String code = response.getCode();
            String msg = response.getMsg();
            String retval = response.getRetval();
            // Only code "20000" counts as success, and onFinish gets an empty string. Any other
            // code sends the server message to onError with a null exception, which is how
            // listeners tell a server refusal from a transport failure.
            if ("20000".equals(code)) {//成功
                listener.onFinish(0, "");
            } else {//其他状态
                listener.onError(0, null, msg);
            }
        }
    }
}
