/*
 * Contract for submitting a complaint about an inquiry and reporting its outcome through a
 * listener.
 */
package com.lorderel.mbapp.module.inquiry.complain.biz;

import com.lorderel.mbapp.module.common.OnGetDataListListener;

/**
 * 投诉业务接口
 *
 */
public interface InquiryComplainBiz {
    void complain(String SNAPI,String inquiryId, String complainType, String complainReason, OnGetDataListListener<String> listener);
}
