/*
 * Presenter for the offer screen. It holds the view and the sn taken from it at construction. Both
 * actions check the network through the view, cast to Context, and then delegate to
 * OfferDetailBizImpl with a listener that updates the view.
 */
package com.lorderel.mbapp.module.demand.detail.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.module.inquiry.me.biz.OfferDetailBiz;
import com.lorderel.mbapp.module.inquiry.me.biz.impl.OfferDetailBizImpl;
import com.lorderel.mbapp.module.inquiry.me.presenter.OfferDetailPresenter;
import com.lorderel.mbapp.module.inquiry.me.view.OfferDetailView;

public class OfferDetailPresenterImpl implements OfferDetailPresenter {
    /**
     * Package-private so AcceptOfferListener and OfferDataListener can call the view.
     */
    OfferDetailView mView;

    private OfferDetailBiz mBiz;

    private String sn;

    public OfferDetailPresenterImpl(OfferDetailView view) {
        this.mView = view;
        this.mBiz = new OfferDetailBizImpl();
        // sn is read once here and reused for every request this presenter makes.
        sn = mView.getSn();
    }

    @Override
    public void acceptOffer(String inquiry_id, String supplier_id) {
        //连接网络判断
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            // Without a connection no request is made, and only the network-error view is shown.
            mBiz.acceptOffer(sn, inquiry_id, supplier_id, new AcceptOfferListener(this));
        } else {
            mView.showNetWorkError();
        }
    }

    @Override
    public void getOfferData(String inquiry_id, String supplier_id) {
        //连接网络判断
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mBiz.getOfferDetail(sn, inquiry_id, supplier_id, new OfferDataListener(this));
        } else {
            mView.showNetWorkError();
        }
    }
}
