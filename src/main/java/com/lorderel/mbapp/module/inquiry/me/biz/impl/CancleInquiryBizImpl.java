/*
 * Posts a cancel request for one inquiry and maps the server reply onto the listener. The request
 * carries the SN_API and inquiry_id pairs, and onStart fires before it is sent. A transport
 * failure goes to onError with the exception. A reply with code 20000 finishes with an empty
 * string, and any other code goes to onError with the server message.
 */
package com.lorderel.mbapp.module.inquiry.me.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.me.biz.CancleInquiryBiz;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class CancleInquiryBizImpl implements CancleInquiryBiz {
    @Override
    public void CancleInquiry(String sn, String inquiry_id ,final OnGetDataListListener<String> listener) {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        // The pairs are added in order, SN_API then inquiry_id, and toArray hands them to postAsyn
        // as the request parameters.
        mbArrayList.add("SN_API",sn).add("inquiry_id",inquiry_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Cancle_MyInquiry(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Request type 0 is passed on every callback, and the presenters shown do not
                // branch on it.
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
                        // Success carries no payload, and retval is not read; the empty string
                        // only marks completion.
                        listener.onFinish(0,"");
                    }else{
                        // The exception is null here, which is how callers tell a server rejection
                        // (message present) from a transport failure.
                        listener.onError(0,null,msg);
                    }
                }

            }
        });

    }
}
