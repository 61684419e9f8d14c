/*
 * Drives the customer inquiry detail screen. It checks connectivity, calls the biz layer with the
 * inquiry id and the view's SN, and turns the listener callbacks into view updates. Both actions
 * follow one pattern: onStart shows loading, then onFinish or onError ends loading before a result
 * or an error toast is shown. The view must also be an Android Context, because it is cast to one
 * for the network check.
 */
package com.lorderel.mbapp.module.inquiry.customer.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.customer.biz.CusInquiryDetailBiz;
import com.lorderel.mbapp.module.inquiry.customer.biz.impl.CusInquiryDetailBizImpl;
import com.lorderel.mbapp.module.inquiry.customer.presenter.CusyInquiryDetailPresenter;
import com.lorderel.mbapp.module.inquiry.customer.view.CusInquiryDetailView;

import java.net.SocketTimeoutException;

public class CusInquiryDetailPresenterImp implements CusyInquiryDetailPresenter {
    private String inquiry_id;
    CusInquiryDetailView mView;
    private String sn;

    /**
     * The SN is read from the view once here, so both requests send the value the view held at
     * construction. The biz implementation is fixed to CusInquiryDetailBizImpl.
     */
    public CusInquiryDetailPresenterImp(String inquiry_id, CusInquiryDetailView detailView) {
        this.inquiry_id = inquiry_id;
        this.mView = detailView;
        mBiz=new CusInquiryDetailBizImpl();
        sn=mView.getSn();
    }

    private CusInquiryDetailBiz mBiz;

    @Override
    public void getInquiryData() {
        // When offline no request is made and no loading state starts, so showNetWorkError is the
        // only view call.
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mBiz.getInquiryData(sn, inquiry_id, new OnGetDataListListener<CusInquiryDetailInfo>() {
                @Override
                public void onStart(int taskId) {
                    mView.onStartLoadData();
                }

                @Override
                public void onFinish(int taskId, CusInquiryDetailInfo data) {
                    mView.onLoadDataOver();
                    // Loading ends first in either case. A null detail, such as one parsed from a
                    // null retval, shows nothing further.
                    if (data != null) {
                        mView.showInquiryInfo(data);
                    }
                }

                @Override
                public void onError(int taskId, Exception e, String msg) {
                    mView.onLoadDataOver();
                    // A timeout produces its own toast. Other exceptions produce a generic toast.
                    if (e != null) {
                        if (e instanceof SocketTimeoutException) {
                            mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
                        } else {
                            mView.showErrorToast("错误", "未知异常!", false);
                        }
                    } else if (StringUtils.isNull(msg)) {
                        mView.showErrorToast("错误", "未知异常!", false);
                    } else {
                        mView.showErrorToast("错误", msg, false);
                    }
                }
            });
        } else {
            mView.showNetWorkError();
        }
    }

    @Override
    public void canNotSupply() {
        if (SystemUtils.isNetworkConnected((Context) mView)) {

            mBiz.canNotSupply(sn, inquiry_id, new OnGetDataListListener<String>() {

                @Override
                public void onStart(int taskId) {
                    mView.onStartLoadData();
                }

                @Override
                public void onFinish(int taskId, String data) {
                    // Success carries no data, and the view switches to its cannot-supply state
                    // only after loading ends.
                    mView.onLoadDataOver();
                    mView.setCanNotSupplyView();
                }

                @Override
                public void onError(int taskId, Exception e, String msg) {
                    mView.onLoadDataOver();
                    if (e != null) {
                        if (e instanceof SocketTimeoutException) {
                            mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
                        } else {
                            // As in getInquiryData, any non-timeout exception produces a generic
                            // toast.
                            mView.showErrorToast("错误", "未知异常！", false);
                        }
                    } else {
                        // Unlike getInquiryData, a server failure here uses its own title and
                        // passes msg through with no fallback check.
                        mView.showErrorToast("操作失败", msg, false);
                    }

                }
            });

        } else {
            mView.showNetWorkError();
        }
    }
}
