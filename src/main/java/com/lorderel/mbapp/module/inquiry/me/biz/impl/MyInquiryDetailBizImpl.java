/*
 * Fetches the detail of one inquiry and turns the server's retval JSON into a MyInquiryDetailInfo.
 * It posts SN_API and inquiry_id and signals onStart before sending. A transport error is passed
 * to onError with the exception. On code 20000 it parses retval with Gson and hands the object to
 * onFinish. Any other code goes to onError with a null exception and the server message.
 */
package com.lorderel.mbapp.module.inquiry.me.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.me.biz.MyInquiryDetailBiz;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class MyInquiryDetailBizImpl implements MyInquiryDetailBiz{
    @Override
    public void getInquiryData(String sn,String inquiry_id, final OnGetDataListListener<MyInquiryDetailInfo> listener) {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        mbArrayList.add("SN_API",sn).add("inquiry_id",inquiry_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_My_Inquiry_Detail(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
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
                // A null response triggers no listener call at all.
                if(response != null){
                    String code = response.getCode();
                    String msg = response.getMsg();
                    // retval carries the detail as a JSON string, and only the success branch
                    // reads it.
                    String retval = response.getRetval();
                    if("20000".equals(code)){
                        // Gson returns null for a null retval, so onFinish may receive null; the
                        // presenter checks for that before showing anything.
                        MyInquiryDetailInfo inquiryDetailInfo = gson.fromJson(retval,MyInquiryDetailInfo.class);
                        listener.onFinish(0,inquiryDetailInfo);
                    }else{
                        listener.onError(0,null,msg);
                    }
                }
            }
        });
    }
}
