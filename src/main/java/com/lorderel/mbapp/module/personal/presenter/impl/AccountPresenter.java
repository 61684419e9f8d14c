/*
 * Connects the account settings screen to AccountBiz for findpwd. The presenter passes itself to
 * the biz as the completion listener, so every outcome comes back through its callbacks. Both
 * error kinds show the message and hide progress, while success hands the message to the view.
 */
package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.module.personal.biz.IAccountBiz;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnAccountSetFinishedListener;
import com.lorderel.mbapp.module.personal.presenter.IAccountPresenter;
import com.lorderel.mbapp.module.personal.view.AccountSetView;

public class AccountPresenter implements OnAccountSetFinishedListener, IAccountPresenter {
    private AccountSetView accountSetView;
    private IAccountBiz accountBiz;

    public AccountPresenter(AccountSetView accountSetView, Context context) {
        this.accountSetView = accountSetView;
        accountBiz = new AccountBiz(context);
    }

    @Override
    public void onClientError(String error) {
        accountSetView.setError(error);
        accountSetView.hideProgress();
    }

    @Override
    public void onServerError(String error) {
        accountSetView.setError(error);
        accountSetView.hideProgress();
    }

    @Override
    public void onSuccess(String message) {
        accountSetView.onSuccess(message);
    }

    @Override
    public void findpwd(String mobilePhone, String verifyCode, String password, String passwordConfirm) {
        // Progress is shown before the request so that either error callback has an indicator to
        // hide.
        accountSetView.showProgress();
        accountBiz.findpwd(mobilePhone, verifyCode, password, passwordConfirm, this);
    }
}
