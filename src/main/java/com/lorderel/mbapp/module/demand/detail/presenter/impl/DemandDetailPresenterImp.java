/*
 * Presenter for the inquiry detail screen. It keeps the inquiry id and the session value sn, both
 * fixed at construction. Loading and cancelling each check the network first. Each then calls its
 * business object with a fresh listener that updates the view.
 */
package com.lorderel.mbapp.module.demand.detail.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.module.demand.detail.biz.DemandDetailBiz;
import com.lorderel.mbapp.module.demand.detail.biz.impl.DemandDetailBizImpl;
import com.lorderel.mbapp.module.demand.detail.presenter.DemandDetailPresenter;
import com.lorderel.mbapp.module.demand.detail.view.DemandDetailView;
import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;
import com.lorderel.mbapp.module.inquiry.me.biz.CancleInquiryBiz;
import com.lorderel.mbapp.module.inquiry.me.biz.impl.CancleInquiryBizImpl;

public class DemandDetailPresenterImp implements DemandDetailPresenter {
    /**
     * Package-private so the listeners in this package can drive the view directly.
     */
    DemandDetailView mView;

    private DemandDetailBiz mBiz;
    private CancleInquiryBiz mCancleBiz;

    private String inquiry_id;
    private String sn;

    public DemandDetailPresenterImp(String inquiry_id,DemandDetailView view) {
        this.inquiry_id = inquiry_id;
        this.mView = view;
        this.mBiz = new DemandDetailBizImpl();
        // The view is asked for sn only once, so a later change in the view is not seen by this
        // presenter.
        sn = mView.getSn();
        mCancleBiz = new CancleInquiryBizImpl();
    }

    @Override
    public void cancleInquiry(String inquiry_id,OnOperateSuccessListener onOperateSuccessListener) {
        //连接网络判断
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            // Runs only when the view, cast to Context, reports a network connection, so the view
            // must be a Context or the cast throws. The inquiry id comes from the argument, not
            // from the constructor's field.
            mCancleBiz.CancleInquiry(sn, inquiry_id, new CancleInquiryListener(this, onOperateSuccessListener));
        } else {
            mView.showNetWorkError();
        }
    }

    @Override
    public void getInquiryData() {
        //连接网络判断
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            // Uses the inquiry_id stored at construction. Results arrive through
            // DemandDetailDataListener.
            mBiz.getInquiryData(sn, inquiry_id, new DemandDetailDataListener(this));
        } else {
            mView.showNetWorkError();
        }
    }
}
