/*
 * Presenter contract: load list pages by key, or cancel one inquiry by rfq_id with a success
 * callback.
 */
package com.lorderel.mbapp.module.inquiry.list.me.presenter;

import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;

public interface MyInquiryListPresenter {

    public void getData(int getKey);

    public void cancleInquiry(String rfq_id, OnOperateSuccessListener listener);
}
