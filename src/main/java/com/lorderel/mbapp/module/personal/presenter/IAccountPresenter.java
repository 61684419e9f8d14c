/*
 * Accepts findpwd input: user, verification code, and the password entered twice.
 */
package com.lorderel.mbapp.module.personal.presenter;

public interface IAccountPresenter {
    void findpwd(String username, String verifyCode, String password, String passwordConfirm);
}
