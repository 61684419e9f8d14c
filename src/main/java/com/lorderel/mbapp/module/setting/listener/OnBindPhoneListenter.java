/*
 * Callbacks for bindPhone and getCode; type tells which request reported.
 */
package com.lorderel.mbapp.module.setting.listener;

public interface OnBindPhoneListenter {
	public void onStart();
	public void onSuccess(int type,String content);
	public void onError(int type ,Exception e,String errMsg);
}
