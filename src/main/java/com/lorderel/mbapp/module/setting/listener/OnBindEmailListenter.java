/*
 * Callbacks for binding an email: start, success with the email, or failure.
 */
package com.lorderel.mbapp.module.setting.listener;

public interface OnBindEmailListenter {
	public void onStart();
	public void onSuccess(String content);
	public void onError(Exception e,String errMsg);
}
