/*
 * Fetches one page of customer inquiry list items asynchronously. The request posts the sn, a
 * status taken from the inquiry type fixed at construction, and the page number. The callback
 * tells the listener when the request starts, reports failures, and delivers the parsed list on
 * success. getType is passed through unchanged so the caller can tell a first-page load from a
 * load-more.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.biz.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.common.InquiryType;
import com.lorderel.mbapp.module.inquiry.list.customer.biz.CusInquiryListBiz;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class CusInquiryListBizImpl implements CusInquiryListBiz {

    /**
     * Fixed per instance and used only to derive the status parameter sent with each request.
     */
    private int inquiryType;

    public CusInquiryListBizImpl(int inquiryType) {
        this.inquiryType = inquiryType;
    }

    @Override
    public void getData(String sn, int page, final int getType, final OnGetDataListListener<List<CusInquiryListItemInfo>> listener) {
        // Parameters are added as chained name/value pairs and flattened with toArray for the
        // post; the page is sent as its decimal string, so page 2 becomes "2".
        final MbArrayList array = new MbArrayList(new ArrayList<>());
        array.add("SN_API", sn).add("status", InquiryType.getStatus(inquiryType)).add("page", String.valueOf(page));
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Cus_Inquiry_List(), array.toArray(),
                new MBResultCallback<BaseEntity>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The listener hears onStart only after the base callback has done its own
                        // setup for the request.
                        listener.onStart(getType);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Transport failures reach the listener with the exception and no message.
                        listener.onError(getType, e, null);
                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        if (response != null) {
                            Gson gson = new Gson();
                            response.getDone();
                            String code = response.getCode();
                            String msg = response.getMsg();
                            String retval = response.getRetval();

                            Log.i("MbHttp", retval);
                            // Only code "20000" counts as success; any other code is reported with
                            // the server's msg and a null exception.
                            if ("20000".equals(code)) {
                                // retval holds a JSON array string; the TypeToken keeps the
                                // generic element type that a plain class literal would lose.
                                List<CusInquiryListItemInfo> datas = gson.fromJson(retval, new TypeToken<List<CusInquiryListItemInfo>>() {
                                }.getType());
                                listener.onFinish(getType, datas);
                            } else {
                                listener.onError(getType, null, msg);
                            }
                        } else {
                            // A null response is reported with an exception and no message, so the
                            // presenter shows its generic error text.
                            listener.onError(getType, new Exception("empty response"), null);
                        }
                    }
                });
    }
}
