/*
 * Validates the add/edit form and forwards only valid arrays to ContactBizImpl, turning its
 * listener callbacks into view calls. Both flows end the loading state before showing a result, so
 * it is cleared on success and on error alike. The sn is read from the view once, at construction,
 * and reused for every request.
 */
package com.lorderel.mbapp.module.contact.presenter.impl;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.module.Event.contact.EditSuccEvent;
import com.lorderel.mbapp.module.Event.contact.RefreshEvent;
import com.lorderel.mbapp.module.contact.biz.ContactBiz;
import com.lorderel.mbapp.module.contact.biz.impl.ContactBizImpl;
import com.lorderel.mbapp.module.contact.listener.AddContactListener;
import com.lorderel.mbapp.module.contact.listener.EditContactListener;
import com.lorderel.mbapp.module.contact.presenter.AddOrEidtContactPresenter;
import com.lorderel.mbapp.module.contact.view.AddOrEidtContactView;

import de.greenrobot.event.EventBus;

/**
 * Checks form input before any request is made. On success it closes the loading state, reports to
 * the view and posts an event on EventBus.
 */
public class AddOrEditContactPresenterImpl implements AddOrEidtContactPresenter {

    private ContactBiz mBiz;
    private String sn;
    AddOrEidtContactView mView;

    public AddOrEditContactPresenterImpl(AddOrEidtContactView mView) {
        this.mView = mView;
        this.mBiz = new ContactBizImpl();
        // Read once here, so this presenter does not see any later change to the view's sn.
        sn = mView.getSn();
    }

    @Override
    public void addContact(final String[] newContact) {
        // Invalid input stops here with a toast and no request, so onStartLoadData is never called
        // for it.
        if (!checkText(newContact)) return;
        mBiz.addContact(sn, newContact, new AddContactListener() {
            @Override
            public void onStart() {
                mView.onStartLoadData();
            }


            @Override
            public void onSuccess() {
                mView.onLoadDataOver();
                mView.onOperateSuccess("添加成功", "添加联系人成功！", true);
                // Posted only on success, after the view has been updated.
                EventBus.getDefault().post(new RefreshEvent(0));
            }


            @Override
            public void onError(Exception e, String msg) {
                mView.onLoadDataOver();
                // A null exception means the server answered with an error code, so its msg is
                // shown; a transport exception shows a generic text instead of its details.
                if (e == null) {
                    mView.showErrorToast("错误", msg, false);
                } else {
                    mView.showErrorToast("错误", "未知异常！", false);
                }
            }
        });
    }

    @Override
    public void EditContact(String id, final int position, final String[] newContact) {
        if (!checkText(newContact)) return;
        mBiz.editContact(sn, id, newContact, new EditContactListener() {
            @Override
            public void onStart() {
                mView.onStartLoadData();
            }

            @Override
            public void onSuccess() {
                mView.onLoadDataOver();
                mView.onOperateSuccess("编辑成功", "保存信息成功！", true);
                // Carries the list position supplied by the caller and the submitted array, so a
                // subscriber can update that row directly.
                EventBus.getDefault().post(new EditSuccEvent(position, newContact));
            }


            @Override
            public void onError(Exception e, String msg) {
                mView.onLoadDataOver();
                if (e == null) {
                    mView.showErrorToast("错误", msg, false);
                } else {
                    mView.showErrorToast("错误", "未知异常！", false);
                }
            }
        });
    }

    /**
     * Checks in a fixed order and stops at the first failure: name present, mobile present, mobile
     * format, email present, email format. For example, {"", "", ""} shows only the missing-name
     * message. The array must have at least three elements.
     */
    private boolean checkText(String[] newContact) {
        if (StringUtils.isNull(newContact[0])) {
            mView.showErrorToast("输入错误", "请输入联系人！", false);
            return false;
        } else if (StringUtils.isNull(newContact[1])) {
            mView.showErrorToast("输入错误", "请输入手机号码！", false);
            return false;
        } else if (!StringUtils.isCellphone(newContact[1])) {
            mView.showErrorToast("输入错误", "请输入正确的手机号码！", false);
            return false;
        } else if (StringUtils.isNull(newContact[2])) {
            mView.showErrorToast("输入错误", "请输入邮箱地址！", false);
            return false;
        } else if (!StringUtils.isEmail(newContact[2])) {
            mView.showErrorToast("输入错误", "请输入正确的邮箱地址！", false);
            return false;
        }
        return true;
    }
}
