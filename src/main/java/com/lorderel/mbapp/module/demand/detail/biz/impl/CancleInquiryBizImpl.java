/*
 * Builds the cancel-inquiry form fields and posts them asynchronously, handing the outcome to a
 * CancleInquiryCallback bound to the caller's listener.
 */
package com.lorderel.mbapp.module.demand.detail.biz.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.me.biz.CancleInquiryBiz;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.util.ArrayList;

public class CancleInquiryBizImpl implements CancleInquiryBiz {

    @Override
    public void CancleInquiry(String sn, String inquiry_id, OnGetDataListListener<String> listener) {
        MbArrayList arrayList = new MbArrayList(new ArrayList<>());
        // The form has two fields: SN_API carries sn and inquiry_id carries the inquiry. The
        // chained add calls collect them before toArray converts them for postAsyn.
        arrayList.add("SN_API", sn).add("inquiry_id", inquiry_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Cancle_MyInquiry(), arrayList.toArray(), new CancleInquiryCallback(this, listener));
    }

}
