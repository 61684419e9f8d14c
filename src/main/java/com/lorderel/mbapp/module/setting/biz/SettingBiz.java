/*
 * Declares the settings requests: binding an email or a mobile number, asking for a code for a
 * mobile, changing the password and sending feedback. Each method takes a listener and reports its
 * outcome through that listener, not through a return value.
 */
package com.lorderel.mbapp.module.setting.biz;

import com.lorderel.mbapp.module.setting.listener.OnBindEmailListenter;
import com.lorderel.mbapp.module.setting.listener.OnBindPhoneListenter;
import com.lorderel.mbapp.module.setting.listener.OnFeedBackListenter;
import com.lorderel.mbapp.module.setting.listener.OnModifyPwdListenter;

public interface SettingBiz {
	/**
	 * 绑定邮箱
	 * @param sn
	 * @param email
	 */
	public void bindEmail(String sn,String email,OnBindEmailListenter listner);
	/**
	 * 绑定手机号
	 * @param sn
	 * @param mobile
	 * @param code
	 */
	public void bindPhone(String sn,String mobile,String code,OnBindPhoneListenter listenter);
	/**
	 * 
	 * @param sn
	 * @param mobile
	 */
	public void getCode(String sn,String mobile,OnBindPhoneListenter listenter);

	/**
	 * params is read by position in SettingBizImpl, so callers must keep the same order of values.
	 */
	public void modifyPsw(String[] params, OnModifyPwdListenter listenter);

	public void postFeedBack(String sn,String content,OnFeedBackListenter listenter);
	
	
}
