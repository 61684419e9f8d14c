/*
 * Connects the inquiry list view to the fetch layer and keeps the number of the last page shown. A
 * getType of 0 requests page 1, and any other value requests page + 1. The counter moves only when
 * a load returns items, so a failed or empty load-more retries the same page next time. As the
 * fetch listener, it first ends the view's loading state on each outcome. It then shows the data,
 * the empty screen, a no-more toast or an error.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.presenter.impl;

import android.widget.Toast;

import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.list.customer.biz.CusInquiryListBiz;
import com.lorderel.mbapp.module.inquiry.list.customer.biz.impl.CusInquiryListBizImpl;
import com.lorderel.mbapp.module.inquiry.list.customer.presenter.CusInquiryListPresenter;
import com.lorderel.mbapp.module.inquiry.list.customer.view.CusInquiryListView;

import java.net.SocketTimeoutException;
import java.util.List;

public class CusInquiryListPresenterImpl implements OnGetDataListListener<List<CusInquiryListItemInfo>>, CusInquiryListPresenter {

    private CusInquiryListView mView;
    private CusInquiryListBiz mBiz;
    private int mInquiryType;
    /**
     * Highest page shown so far; a non-empty first-page load resets it to 1, and each non-empty
     * load-more increments it.
     */
    private int page = 1;

    public CusInquiryListPresenterImpl(CusInquiryListView view, int inquiryType) {
        mView = view;
        mInquiryType = inquiryType;
        mBiz = new CusInquiryListBizImpl(mInquiryType);
    }

    @Override
    public void getData(int getType) {
        // With no network no request is made and onLoadDataOver is not called; the view only gets
        // the network error.
        if (SystemUtils.isNetworkConnected(mView.getContext())) {
            // 0: load the first page, otherwise load the next page
            if (getType == 0) {
                mBiz.getData(mView.getSn(), 1, getType, this);
            } else {
                // For example, with page 3 already shown, a load-more asks for page 4.
                mBiz.getData(mView.getSn(), page + 1, getType, this);
            }
        } else {
            mView.showNetWorkError();
        }
    }

    @Override
    public void onError(int getType, Exception e, String msg) {
        mView.onLoadDataOver();
        // A null exception means the server answered with a non-success code, so its own msg is
        // shown.
        if (e == null) {
            mView.showErrorToast("错误", msg, false);
        } else {
            if (e instanceof SocketTimeoutException) {
                mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
            } else {
                mView.showErrorToast("错误", "未知异常！", false);
            }
        }
    }

    @Override
    public void onFinish(int getType, List<CusInquiryListItemInfo> lists) {
        // Called before branching so the loading state ends on empty results too.
        mView.onLoadDataOver();
        if (getType == 0) {
            if (lists != null && lists.size() > 0) {
                // Resets paging so the next load-more asks for page 2.
                page = 1;
                mView.showHaveData(true);
                mView.setContentData(getType, lists);
            } else {
                // show自定义页面 --没有询盘数据
                mView.showHaveData(false);
            }

        } else {
            // 通知Adapter加载更多
            if (lists != null && lists.size() > 0) {
                mView.setContentData(getType, lists);
                // Incremented only after the items are handed to the view; an empty page leaves it
                // unchanged.
                page++;
            } else {
                // 无更多 提示
                Toast.makeText(mView.getContext(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStart(int getType) {
        mView.onStartLoadData();
    }

}
