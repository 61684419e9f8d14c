/*
 * Sits between the demand list view and two business objects, one that loads list pages and one
 * that cancels an inquiry. The presenter is itself the listener for list loads, so each load's
 * start, error and finish land in its own callbacks, which switch the view's loading state and
 * pass the data on. page holds the last page that returned items. A fresh load (getType 0)
 * requests page 1 and resets page. Any other getType requests page+1 and advances page only when
 * items come back. Both operations first check connectivity and show a network error, without
 * calling the business layer, when offline.
 */
package com.lorderel.mbapp.module.demand.list.presenter.impl;

import android.widget.Toast;

import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.entity.demand.DemandListItemInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.demand.list.biz.DemandListBiz;
import com.lorderel.mbapp.module.demand.list.biz.impl.DemandListBizImpl;
import com.lorderel.mbapp.module.demand.list.listener.OnOperateSuccessListener;
import com.lorderel.mbapp.module.demand.list.presenter.DemandListPresenter;
import com.lorderel.mbapp.module.demand.list.view.DemandListView;
import com.lorderel.mbapp.module.inquiry.me.biz.CancleInquiryBiz;
import com.lorderel.mbapp.module.inquiry.me.biz.impl.CancleInquiryBizImpl;

import java.net.SocketTimeoutException;
import java.util.List;

public class DemandListPresenterImpl implements OnGetDataListListener<List<DemandListItemInfo>>,DemandListPresenter {
    //当前页码
    private int page = 1;
    //获取需求列表数据的Biz
    private DemandListBiz mBiz;
    //取消询单的Biz
    private CancleInquiryBiz mCancleBiz;
    //询单类型
    private int mInquiryType;
    //需求列表Fragment View
    DemandListView mView;
    /**
     * 构造方法，初始化传递过来的对象
     * @param mView 需求列表Fragment View
     * @param mInquiryType 询单类型
     */
    public DemandListPresenterImpl(DemandListView mView, int mInquiryType) {
        this.mView = mView;
        this.mInquiryType = mInquiryType;
        // The list business object is bound to this presenter's inquiry type, so one presenter
        // always loads a single type.
        mBiz = new DemandListBizImpl(mInquiryType);
        mCancleBiz = new CancleInquiryBizImpl();
    }

    /**
     * 获取当前Sn号
     * @return 需求列表Fragment View Sn号
     */
    private String getSn() {
        // The SN is read from the view on every request rather than stored.
        return mView.getSn();
    }

    /**
     * 取消询单
     * @param mInquiry_id 需要取消的询单的ID
     * @param listener 操作结果监听
     */
    @Override
    public void cancleInquiry(final String mInquiry_id,final OnOperateSuccessListener listener) {
        if(SystemUtils.isNetworkConnected(mView.getContext())) {
            // The cancel result is handled by its own anonymous listener, so it does not go
            // through the presenter's list callbacks or touch page.
            mCancleBiz.CancleInquiry(getSn(), mInquiry_id, new OnGetDataListListener<String>() {
                @Override
                public void onStart(int getType) {
                    mView.onStartLoadData();
                }

                @Override
                public void onError(int getType, Exception e, String msg) {
                    mView.onLoadDataOver();
                    if (e != null) {
                        // A timeout gets a retry hint; any other exception gets a generic message;
                        // a null exception means the server refused, and its msg is shown.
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
                public void onFinish(int getType, String s) {
                    mView.onLoadDataOver();
                    // The caller's listener runs before the success dialog is shown.
                    listener.onSuccess();
                    mView.onOperateSuccess("操作成功", "该条订单取消成功！", false);
                }
            });
        }else {
            mView.showNetWorkError();
        }
    }

    /**
     * 获取数据
     * @param getType 获取方式
     *                0 获取新数据
     *                其他 获取更多数据
     */
    @Override
    public void getData(int getType) {
        if(SystemUtils.isNetworkConnected(mView.getContext())) {
            if(getType == 0){
                // A fresh load always asks for page 1, whatever page currently holds.
                mBiz.getData(getSn(), 1, getType, this);
            }else {
                // Example: after two successful pages page is 2, so this requests page 3.
                mBiz.getData(getSn(), page +1, getType, this);
            }
        }else {
            mView.showNetWorkError();
        }
    }

    /**
     * 数据获取异常回调
     * @param getType 获取方式
     * @param e 异常
     * @param msg 服务器返回报错
     */
    @Override
    public void onError(int getType,Exception e, String msg) {
        mView.onLoadDataOver();
        // A null exception means the server answered with a failure message. Transport exceptions,
        // including timeouts, all get the generic text here.
        if(e == null){
            mView.showErrorToast("错误", msg, false);
        }else {
            mView.showErrorToast("错误", "未知异常！", false);
        }
    }

    /**
     * 成功获取到数据
     * @param getType 获取方式
     * @param list 获取到的数据数据
     */
    @Override
    public void onFinish(int getType,List<DemandListItemInfo> list) {
        // Ends the loading state first, whichever branch follows.
        mView.onLoadDataOver();
        if(getType == 0){
            // Resets paging so the next load-more asks for page 2.
            page = 1;
            if(list!= null && list.size()>0){
                // An empty or null first page switches the view to its no-data state instead of
                // passing an empty list on.
                mView.showHaveData(true);
                mView.setContentData(getType,list);

            }else {
                mView.showHaveData(false);
            }
        }else {
            if(list != null && list.size()>0){
                mView.setContentData(getType,list);
                // page advances only after items were shown. An empty load-more leaves it
                // unchanged, so the next attempt asks for the same page number again.
                page ++;
            }else {
                Toast.makeText(mView.getContext(),"没有更多数据了！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 开始获取数据
     * @param getType 获取方式
     */
    @Override
    public void onStart(int getType) {
        mView.onStartLoadData();
    }
}
