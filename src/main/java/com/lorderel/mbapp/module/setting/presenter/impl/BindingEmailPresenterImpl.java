/*
 * Binds an email address to the account through SettingBiz and passes this presenter as its own
 * listener, so the request and its callbacks all come back to one object. bindEmail checks the
 * address format first. onStart switches the view into its loading state. onSuccess and onError
 * both end that state first, then either save the email locally and report success, or show an
 * error toast.
 */
package com.lorderel.mbapp.module.setting.presenter.impl;

import de.greenrobot.event.EventBus;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.common.BaseView;
import com.lorderel.mbapp.module.setting.biz.SettingBiz;
import com.lorderel.mbapp.module.setting.biz.impl.SettingBizImpl;
import com.lorderel.mbapp.module.setting.listener.OnBindEmailListenter;
import com.lorderel.mbapp.module.setting.presenter.BindEmailPresenter;

import java.net.SocketTimeoutException;

public class BindingEmailPresenterImpl implements OnBindEmailListenter, BindEmailPresenter {
	private BaseView mView;
	private SettingBiz mBiz;
	
	public BindingEmailPresenterImpl(BaseView bindingEmailView) {
		this.mView = bindingEmailView;
		this.mBiz = new SettingBizImpl();
	}
	
	@Override
	public void onError(Exception e, String msg) {
		mView.onLoadDataOver();
		// A non-null exception means the request itself failed: a timeout gets a retry hint and
		// anything else a generic message. A null exception means the request completed but was
		// refused, and msg carries the reason.
		if(e != null) {
			if(e instanceof SocketTimeoutException) {
				mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
			} else {
				mView.showErrorToast("错误", "未知异常！", false);
			}
		} else {
			mView.showErrorToast("保存失败", msg, false);
		}
		
	}

	@Override
	public void onStart() {
		mView.onStartLoadData();
		
	}

	@Override
	public void onSuccess(String email) {
		mView.onLoadDataOver();
        // The email is saved locally only once the biz reports success, so a refused or failed
        // bind leaves the stored value unchanged.
        PreferencesUtils.setEmail(mView.getContext(), email);
		// Notify the "mine" page to refresh
		EventBus.getDefault().post(new MineReflashEvent("1"));
		mView.onOperateSuccess("保存成功", "邮件已发送，请前往验证！", true);
	}

	@Override
	public void bindEmail(String email) {
		// Invalid input is rejected here without any request, so the loading state is never
		// entered and needs no ending.
		if(!StringUtils.isEmail(email)) {
			mView.showErrorToast("输入错误", "请输入正确的邮箱地址！", false);
		} else {
			mBiz.bindEmail(mView.getSn(), email, BindingEmailPresenterImpl.this);
		}
		
	}

}
