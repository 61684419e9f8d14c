/*
 * Drives the login screen. validateCredentials shows progress, then passes the phone and password
 * to AccountBiz with this presenter as the listener. Each of the three error callbacks puts its
 * message on the matching view display and then hides progress; success navigates to home.
 */
package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.module.personal.biz.IAccountBiz;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnLoginFinishedListener;
import com.lorderel.mbapp.module.personal.presenter.ILoginPresenter;
import com.lorderel.mbapp.module.personal.view.LoginView;

public class LoginPresenter implements OnLoginFinishedListener, ILoginPresenter {
    private LoginView loginView;
    /**
     * Typed as IAccountBiz; login is the only method called on it here.
     */
    private IAccountBiz loginBiz;

    public LoginPresenter(LoginView loginView, Context context) {
        this.loginView = loginView;
        loginBiz = new AccountBiz(context);
    }

    @Override
    public void onUsernameError(String error) {
        loginView.setUsernameError(error);
        loginView.hideProgress();
    }

    @Override
    public void onPasswordError(String error) {
        loginView.setPasswordError(error);
        loginView.hideProgress();
    }

    @Override
    public void onServerError(String message) {
        loginView.setServerError(message);
        loginView.hideProgress();
    }

    @Override
    public void onSuccess() {
        loginView.navigateToHome();
    }

    @Override
    public void validateCredentials(String mobilePhone, String password) {
        // The first argument is named username in ILoginPresenter, but it is sent to login as the
        // mobile phone.
        loginView.showProgress();
        
        loginBiz.login(mobilePhone, password, this);
    }
}
