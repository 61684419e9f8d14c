/*
 * Posts an inquiry-detail request asynchronously with the session and inquiry id, and routes the
 * reply through a DemandDetailCallback to the caller's listener.
 */
package com.lorderel.mbapp.module.demand.detail.biz.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.demand.DemandDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.demand.detail.biz.DemandDetailBiz;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.util.ArrayList;

public class DemandDetailBizImpl implements DemandDetailBiz {

    @Override
    public void getInquiryData(String sn, String inquiry_id, OnGetDataListListener<DemandDetailInfo> listener) {
        MbArrayList arrayList = new MbArrayList(new ArrayList<>());
        // SN_API holds the sn value and inquiry_id names the inquiry to load.
        arrayList.add("SN_API", sn).add("inquiry_id", inquiry_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_My_Inquiry_Detail(), arrayList.toArray(), new DemandDetailCallback(this, listener));
    }
}
