/*
 * Drives the offer detail screen by loading one supplier's offer for an inquiry and accepting it.
 * Both methods check connectivity with the view cast to an Android Context. They then call the
 * offer biz with the session token read at construction. Loading is shown on start and cleared
 * before any result or error is reported. Errors are split into socket timeouts, other exceptions
 * and server rejections with their message. A successful accept shows a confirmation and then
 * switches the view to its accepted state.
 */
package com.lorderel.mbapp.module.inquiry.me.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.me.biz.OfferDetailBiz;
import com.lorderel.mbapp.module.inquiry.me.biz.impl.OfferDetailBizImpl;
import com.lorderel.mbapp.module.inquiry.me.presenter.OfferDetailPresenter;
import com.lorderel.mbapp.module.inquiry.me.view.OfferDetailView;

public class OfferDetailPresenterImpl implements OfferDetailPresenter {
    OfferDetailView mView;
    private OfferDetailBiz mBiz;
    /**
     * The session token is captured once in the constructor and sent unchanged with every request.
     */
    private String sn;

    public OfferDetailPresenterImpl(OfferDetailView mView){
        this.mView = mView;
        mBiz = new OfferDetailBizImpl();
        sn = mView.getSn();
    }

    @Override
    public void getOfferData(String inquiry_id,String supplier_id) {
        // The cast requires the view to be a Context; a view that is not one fails here with
        // ClassCastException.
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mBiz.getOfferDetail(sn, inquiry_id, supplier_id,
                    new OnGetDataListListener<OfferDetailInfo>() {
                        @Override
                        public void onError(int nReqType, Exception e, String msg) {
                            mView.onLoadDataOver();
                            if (e!= null) {
                                if (e instanceof java.net.SocketTimeoutException) {
                                    mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！",false);
                                } else {
                                    mView.showErrorToast("错误", "未知异常！",false);
                                }
                            } else {
                                // A server rejection of a load is shown under a save-failure
                                // title, with the server's message unchanged.
                                mView.showErrorToast("保存失败", msg,false);
                            }

                        }

                        @Override
                        public void onFinish(int nReqType, OfferDetailInfo entity) {
                            mView.onLoadDataOver();
                            // A null parsed offer, as when retval is null, ends loading without
                            // updating the view or showing an error.
                            if(entity != null){
                                mView.setViewData(entity);
                            }

                        }

                        @Override
                        public void onStart(int nReqType) {
                            mView.onStartLoadData();
                        }

                    });
        }else{
            // When offline, nothing is sent and neither loading callback is triggered.
            mView.showNetWorkError();
        }
    }

    @Override
    public void acceptOffer(String inquiry_id, String supplier_id) {
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mBiz.acceptOffer(sn, inquiry_id, supplier_id,
                    new OnGetDataListListener<String>() {
                        @Override
                        public void onError(int nReqType, Exception e, String msg) {
                            mView.onLoadDataOver();
                            if (e != null) {
                                if (e instanceof java.net.SocketTimeoutException) {
                                    mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！",false);
                                } else {
                                    mView.showErrorToast("错误", "未知异常！",false);
                                }
                            } else {
                                // For a rejected acceptance, the server's message is shown under
                                // an operation-failed title.
                                mView.showErrorToast("操作失败", msg,false);
                            }

                        }

                        @Override
                        public void onFinish(int nReqType, String entity) {
                            mView.onLoadDataOver();
                            // The confirmation is shown before the view switches to its accepted
                            // state, and the reply payload is ignored.
                            mView.onOperateSuccess("操作成功","您已接受该条报价！",false);
                            mView.setAcceptOfferView();
                        }

                        @Override
                        public void onStart(int nReqType) {
                            mView.onStartLoadData();
                        }

                    });
        }else{
            // When offline, the accept request is never sent, so the view keeps its current state.
            mView.showNetWorkError();
        }
    }

}
