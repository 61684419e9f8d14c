/*
 * Callbacks for a password change: start, plain success, or failure.
 */
package com.lorderel.mbapp.module.setting.listener;

public interface OnModifyPwdListenter {
	public void onStart();
	public void onSuccess();
	public void onError(Exception e,String errmsg);
}
