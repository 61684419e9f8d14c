package com.lorderel.mbapp.module.setting.presenter;

public interface BindingPhonePresenter {
	/**
	 * The argument order is phone then code, as in SettingBiz.bindPhone after its sn.
	 */
	public void bindPhone(String phone,String code);
	public void getCode(String phone);
}
