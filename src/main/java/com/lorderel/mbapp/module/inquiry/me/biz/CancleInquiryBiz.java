/*
 * Declares the asynchronous cancel request for one inquiry, with the result reported through the
 * listener.
 */
package com.lorderel.mbapp.module.inquiry.me.biz;

import com.lorderel.mbapp.module.common.OnGetDataListListener;

public interface CancleInquiryBiz {
    public void CancleInquiry(String sn,String inquiry_id,final OnGetDataListListener<String> listener);
}
