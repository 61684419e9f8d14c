/*
 * Presenter contract for the inquiry detail screen: load the inquiry, or cancel one and notify a
 * success listener.
 */
package com.lorderel.mbapp.module.demand.detail.presenter;

import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;

/**
 * 我的询单界面Presenter
 *
 */
public interface DemandDetailPresenter {


    void cancleInquiry(String inquiry_id, OnOperateSuccessListener onOperateSuccessListener);

    void getInquiryData();
}
