/*
 * Changes the account password. postData checks for a network connection, then validates the old,
 * new and confirmation entries in order, and stops at the first failure with one toast. When
 * everything passes, it sends the view's sn with the old and new passwords to SettingBiz, with
 * this presenter as the listener. The callbacks end the loading state and show a success or error
 * dialog.
 */
package com.lorderel.mbapp.module.setting.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.module.setting.biz.SettingBiz;
import com.lorderel.mbapp.module.setting.biz.impl.SettingBizImpl;
import com.lorderel.mbapp.module.setting.listener.OnModifyPwdListenter;
import com.lorderel.mbapp.module.setting.presenter.ModifyPswPresenter;
import com.lorderel.mbapp.module.setting.view.ModifyPswView;

import java.net.SocketTimeoutException;

public class ModifyPswPresenterImpl implements OnModifyPwdListenter, ModifyPswPresenter {
	ModifyPswView view;
	SettingBiz mBiz;
	
	public ModifyPswPresenterImpl(ModifyPswView view){
		this.view = view;
		mBiz = new SettingBizImpl();
	}
	
	/**
	 * contents must hold at least three entries in the order old, new, confirmation. Returns true
	 * only when every check passes. Both passwords must be 6 to 12 characters long inclusive:
	 * "abc123" (6) passes and a 13-character entry is rejected.
	 */
	private boolean checkData(String[] contents) {
		boolean flag = false;
		
		String oldPsw = contents[0];
		String newPsw = contents[1];
		String agPsw = contents[2];
		
		if(StringUtils.isNull(oldPsw)) {
			view.showErrorToast("输入错误", "原密码不能为空！", false);
		} else if(oldPsw.length() < 6) {
			view.showErrorToast("输入错误", "原密码不能少于6位！", false);
		} else if(oldPsw.length() > 12) {
			view.showErrorToast("输入错误", "原密码不能超过12位！", false);
		} else if(StringUtils.isNull(newPsw)) {
			view.showErrorToast("输入错误", "新密码不能少于6位！", false);
		} else if(newPsw.length() < 6) {
			view.showErrorToast("输入错误", "新密码不能少于6位！", false);
		} else if(newPsw.length() > 12) {
			view.showErrorToast("输入错误", "新密码不能超过12位！", false);
		} else if(StringUtils.isNull(agPsw) || !agPsw.equals(newPsw)) {
			view.showErrorToast("输入错误", "新密码填写不一致！", false);
		} else {
			flag = true;
		}
		
		return flag;
	}

	@Override
	public void onError(Exception e, String msg) {
		view.onLoadDataOver();
		// A timeout or other exception gets a fixed message, and a refusal shows the server's msg
		// as it is.
		if(e != null) {
			if(e instanceof SocketTimeoutException) {
				view.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
			} else {
				view.showErrorToast("错误", "未知异常！", false);
			}
		} else {
			view.showErrorToast("错误", msg, false);
		}
	}

	@Override
	public void onStart() {
		view.onStartLoadData();
	}

	@Override
	public void onSuccess() {
		view.onLoadDataOver();
		view.onOperateSuccess("修改成功", "恭喜您，修改密码成功！", true);
	}

	@Override
	public void postData(String[] contents) {
		// The cast requires the view implementation to also be a Context, or a ClassCastException
		// is thrown here.
		if(! SystemUtils.isNetworkConnected((Context) view)) {
			view.showErrorToast("网络错误", "没有网络连接，请请检查您的网络连接！", false);
		} else if(checkData(contents)) {
			// The confirmation entry is not sent, since checkData has already matched it to the
			// new password.
			String[] params = {view.getSn(), contents[0], contents[1]};
			mBiz.modifyPsw(params, ModifyPswPresenterImpl.this);
		}
	}

}
