/*
 * Takes the email to bind; unlike SettingBiz.bindEmail, it has no sn.
 */
package com.lorderel.mbapp.module.setting.presenter;

public interface BindEmailPresenter {
	public void bindEmail(String email);
}
