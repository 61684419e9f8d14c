/*
 * Connects the inquiry detail screen to two requests: loading the inquiry given at construction,
 * and cancelling an inquiry by id. Each call first checks connectivity using the view as an
 * Android Context, so the view object must also be a Context or the cast throws. Request progress
 * is mirrored on the view. onStart shows loading, and both onFinish and onError end it before
 * showing data, a toast or a success message. Error toasts distinguish socket timeouts, other
 * exceptions and server rejections carrying a message.
 */
package com.lorderel.mbapp.module.inquiry.me.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;
import com.lorderel.mbapp.module.inquiry.me.biz.CancleInquiryBiz;
import com.lorderel.mbapp.module.inquiry.me.biz.MyInquiryDetailBiz;
import com.lorderel.mbapp.module.inquiry.me.biz.impl.CancleInquiryBizImpl;
import com.lorderel.mbapp.module.inquiry.me.biz.impl.MyInquiryDetailBizImpl;
import com.lorderel.mbapp.module.inquiry.me.presenter.MyInquiryDetailPresenter;
import com.lorderel.mbapp.module.inquiry.me.view.MyInquiryDetailView;

public class MyInquiryDetailPresenterImp implements MyInquiryDetailPresenter {
    MyInquiryDetailView mView;
    private MyInquiryDetailBiz mBiz;
    private CancleInquiryBiz mCancleBiz;
    /**
     * The session token is read once in the constructor, so a token that changes later is not
     * picked up by this presenter.
     */
    private String sn;
    /**
     * This id is used only by getInquiryData; cancleInquiry takes its own id and ignores this
     * field.
     */
    private String inquiry_id;

    public MyInquiryDetailPresenterImp(String inquiry_id,MyInquiryDetailView mView){
        this.inquiry_id = inquiry_id;
        this.mView = mView;
        mBiz = new MyInquiryDetailBizImpl();
        sn = mView.getSn();
        mCancleBiz = new CancleInquiryBizImpl();
    }

    @Override
    public void cancleInquiry(String cancleInquiryId,final OnOperateSuccessListener listener){
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mCancleBiz.CancleInquiry(sn, cancleInquiryId, new OnGetDataListListener<String>() {
                @Override
                public void onError(int nReqType, Exception e, String msg) {
                    // Loading is ended before the error toast is chosen, so the indicator is
                    // cleared whichever branch follows.
                    mView.onLoadDataOver();
                    if (e != null) {
                        // A socket timeout gets a retry-or-switch-network hint, any other
                        // exception gets a generic message, and a null exception means the server
                        // rejected the request.
                        if (e instanceof java.net.SocketTimeoutException) {
                            mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！",false);
                        } else {
                            mView.showErrorToast("错误", "未知异常！",false);
                        }
                    } else {
                        // The server message is shown without a fallback here, unlike the
                        // empty-message check in getInquiryData.
                        mView.showErrorToast("操作失败", msg,false);
                    }

                }

                @Override
                public void onFinish(int nReqType, String entity) {
                    mView.onLoadDataOver();
                    // The caller's callback runs before the success message is shown, so it can
                    // update its own state first.
                    listener.onSuccess();
                    mView.onOperateSuccess("操作成功","该条订单取消成功！",false);
                }

                @Override
                public void onStart(int nReqType) {
                    mView.onStartLoadData();
                }
            });
        }else{
            // When offline, no request is sent and no listener method is called.
            mView.showNetWorkError();
        }
    }

    @Override
    public void getInquiryData() {
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mBiz.getInquiryData(sn, inquiry_id,
                    new OnGetDataListListener<MyInquiryDetailInfo>() {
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
                                // A server rejection with an empty or null message falls back to a
                                // generic text instead of showing a blank toast.
                                if(StringUtils.isNull(msg)){
                                    mView.showErrorToast("错误", "未知异常!",false);
                                }else{
                                    mView.showErrorToast("错误", msg,false);
                                }
                            }
                        }

                        @Override
                        public void onFinish(int nReqType, MyInquiryDetailInfo entity) {
                            mView.onLoadDataOver();
                            // Data is shown only when the parsed detail and its inquiry part are
                            // both non-null; otherwise loading ends with nothing displayed and no
                            // error.
                            if(entity != null){
                                if (null != entity.getInquiry()) {
                                    // 加载询盘主数据
                                    mView.showInquiryInfo(entity);
                                }
                            }


                        }

                        @Override
                        public void onStart(int nReqType) {
                            mView.onStartLoadData();
                        }

                    });
        }else{
            // When offline, no request is made, and the loading callbacks never fire.
            mView.showNetWorkError();
        }

    }
}
