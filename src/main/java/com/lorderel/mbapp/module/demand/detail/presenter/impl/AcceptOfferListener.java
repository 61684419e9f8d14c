/*
 * Receives accept-offer events for OfferDetailPresenterImpl and drives its view. Start shows
 * loading, finish hides it and marks the offer accepted, and errors hide it and show a toast
 * chosen by failure kind.
 */
package com.lorderel.mbapp.module.demand.detail.presenter.impl;

import com.lorderel.mbapp.module.common.OnGetDataListListener;

import java.net.SocketTimeoutException;

class AcceptOfferListener implements OnGetDataListListener<String> {
    final OfferDetailPresenterImpl presenter;

    AcceptOfferListener(OfferDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int requestCode, Exception e, String msg) {
        // The loading state is cleared before any toast, so it ends on every error path.
        presenter.mView.onLoadDataOver();
        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                presenter.mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
            } else {
                presenter.mView.showErrorToast("错误", "未知异常！", false);
            }
        } else {
            // A null exception means the server refused, so its own message is shown.
            presenter.mView.showErrorToast("操作失败", msg, false);
        }
    }

    @Override
    public void onFinish(int requestCode, String msg) {
        presenter.mView.onLoadDataOver();
        presenter.mView.onOperateSuccess("操作成功", "您已接受该条报价！", false);
        // Runs after the success message, so the view switches to its accepted-offer layout only
        // once the server has confirmed.
        presenter.mView.setAcceptOfferView();
    }

    @Override
    public void onStart(int requestCode) {
        presenter.mView.onStartLoadData();
    }


}
