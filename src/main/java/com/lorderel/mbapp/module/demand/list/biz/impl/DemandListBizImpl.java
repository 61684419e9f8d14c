/*
 * Posts a request for one page of the inquiry list and passes the outcome to a listener, tagged
 * with the caller's getType so that the listener can tell a fresh load from a load-more. The
 * status field sent to the server comes from the inquiry type given to the constructor. The
 * listener gets onStart before the request is sent. It then gets onFinish with a Gson-parsed list
 * when the server code is "20000". A transport failure, a null response or any other code produces
 * onError instead.
 */
package com.lorderel.mbapp.module.demand.list.biz.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.demand.DemandListItemInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.demand.list.biz.DemandListBiz;
import com.lorderel.mbapp.module.inquiry.common.InquiryType;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class DemandListBizImpl implements DemandListBiz {

    /**
     * Fixed for the life of the object; mapped through InquiryType.getStatus on every request.
     */
    private int inquiryType;
    public DemandListBizImpl( int inquiryType){
        this.inquiryType = inquiryType;
    }

    @Override
    public void getData(String sn, int page, final int getType, final OnGetDataListListener<List<DemandListItemInfo>> listener) {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList());
        // The parameters go out as name/value pairs: the caller's SN, the status derived from the
        // inquiry type, the page number as text and a constant inquiry_type of "1".
        mbArrayList.add("SN_API", sn)
                .add("status", InquiryType.getStatus(inquiryType))
                .add("page",String.valueOf(page))
                .add("inquiry_type", "1");
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_My_Inquiry_List(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The listener's start callback runs here, before the response arrives.
                listener.onStart(getType);
            }

            @Override
            public void onError(Request request, Exception e) {
                // A transport failure passes the exception with no message, so the listener can
                // branch on whether e is null.
                listener.onError(getType,e,null);
            }

            @Override
            public void onResponse(BaseEntity entity) {
                if (entity == null) {
                    // A missing body is reported as an exception rather than as a server message.
                    listener.onError(getType, new Exception("empty response"), null);
                    return;
                }
                Gson gson = new Gson();
                entity.getDone();
                String code = entity.getCode();
                String msg = entity.getMsg();
                String retval = entity.getRetval();
                Log.i("MbHttp", retval);
                // Only code "20000" counts as success; for any other code the server's msg goes to
                // onError with a null exception.
                if ("20000".equals(code)) {
                    // retval holds a JSON array; the anonymous TypeToken subclass keeps the
                    // generic element type so that Gson builds DemandListItemInfo objects.
                    List<DemandListItemInfo> list = gson.fromJson(retval, new TypeToken<List<DemandListItemInfo>>() {
                    }.getType());
                    listener.onFinish(getType,list);
                } else {
                    listener.onError(getType,null,msg);
                }
            }
        });

    }
}
