/*
 * Sends customer inquiry requests to the server and reports the results through an
 * OnGetDataListListener. Each method builds a form of SN_API and inquiry_id pairs and posts it
 * asynchronously with OkHttpClientManager. It then adapts the MBResultCallback events to the
 * listener: onBefore becomes onStart, a transport error becomes onError with the exception, and a
 * BaseEntity reply is checked for code "20000". Every listener call carries task id 0.
 */
package com.lorderel.mbapp.module.inquiry.customer.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.customer.biz.CusInquiryDetailBiz;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class CusInquiryDetailBizImpl implements CusInquiryDetailBiz {

    @Override
    public void canNotSupply(String sn, String inquiry_id, final OnGetDataListListener<String> listener) {
        // The chained add calls collect the pairs that toArray hands to postAsyn as request
        // parameters. The caller's token arrives here as sn and is sent under the key SN_API.
        MbArrayList kv = new MbArrayList(new ArrayList<>());
        kv.add("SN_API",sn)
                .add("inquiry_id",inquiry_id);

        OkHttpClientManager.postAsyn(MbAppConfig.getURL_CanNotSupply(), kv.toArray(), new MBResultCallback<BaseEntity>(){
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
                // A null response calls no listener method, so the listener sees onStart with
                // neither onFinish nor onError after it.
                if (response != null) {
                    String code = response.getCode();
                    String message = response.getMsg();
                    String retval = response.getRetval();
                    // Only code "20000" counts as success, and onFinish then gets null data. Any
                    // other code passes the server's msg to onError with no exception.
                    if ("20000".equals(code)) {
                        listener.onFinish(0,null);
                    } else {
                        listener.onError(0,null,message);
                    }
                }
            }
        });
    }

    @Override
    public void getInquiryData(String sn, String inquiry_id, final OnGetDataListListener<CusInquiryDetailInfo> listener) {
        MbArrayList kv = new MbArrayList(new ArrayList<>());
        kv.add("SN_API",sn)
                .add("inquiry_id", inquiry_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Cus_Inquiry_Detail(), kv.toArray(), new MBResultCallback<BaseEntity>() {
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
                if (null != response) {
                    String code = response.getCode();
                    String message = response.getMsg();
                    String retval = response.getRetval();
                    if ("20000".equals(code)) {
                        // retval holds the detail as a JSON string that Gson maps onto
                        // CusInquiryDetailInfo. Gson returns null for a null string, and the
                        // presenter checks for that case.
                        CusInquiryDetailInfo cusInquiryDetailInfo = gson.fromJson(retval, CusInquiryDetailInfo.class);
                        listener.onFinish(0, cusInquiryDetailInfo);
                    } else {
                        listener.onError(0, null, message);
                    }
                }
            }
        });
    }
}
