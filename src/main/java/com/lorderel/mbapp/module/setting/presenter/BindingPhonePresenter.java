package com.lorderel.mbapp.module.setting.presenter;

public interface BindingPhonePresenter {
	/**
	 * The argument order is code then phone, the reverse of SettingBiz.bindPhone.
	 */
	public void bindPhone(String code,String phone);
	public void getCode(String phone);
}
