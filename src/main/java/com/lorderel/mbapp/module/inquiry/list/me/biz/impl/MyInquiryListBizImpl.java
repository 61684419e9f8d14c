/*
 * Fetches one page of inquiries for a fixed inquiry type. It posts form parameters to the
 * my-inquiry-list URL and turns the reply into listener calls. The type is set at construction and
 * mapped to a status parameter on every request. getType is never interpreted here; it is only
 * echoed back to each listener call so the caller can tell a refresh from a load-more.
 */
package com.lorderel.mbapp.module.inquiry.list.me.biz.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryListItemInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.common.InquiryType;
import com.lorderel.mbapp.module.inquiry.list.me.biz.MyInquiryListBiz;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyInquiryListBizImpl implements MyInquiryListBiz {
    private int inquiryType;

    public MyInquiryListBizImpl(int inquiryType) {
        this.inquiryType = inquiryType;
    }

    @Override
    public void getData(String sn, int page, final int getType, final OnGetDataListListener<List<MyInquiryListItemInfo>> listener) {

        MbArrayList mbArrayList = new MbArrayList(new ArrayList());

        // Three parameters are sent: SN_API carries sn, status is derived from the inquiry type,
        // and page is sent as decimal text.
        mbArrayList.add("SN_API", sn).add("status", InquiryType.getStatus(inquiryType)).add("page", String.valueOf(page));

        OkHttpClientManager.postAsyn(MbAppConfig.getURL_My_Inquiry_List(), mbArrayList.toArray(),
                new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // onStart fires before the request goes out, so the view can show its
                        // loading state first.
                        listener.onStart(getType);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Transport failures carry the exception and no message; the presenter
                        // shows a generic text for any non-null exception.
                        listener.onError(getType, e, null);
                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        if (response != null) {
                            Gson gson = new Gson();
                            response.getDone();
                            String code = response.getCode();
                            String msg = response.getMsg();
                            final String data = response.getRetval();
                            Log.i("MbHttp", data);
                            // Only code 20000 counts as success, and retval is then parsed as a
                            // JSON array of list items. Any other code reports the server's msg
                            // with a null exception, which the presenter shows as is.
                            if ("20000".equals(code)) {
                                List<MyInquiryListItemInfo> list = gson.fromJson(data, new TypeToken<List<MyInquiryListItemInfo>>() {
                                }.getType());
                                listener.onFinish(getType, list);
                            } else {
                                listener.onError(getType, null, msg);
                            }
                        } else {
                            // A null response is reported as an exception, so the user sees the
                            // generic error rather than a server message.
                            listener.onError(getType, new Exception("empty response"), null);
                        }
                    }
                });

    }
}
