/*
 * Requests a verification code for a mobile phone and a purpose.
 */
package com.lorderel.mbapp.module.personal.presenter;

public interface IVerifyCodePresenter {
    void getVerifyCode(String mobilePhone, String purpose);
}
