/*
 * Contract for cancelling one inquiry, with the outcome reported to a listener.
 */
package com.lorderel.mbapp.module.demand.detail.biz;

import com.lorderel.mbapp.module.common.OnGetDataListListener;

public interface CancleInquiryBiz {
    void CancleInquiry(String sn, String inquiry_id, OnGetDataListListener<String> listener);
}
