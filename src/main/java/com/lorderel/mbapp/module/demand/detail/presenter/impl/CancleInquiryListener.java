/*
 * Relays cancel-inquiry events to DemandDetailPresenterImp's view. It also calls the caller's
 * OnOperateSuccessListener when cancellation succeeds, so another screen can react to the change.
 */
package com.lorderel.mbapp.module.demand.detail.presenter.impl;

import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;

import java.net.SocketTimeoutException;

class CancleInquiryListener implements OnGetDataListListener<String> {
    final DemandDetailPresenterImp presenter;
    final OnOperateSuccessListener onOperateSuccessListener;

    CancleInquiryListener(DemandDetailPresenterImp presenter, OnOperateSuccessListener onOperateSuccessListener) {
        this.presenter = presenter;
        this.onOperateSuccessListener = onOperateSuccessListener;
    }

    @Override
    public void onError(int requestCode, Exception e, String msg) {
        // Every error path first ends the loading state.
        presenter.mView.onLoadDataOver();
        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                presenter.mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
            } else {
                presenter.mView.showErrorToast("错误", "未知异常！", false);
            }
        } else {
            // No exception means a server-side refusal, so the server message is shown as is.
            presenter.mView.showErrorToast("操作失败", msg, false);
        }
    }

    @Override
    public void onFinish(int requestCode, String msg) {
        presenter.mView.onLoadDataOver();
        // The external listener is notified before the success message is shown. A null listener
        // would throw here, after loading has already been cleared.
        onOperateSuccessListener.onSuccess();
        presenter.mView.onOperateSuccess("操作成功", "该条订单取消成功！", false);
    }

    @Override
    public void onStart(int requestCode) {
        presenter.mView.onStartLoadData();
    }


}
