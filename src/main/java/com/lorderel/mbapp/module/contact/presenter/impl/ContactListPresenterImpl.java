/*
 * Drives the contact-list screen. The presenter itself is the listener for list loading, while
 * set-default and delete use inline listeners. Results go to the view, and a successful
 * set-default or delete also posts an EventBus event carrying the contact's name, mobile and
 * email. The view must also be an Activity, because set-default casts it to Context and to
 * Activity.
 */
package com.lorderel.mbapp.module.contact.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.Event.contact.InflateDataEvent;
import com.lorderel.mbapp.module.Event.contact.RemoveDataEvent;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.contact.biz.ContactBiz;
import com.lorderel.mbapp.module.contact.biz.impl.ContactBizImpl;
import com.lorderel.mbapp.module.contact.listener.OnDelteContactListener;
import com.lorderel.mbapp.module.contact.presenter.ContactListPresenter;
import com.lorderel.mbapp.module.contact.view.ContactListView;

import java.net.SocketTimeoutException;
import java.util.List;

import de.greenrobot.event.EventBus;

public class ContactListPresenterImpl implements OnGetDataListListener<List<ContactInfo>>, ContactListPresenter {

    private ContactBiz mBiz;
    private String sn;
    ContactListView mView;

    public ContactListPresenterImpl(ContactListView mView) {
        this.mView = mView;
        this.mBiz = new ContactBizImpl();
        sn = mView.getSn();
    }

    @Override
    public void getContactList() {
        // Passing this routes the list result to onStart, onError and onFinish below.
        mBiz.getContactList(sn, this);
    }

    @Override
    public void setDefaultContact(final ContactInfo info) {
        // Checks connectivity first; without it, the view shows its network error and no request
        // starts.
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mBiz.setDefaltContact(sn, info.getId(), new OnGetDataListListener<String>() {

                @Override
                public void onStart(int index) {
                    mView.onStartLoadData();
                }

                @Override
                public void onError(int index, Exception e, String msg) {
                    mView.onLoadDataOver();
                    // Transport failures are split in two: a socket timeout gets the retry hint
                    // and anything else gets a generic text. A null exception shows the server's
                    // msg.
                    if (e != null) {
                        if (e instanceof SocketTimeoutException) {
                            mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
                        } else {
                            mView.showErrorToast("设置默认失败", "未知异常！", false);
                        }
                    } else {
                        mView.showErrorToast("设置默认失败", msg, false);
                    }
                    // Runs after the toast on every error path.
                    mView.setDefaultFail();
                }

                @Override
                public void onFinish(int index, String result) {
                    mView.onLoadDataOver();
                    // ContactBizImpl passes a non-null value on success, so this branch runs for
                    // each successful call.
                    if (result != null) {
                        mView.setDefault(info.getId());
                        // The event is posted before the activity finishes and carries the chosen
                        // contact's fields to subscribers.
                        EventBus.getDefault().post(new InflateDataEvent(new String[]{info.getName(), info.getMobile(), info.getEmail()}));
                        ((Activity) mView).finish();
                    }
                }
            });
        } else {
            mView.showNetWorkError();
        }
    }

    @Override
    public void onStart(int index) {
        mView.onStartLoadData();
    }

    @Override
    public void onError(int index, Exception e, String msg) {
        mView.onLoadDataOver();
        if (e == null) {
            mView.showErrorToast("错误", msg, false);
        } else {
            mView.showErrorToast("错误", "未知异常！", false);
        }
    }

    @Override
    public void onFinish(int index, List<ContactInfo> result) {
        mView.onLoadDataOver();
        // A null or empty list shows the no-data view instead of an empty list; for example, an
        // empty JSON array parses to size 0 and takes this branch.
        if (result == null || result.size() <= 0) {
            mView.setNoDataView(false);
        } else {
            mView.setContactData(result);
        }
    }


    @Override
    public void deleteContact(final ContactInfo info) {
        mBiz.deleteContact(sn, info.getId(), new OnDelteContactListener() {
            @Override
            public void onStart() {
                mView.onStartLoadData();
            }

            @Override
            public void onFinish() {
                mView.onLoadDataOver();
                // The row is removed by id first, then RemoveDataEvent is posted, and the success
                // dialog is shown last.
                mView.refreshDelView(info.getId());
                EventBus.getDefault().post(new RemoveDataEvent(new String[]{info.getName(), info.getMobile(), info.getEmail()}));
                mView.onOperateSuccess("操作成功", "删除成功！", false);
            }


            @Override
            public void onError(Exception e, String msg) {
                mView.onLoadDataOver();
                // Uses the same split as list errors: the server's msg when the exception is null,
                // a generic text otherwise.
                if (e == null) {
                    mView.showErrorToast("错误", msg, false);
                } else {
                    mView.showErrorToast("错误", "未知异常！", false);
                }
            }
        });
    }
}
