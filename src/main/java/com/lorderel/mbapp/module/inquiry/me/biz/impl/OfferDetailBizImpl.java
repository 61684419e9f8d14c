/*
 * Handles two calls on a supplier's offer to an inquiry: loading the offer's detail and accepting
 * it. Both calls post the same three parameters, SN_API, inquiry_id and supplier_id, to different
 * URLs, and they share one reply scheme. onStart fires before sending, and a transport failure
 * goes to onError with the exception. Code 20000 means success; any other code goes to onError
 * with a null exception and the server message. getOfferDetail parses retval into an
 * OfferDetailInfo, while acceptOffer reports success with an empty string.
 */
package com.lorderel.mbapp.module.inquiry.me.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.me.biz.OfferDetailBiz;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class OfferDetailBizImpl implements OfferDetailBiz {
    @Override
    public void getOfferDetail(String sn, String inquiry_id, String supplier_id, final OnGetDataListListener<OfferDetailInfo> listener) {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        // The offer is identified by the inquiry and supplier id pair; the same pair must be
        // passed to acceptOffer to act on the offer that was loaded.
        mbArrayList.add("SN_API",sn).add("inquiry_id",inquiry_id).add("supplier_id",supplier_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Offer_Detail(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                listener.onStart(0);
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onError(0,e,null);
            }

            @Override
            public void onResponse(BaseEntity response) {
                Gson gson = new Gson();
                // When the response is null, neither onFinish nor onError is called.
                if(response != null){
                    String code = response.getCode();
                    String msg = response.getMsg();
                    String retval = response.getRetval();
                    if("20000".equals(code)){
                        // Gson yields null when retval is null, so onFinish can receive null; the
                        // presenter then skips the view update.
                        OfferDetailInfo offerDetail = gson.fromJson(retval,OfferDetailInfo.class);
                        listener.onFinish(0,offerDetail);
                    }else{
                        listener.onError(0,null,msg);
                    }
                }
            }
        });

    }

    @Override
    public void acceptOffer(String sn, String inquiry_id, String supplier_id,final OnGetDataListListener<String> listener) {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        // The parameters are the same as in getOfferDetail, but they are sent to the accept-offer
        // URL instead.
        mbArrayList.add("SN_API",sn).add("inquiry_id",inquiry_id).add("supplier_id",supplier_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Accept_Offer(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                listener.onStart(0);
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onError(0,e,null);
            }

            @Override
            public void onResponse(BaseEntity response) {
                Gson gson = new Gson();
                // As in getOfferDetail, a null response produces no callback.
                if(response != null){
                    String code = response.getCode();
                    String msg = response.getMsg();
                    String retval = response.getRetval();
                    if("20000".equals(code)){
                        // Acceptance returns no data; retval is not read, and the empty string
                        // only signals completion.
                        listener.onFinish(0,"");
                    }else{
                        listener.onError(0,null,msg);
                    }
                }
            }
        });

    }
}
