/*
 * Feeds inquiry-detail results into DemandDetailPresenterImp's view. Every outcome ends the
 * loading state. Errors fall back to a generic text when no message is available. A finished
 * result is shown only if it holds an inquiry.
 */
package com.lorderel.mbapp.module.demand.detail.presenter.impl;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.entity.demand.DemandDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;

import java.net.SocketTimeoutException;

class DemandDetailDataListener implements OnGetDataListListener<DemandDetailInfo> {
    final DemandDetailPresenterImp presenter;

    DemandDetailDataListener(DemandDetailPresenterImp presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int requestCode, Exception e, String msg) {
        presenter.mView.onLoadDataOver();
        // A non-null exception means a transport failure; timeouts get a dedicated toast.
        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                presenter.mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
            } else {
                // Non-timeout exceptions show msg when it is present; callbacks in this package
                // pass null here, so the generic text appears.
                presenter.mView.showErrorToast("错误", StringUtils.isNull(msg) ? "未知异常!" : msg, false);
            }
        } else {
            // With no exception, this is a server refusal whose message may be missing, so
            // StringUtils.isNull chooses between the message and the fallback.
            if (StringUtils.isNull(msg)) {
                presenter.mView.showErrorToast("错误", "未知异常!", false);
            } else {
                presenter.mView.showErrorToast("错误", msg, false);
            }
        }
    }

    @Override
    public void onFinish(int requestCode, DemandDetailInfo info) {
        presenter.mView.onLoadDataOver();
        // Both checks are needed: Gson may return null, and a parsed record may lack its inquiry
        // part. In either case nothing is displayed after loading ends.
        if (info != null&&info.getInquiry()!=null) {
            presenter.mView.showInquiryInfo(info);
        }
    }

    @Override
    public void onStart(int requestCode) {
        presenter.mView.onStartLoadData();
    }


}
