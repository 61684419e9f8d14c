/*
 * Sends both offer requests as asynchronous posts through OkHttpClientManager, with parameters
 * built as key-value pairs in an MbArrayList. Each callback passes the request start and transport
 * errors to the listener with type 0, and a response counts as success only when its code equals
 * "20000". On success getBuyerInfo parses retval into a BuyerInfo with Gson, while postOffer
 * passes a null result; any other code reaches onError with the server message and a null
 * exception.
 */
package com.lorderel.mbapp.module.inquiry.offer.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.offer.bean.BuyerInfo;
import com.lorderel.mbapp.module.inquiry.offer.biz.PostOfferInquiryBiz;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class PostOfferInquiryBizImpl implements PostOfferInquiryBiz {
    @Override
    public void getBuyerInfo(String sn, String inquiry_id, final OnGetDataListListener<BuyerInfo> listener) {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<String>());
        // The keys are the form field names sent to the endpoint; sn goes under SN_API.
        mbArrayList.add("SN_API", sn).add("inquiry_id", inquiry_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Get_Offer_BuyerInfo(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Every callback in this class uses type 0, so a listener cannot tell the two
                // requests apart by type.
                listener.onStart(0);
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onError(0, e, null);
            }

            @Override
            public void onResponse(BaseEntity mbModel) {
                // When the parsed response is null, no listener method is called at all.
                if (mbModel != null) {
                    String code = mbModel.getCode();
                    String msg = mbModel.getMsg();
                    String retval = mbModel.getRetval();
                    if ("20000".equals(code)) {
                        // Gson maps retval's JSON keys onto BuyerInfo fields by name; keys missing
                        // from the JSON leave their fields null.
                        BuyerInfo info = new Gson().fromJson(retval, BuyerInfo.class);
                        listener.onFinish(0, info);
                    } else {
                        listener.onError(0, null, msg);
                    }
                }

            }
        });
    }

    @Override
    public void postOffer(String sn, String inquiry_id, String price, String remark, String price_type, String currency, String contact_name, String mobile, String email, final OnGetDataListListener<String> listener) {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<String>());
        // The mobile and email arguments are sent as contact_mobile and contact_email, so the
        // parameter names here differ from the form keys.
        mbArrayList.add("SN_API", sn)
                .add("inquiry_id", inquiry_id)
                .add("price", price)
                .add("remark", remark)
                .add("price_type", price_type)
                .add("currency", currency)
                .add("contact_name", contact_name)
                .add("contact_mobile",mobile)
                .add("contact_email",email);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Post_Offer_Inquiry(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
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
            public void onResponse(BaseEntity mbModel) {
                if (mbModel != null) {
                    String code = mbModel.getCode();
                    String msg = mbModel.getMsg();
                    if ("20000".equals(code)) {
                        // Success carries no payload; retval is not read for this request.
                        listener.onFinish(0, null);
                    } else {
                        listener.onError(0, null, msg);
                    }
                }

            }
        });
    }
}
