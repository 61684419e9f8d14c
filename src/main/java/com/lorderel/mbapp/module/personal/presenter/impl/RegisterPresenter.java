/*
 * Connects the registration screen to AccountBiz. register shows progress and hands the
 * RegisterInfo over with this presenter as the listener. Client and server errors are shown
 * through the same setError call and hide progress, while success forwards the message to the
 * view.
 */
package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.RegisterInfo;
import com.lorderel.mbapp.module.personal.biz.IAccountBiz;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnRegisterFinishedListener;
import com.lorderel.mbapp.module.personal.presenter.IRegisterPresenter;
import com.lorderel.mbapp.module.personal.view.RegisterView;

public class RegisterPresenter implements OnRegisterFinishedListener, IRegisterPresenter {
    private RegisterView registerView;
    private IAccountBiz accountBiz;

    public RegisterPresenter(RegisterView registerView, Context context) {
        this.registerView = registerView;
        accountBiz = new AccountBiz(context);
    }

    @Override
    public void onClientError(String error) {
        registerView.setError(error);
        registerView.hideProgress();
    }

    @Override
    public void onServerError(String error) {
        registerView.setError(error);
        registerView.hideProgress();
    }

    @Override
    public void onSuccess(String message) {
        // Progress is left as it is here; only the message is handed on.
        registerView.onSuccess(message);
    }

    @Override
    public void register(RegisterInfo registerInfo) {
        // Progress is shown first so that either error callback has an indicator to hide.
        registerView.showProgress();
        accountBiz.register(registerInfo, this);
    }
}
