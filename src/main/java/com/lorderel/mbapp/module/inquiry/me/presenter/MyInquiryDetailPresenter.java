/*
 * Declares loading the presenter's own inquiry and cancelling an inquiry by id, with a callback on
 * success.
 */
package com.lorderel.mbapp.module.inquiry.me.presenter;

import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;

public interface MyInquiryDetailPresenter {
    public void getInquiryData();
    public void cancleInquiry(String inquiry_id,OnOperateSuccessListener listener);
}
