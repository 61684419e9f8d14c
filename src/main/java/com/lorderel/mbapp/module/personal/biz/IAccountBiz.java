/*
 * Declares the account operations: login, registration, verification code requests and password
 * reset. None returns a value. Each takes a listener, and a different listener type for each
 * operation carries the outcome back to the caller.
 */
package com.lorderel.mbapp.module.personal.biz;

import com.lorderel.mbapp.entity.RegisterInfo;
import com.lorderel.mbapp.module.personal.listener.OnAccountSetFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnLoginFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnRegisterFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnVerifyCodeFinishedListener;

public interface IAccountBiz {
	public void login(String email, String pwd, OnLoginFinishedListener listener);
	public void register(RegisterInfo entity,OnRegisterFinishedListener listener);
	public void getVerifyCode(String phone,String flag,OnVerifyCodeFinishedListener listener);
	/**
	 * The new password is taken twice, as newpwd and againNewpwd, together with the account and
	 * its verification code.
	 */
	public void findpwd(String account,String verifyCode,String newpwd,String againNewpwd,OnAccountSetFinishedListener listener);
}
