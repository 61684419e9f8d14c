/*
 * Sends the inquiry form's two HTTP requests asynchronously through OkHttpClientManager.postAsyn:
 * one fetches the last inquiry values, the other submits a new inquiry. Each builds a key/value
 * list with MbArrayList, and its MBResultCallback passes onBefore to listener.onStart and request
 * failures to onError with the exception. Server responses go to onFinish when the code is "20000"
 * and to onError with the server message otherwise. Every listener call uses request code 0.
 */
package com.lorderel.mbapp.module.inquiry.post.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.post.bean.LastInquiryInfo;
import com.lorderel.mbapp.module.inquiry.post.biz.PostInquiryBiz;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class PostInquiryBizImpl implements PostInquiryBiz {
    @Override
    public void getLastChoiceData(String sn, String inquiry_id, String cas, final OnGetDataListListener<LastInquiryInfo> listener) {
        MbArrayList params = new MbArrayList(new ArrayList()).add("SN_API", sn);
        // A null cas is sent as an empty string so the cas key is always present.
        if (cas == null) cas = "";
        params.add("cas", cas);
        // inquiry_id is optional and is added only when StringUtils.isNull reports false for it.
        if (!StringUtils.isNull(inquiry_id)) {
            params.add("inquiry_id", inquiry_id);
        }

        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Last_Inquiry(), params.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                listener.onStart(0);
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onError(0, e, null);//返回网络请求错误
            }

            @Override
            public void onResponse(BaseEntity response) {
                Gson gson = new Gson();
                // When response is null no listener method is called.
                if (response != null) {
                    String m_sCode = response.getCode();  //20000表示请求数据成功
                    String m_sMsg = response.getMsg();    //请求失败时的提示信息
                    String m_sContent = response.getRetval();

                    // Comparing on the literal keeps a null code from throwing and treats it as a
                    // failure.
                    if ("20000".equals(m_sCode)) {
                            // Gson fills LastInquiryInfo by field name from the retval JSON and
                            // returns null for a null retval.
                            LastInquiryInfo info = gson.fromJson(m_sContent, LastInquiryInfo.class);
                            listener.onFinish(0, info);//解析数据并返回
                    } else {
                        // The exception is null here, which is how the presenter tells a
                        // server-side failure from a request failure.
                        listener.onError(0, null, m_sMsg);//返回请求错误信息
                    }
                }
            }
        });
    }

    @Override
    public void postInquiry(String sn, String type, String cas_no, String suppliers, String[] params, final OnGetDataListListener<String> listener) {
        // params is read by fixed position, so it must have at least eight entries in this order
        // or an ArrayIndexOutOfBoundsException is thrown before any request is sent.
        MbArrayList mParams = new MbArrayList(new ArrayList()).add("SN_API", sn)
                .add("cas", cas_no)
                .add("suppliers", suppliers)
                .add("quantity", params[0])
                .add("unit", params[1])
                .add("purity", params[2])
                .add("contact", params[3])
                .add("telephone", params[4])
                .add("email", params[5])
                .add("remark", params[6])
                .add("is_need_recommend", params[7])
                .add("type",type);


        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Post_Inquiry(), mParams.toArray(), new MBResultCallback<BaseEntity>() {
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
                if (response != null) {
                    String m_sCode = response.getCode();
                    String m_sMsg = response.getMsg();
                    if ("20000".equals(m_sCode)) {
                        // Success carries no payload, so the listener gets null data.
                        listener.onFinish(0, null);
                    } else {
                        listener.onError(0, null, m_sMsg);
                    }
                }
            }
        });
    }

}
