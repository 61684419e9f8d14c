/*
 * Passes offer-detail load events to OfferDetailPresenterImpl's view. Start shows loading. Finish
 * hides it and fills the view when data exists. Errors hide it and show a toast chosen by failure
 * kind.
 */
package com.lorderel.mbapp.module.demand.detail.presenter.impl;

import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;

import java.net.SocketTimeoutException;

class OfferDataListener implements OnGetDataListListener<OfferDetailInfo> {
    final OfferDetailPresenterImpl presenter;

    OfferDataListener(OfferDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int requestCode, Exception e, String msg) {
        presenter.mView.onLoadDataOver();
        // Of transport errors, timeouts get their own message.
        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                presenter.mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
            } else {
                presenter.mView.showErrorToast("错误", "未知异常！", false);
            }
        } else {
            // A null exception means the server refused, so its message is shown with a
            // save-failure title.
            presenter.mView.showErrorToast("保存失败", msg, false);
        }
    }

    @Override
    public void onFinish(int requestCode, OfferDetailInfo info) {
        presenter.mView.onLoadDataOver();
        // Gson may return null for an empty retval; in that case only the loading state is
        // cleared.
        if (info != null) {
            presenter.mView.setViewData(info);
        }
    }

    @Override
    public void onStart(int requestCode) {
        presenter.mView.onStartLoadData();
    }


}
