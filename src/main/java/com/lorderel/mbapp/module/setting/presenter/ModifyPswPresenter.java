/*
 * Takes the password-change values as one array, as SettingBiz.modifyPsw does.
 */
package com.lorderel.mbapp.module.setting.presenter;

public interface ModifyPswPresenter {
	public void postData(String[] params);
}
