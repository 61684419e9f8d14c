/*
 * Callbacks for sending feedback: start, plain success, or failure with exception or message.
 */
package com.lorderel.mbapp.module.setting.listener;

public interface OnFeedBackListenter {
	public void onStart();
	public void onSuccess();
	public void onError(Exception e,String msg);
}
