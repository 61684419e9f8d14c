/*
 * Connects the inquiry list view to two data sources: the list biz fetches pages and the cancel
 * biz cancels inquiries. The presenter is itself the fetch listener, so every page request reports
 * back to onStart, onFinish or onError here with the getType it was issued with. The page field
 * tracks the last page shown. Key 0 asks for page 1 and resets it; any other key asks for page + 1
 * and advances it only when rows arrive. Both entry points check connectivity first and show a
 * network error instead of calling a biz when offline.
 */
package com.lorderel.mbapp.module.inquiry.list.me.presenter.impl;

import android.widget.Toast;

import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryListItemInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.list.me.biz.MyInquiryListBiz;
import com.lorderel.mbapp.module.inquiry.list.me.biz.impl.MyInquiryListBizImpl;
import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;
import com.lorderel.mbapp.module.inquiry.list.me.presenter.MyInquiryListPresenter;
import com.lorderel.mbapp.module.inquiry.list.me.view.MyInquiryListView;
import com.lorderel.mbapp.module.inquiry.me.biz.CancleInquiryBiz;
import com.lorderel.mbapp.module.inquiry.me.biz.impl.CancleInquiryBizImpl;

import java.net.SocketTimeoutException;
import java.util.List;

public class MyInquiryListPresenterImpl implements OnGetDataListListener<List<MyInquiryListItemInfo>>, MyInquiryListPresenter {
    MyInquiryListView mView;
    /**
     * Last page loaded into the view; it starts at 1 because the first load is a refresh.
     */
    private int page = 1;
    private int mInquiryType;
    private MyInquiryListBiz mBiz;
    private CancleInquiryBiz mCancleBiz;

    public MyInquiryListPresenterImpl(final MyInquiryListView mView, int inquiryType) {
        this.mView = mView;
        this.mInquiryType = inquiryType;
        // The biz keeps the inquiry type for its status parameter, so one presenter serves one
        // list type.
        mBiz = new MyInquiryListBizImpl(mInquiryType);
        mCancleBiz=new CancleInquiryBizImpl();
    }

    private String getSn(){
        return mView.getSn();
    }
    /**
     * 取消订单方法
     */
    @Override
    public void cancleInquiry(String rfq_id,final OnOperateSuccessListener listener) {
        if (SystemUtils.isNetworkConnected(mView.getContext())) {
            mCancleBiz.CancleInquiry(getSn(), rfq_id,new OnGetDataListListener<String>() {
                @Override
                public void onError(int getType, Exception e, String msg) {
                    mView.onLoadDataOver();
                    // A timeout gets its own hint and other exceptions get a generic text. A null
                    // exception means the server refused, so its msg is shown.
                    if (e != null) {
                        if (e instanceof SocketTimeoutException) {
                            mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
                        } else {
                            mView.showErrorToast("错误", "未知异常！", false);
                        }
                    } else {
                        mView.showErrorToast("操作失败", msg, false);
                    }
                }

                @Override
                public void onFinish(int getType, String data) {
                    // Order matters: stop the spinner, let the caller update its row through the
                    // listener, then show the success notice.
                    mView.onLoadDataOver();
                    listener.onSuccess();
                    mView.onOperateSuccess("操作成功", "该条订单取消成功！", false);
                }

                @Override
                public void onStart(int getType) {
                    mView.onStartLoadData();
                }
            });
        } else {
            mView.showNetWorkError();
        }
    }

    @Override
    public void getData(int getKey) {
        if (SystemUtils.isNetworkConnected(mView.getContext())) {
            if (getKey == 0) {
                mBiz.getData(getSn(), 1, getKey, this);
            } else {
                // Example: after pages 1 and 2 have loaded, page is 2, so this requests page 3.
                mBiz.getData(getSn(), page + 1, getKey, this);
            }
        } else {
            mView.showNetWorkError();
        }
    }

    @Override
    public void onError(int getType, Exception e, String msg) {
        mView.onLoadDataOver();
        // A null exception means the server answered with a failure code, so its msg is shown. Any
        // exception, a timeout included, gets the generic text.
        if (e == null) {
            mView.showErrorToast("错误", msg, false);
        } else {
            mView.showErrorToast("错误", "未知异常！", false);
        }
    }

    @Override
    public void onFinish(int getType, List<MyInquiryListItemInfo> data) {
        mView.onLoadDataOver();
        if (getType == 0) {
            // a refresh always loads the first page
            page = 1;
            if (data != null && data.size() > 0) {
                mView.showHaveData(true);
                mView.setContentData(getType, data);
            } else {
                // An empty refresh switches to the no-data view; the adapter's rows are not
                // replaced.
                mView.showHaveData(false);
            }
        } else {
            if (data != null && data.size() > 0) {
                mView.setContentData(getType, data);
                // page advances only on non-empty results. An empty page leaves it unchanged, so
                // the next load-more asks for the same page again.
                page = page + 1;
            } else {
                Toast.makeText(mView.getContext(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStart(int getType) {
        mView.onStartLoadData();
    }
}
