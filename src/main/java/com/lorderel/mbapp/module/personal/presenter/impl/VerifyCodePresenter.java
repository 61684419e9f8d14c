/*
 * Requests verification codes through AccountBiz and maps the results onto VerifyCodeView. Client
 * errors go to the code error display and server errors to the server error display. onStartTime
 * starts the view's timer. No progress indicator is shown, and success leaves the view unchanged.
 */
package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.module.personal.biz.IAccountBiz;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnVerifyCodeFinishedListener;
import com.lorderel.mbapp.module.personal.presenter.IVerifyCodePresenter;
import com.lorderel.mbapp.module.personal.view.VerifyCodeView;

public class VerifyCodePresenter implements OnVerifyCodeFinishedListener, IVerifyCodePresenter {
    private VerifyCodeView verifyCodeView;
    private IAccountBiz accountBiz;

    public VerifyCodePresenter(VerifyCodeView verifyCodeView, Context context) {
        this.verifyCodeView = verifyCodeView;
        accountBiz = new AccountBiz(context);
    }

    @Override
    public void onClientError(String error) {
        verifyCodeView.setCodeError(error);
    }

    @Override
    public void onServerError(String error) {
        verifyCodeView.setServerError(error);
    }

    @Override
    public void onSuccess(String message) {
        // nothing to do on success
    }

    @Override
    public void getVerifyCode(String mobilePhone, String purpose) {
        // The mobile phone and purpose are forwarded as given, with this presenter as the
        // listener.
        accountBiz.getVerifyCode(mobilePhone, purpose, this);
    }

    @Override
    public void onStartTime() {
        // The timer start arrives as its own callback, apart from onSuccess.
        verifyCodeView.setStartTime();
    }
    
}
