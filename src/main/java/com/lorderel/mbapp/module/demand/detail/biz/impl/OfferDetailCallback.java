/*
 * Converts an offer-detail HTTP reply into listener events with request code 0. A success reply is
 * parsed into OfferDetailInfo. Any other server code becomes an onError with a null exception and
 * the server message.
 */
package com.lorderel.mbapp.module.demand.detail.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

class OfferDetailCallback extends MBResultCallback<BaseEntity> {
    final OfferDetailBizImpl biz;
    final OnGetDataListListener listener;

    OfferDetailCallback(OfferDetailBizImpl biz, OnGetDataListListener listener) {
        this.biz = biz;
        this.listener = listener;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // The base onBefore runs first, then the listener is told loading has begun.
        listener.onStart(0);
    }

    @Override
    public void onError(Request request, Exception e) {
        listener.onError(0, e, null);
    }

    @Override
    public void onResponse(BaseEntity response) {
        Gson gson = new Gson();
        // A null response leaves the listener without a finish or error call.
        if (response != null) {
            String code = response.getCode();
            String msg = response.getMsg();
            String retval = response.getRetval();
            if ("20000".equals(code)) {//成功
                // Gson returns null for a null or empty retval, and that null is passed on to
                // onFinish.
                OfferDetailInfo result = gson.fromJson(retval, OfferDetailInfo.class);
                listener.onFinish(0, result);
            } else {//其他状态
                listener.onError(0, null, msg);
            }
        }
    }
}
