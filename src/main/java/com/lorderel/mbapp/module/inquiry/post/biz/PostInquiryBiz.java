/*
 * Contract for the inquiry form's data access: loading the last inquiry values and submitting a
 * new inquiry, each reporting through an OnGetDataListListener.
 */
package com.lorderel.mbapp.module.inquiry.post.biz;

import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.post.bean.LastInquiryInfo;

public interface PostInquiryBiz {

    public void getLastChoiceData(String sn, String inquiry_id, String cas, OnGetDataListListener<LastInquiryInfo> listener);

    void postInquiry(String sn, String type, String cas_no, String suppliers, String[] params, OnGetDataListListener<String> listener);

}
