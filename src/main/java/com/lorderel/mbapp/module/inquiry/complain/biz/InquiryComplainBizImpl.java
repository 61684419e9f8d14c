/*
 * Sends a complaint as an asynchronous form post and turns the server's reply into listener calls:
 * onStart before the request, onFinish on success, and onError with either an exception or the
 * server message.
 */
package com.lorderel.mbapp.module.inquiry.complain.biz;

import com.google.gson.Gson;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class InquiryComplainBizImpl implements InquiryComplainBiz {
    /**
     * 在线投诉
     * @param inquiryId
     * @param complainType
     * @param complainReason
     * @param listener
     */
    @Override
    public void complain(final String SNAPI,String inquiryId, String complainType, String complainReason, final OnGetDataListListener<String> listener) {
        MbArrayList paramsList  = new MbArrayList(new ArrayList());
        // The server receives the form fields as SN_API, inquiry_id, type and reason.
        paramsList.add("SN_API", SNAPI).add("inquiry_id",inquiryId).add("type",complainType).add("reason",complainReason);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Complain(), paramsList.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                listener.onStart(0);
            }

            @Override
            public void onError(Request request, Exception e) {
                // Transport failures pass the exception with null info; the presenter relies on a
                // non-null exception to tell them apart from server rejections.
                listener.onError(0,e,null);
            }

            @Override
            public void onResponse(BaseEntity response) {
                Gson gson = new Gson();
                if (response != null) {
                    String code = response.getCode();
                    String msg = response.getMsg();
                    response.getRetval();
                    // Only code "20000" counts as success; any other code becomes onError with a
                    // null exception and the server's msg as info.
                    if("20000".equals(code)){
                        listener.onFinish(0,"");
                    }else{
                        listener.onError(0,null,msg);
                    }
                }
            }

        });
    }
}
