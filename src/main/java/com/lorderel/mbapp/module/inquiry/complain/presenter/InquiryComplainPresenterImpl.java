/*
 * Validates the complaint reason, checks connectivity, then hands the submission to the biz layer
 * and turns its callbacks into view updates. The view must also be an Android Context, because the
 * constructor reads the stored SN_API value through it and the network check uses it. That value
 * is read once at construction and reused for every submission.
 */
package com.lorderel.mbapp.module.inquiry.complain.presenter;

import android.content.Context;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.complain.biz.InquiryComplainBiz;
import com.lorderel.mbapp.module.inquiry.complain.biz.InquiryComplainBizImpl;
import com.lorderel.mbapp.module.inquiry.complain.view.PostInquiryComplainView;
import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;

import java.net.SocketTimeoutException;

public class InquiryComplainPresenterImpl implements InquiryComplainPresenter {

    PostInquiryComplainView mView;
    InquiryComplainBiz mBiz;
    String sn = "";
    public InquiryComplainPresenterImpl(PostInquiryComplainView view) {
        mView = view;
        mBiz = new InquiryComplainBizImpl();
        sn = PreferencesUtils.getSNAPI((Context) mView);
    }

    @Override
    public void complain(String inquiryId, String type, String reason, final OnOperateSuccessListener listener) {
        // 校验
        if (StringUtils.isNull(reason)) {
            // Each failed check shows a toast and returns without sending any request.
            mView.showErrorToast("输入错误", "申诉理由必须填写！", false);
            return;
        }
        // Length is counted in Java chars: a 9-char reason is rejected, 10 and 200 are accepted,
        // and 201 is rejected.
        if(reason.length() < 10){
            mView.showErrorToast("输入错误", "申诉理由不得少于10个字符！", false);
            return;
        }
        if(reason.length() > 200){
            mView.showErrorToast("输入错误", "申诉理由不得超过200个字符！", false);
            return;
        }
        // Without a connection the biz is never called, and only the view's network error is
        // shown.
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mBiz.complain(sn,inquiryId, type, reason, new OnGetDataListListener<String>() {
                @Override
                public void onFinish(int id, String info) {
                    // Loading ends before the success message, and the caller's listener fires
                    // only after the server has accepted the complaint.
                    mView.onLoadDataOver();
                    mView.onOperateSuccess("提交成功", "您的申诉提交成功！", true);
                    listener.onSuccess();

                }

                @Override
                public void onStart(int id) {
                    mView.onStartLoadData();
                }

                @Override
                public void onError(int id, Exception e, String info) {
                    // Loading state is cleared first on every failure path, including the timeout
                    // branch that returns early.
                    mView.onLoadDataOver();
                    // A non-null exception means a transport failure; a timeout gets its own
                    // message and any other failure a general one. A null exception means the server rejected the complaint, with
                    // its message in info.
                    if (e != null) {
                        if (e instanceof SocketTimeoutException) {
                            mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
                            return;
                        }
                        mView.showErrorToast("提交失败", "网络异常，申诉未能提交，请您稍后重试！", false);
                    } else {
                        mView.showErrorToast("提交失败", info, false);
                    }
                }
            });
        } else mView.showNetWorkError();
    }
}
