/*
 * Declares the asynchronous fetch of one inquiry's detail, which is delivered to the listener as a
 * parsed object.
 */
package com.lorderel.mbapp.module.inquiry.me.biz;

import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;

public interface MyInquiryDetailBiz {
    public void getInquiryData(String sn,String inquiry_id,final OnGetDataListListener<MyInquiryDetailInfo> listener);
}
