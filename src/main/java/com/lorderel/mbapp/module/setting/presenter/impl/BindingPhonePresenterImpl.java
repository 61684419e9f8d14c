/*
 * Handles phone binding in two requests that share this presenter as listener: getCode asks for a
 * verification code, and bindPhone submits the phone with that code. Both first check that the
 * phone is non-empty and then that it has a cellphone format; bindPhone also requires a code. Each
 * callback carries a type, where 0 marks the code request and any other value the bind request. A
 * code result toggles the get-code button, and a bind success saves the phone locally, stores a
 * mobile verification value of "1" and posts a MineReflashEvent.
 */
package com.lorderel.mbapp.module.setting.presenter.impl;

import de.greenrobot.event.EventBus;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.setting.biz.SettingBiz;
import com.lorderel.mbapp.module.setting.biz.impl.SettingBizImpl;
import com.lorderel.mbapp.module.setting.listener.OnBindPhoneListenter;
import com.lorderel.mbapp.module.setting.presenter.BindingPhonePresenter;
import com.lorderel.mbapp.module.setting.view.BindingPhoneView;

import java.net.SocketTimeoutException;

public class BindingPhonePresenterImpl implements OnBindPhoneListenter, BindingPhonePresenter {
	private BindingPhoneView mView;
	private SettingBiz mBiz;
	
	public BindingPhonePresenterImpl(BindingPhoneView bindingPhoneView) {
		this.mView = bindingPhoneView;
		this.mBiz = new SettingBizImpl();
	}
	
	@Override
	public void onError(int type, Exception e, String msg) {
		mView.onLoadDataOver();
		// Exception toasts are the same for both request types. Refusals without an exception are
		// split by type so that each gets exactly one toast with its own title.
		if(e != null) {
			if(e instanceof SocketTimeoutException) {
				mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
			} else {
				mView.showErrorToast("错误", "未知异常！", false);
			}
		} else if(type != 0) {
			mView.showErrorToast("绑定失败", msg, false);
		}
		// type 0: requesting the verification code failed
		if(type == 0) {
			// The button is re-enabled even when the failure was an exception, so the user can
			// request a code again after a timeout.
			mView.changeGetCodeBtnStatus(true);
			if(e == null) {
				mView.showErrorToast("获取失败", msg, false);
			}
		}
		
	}

	@Override
	public void onStart() {
		mView.onStartLoadData();
	}

	@Override
	public void onSuccess(int type, String phone) {
		mView.onLoadDataOver();
		if(type == 0) {
			// A successful code request passes false, the opposite of the failure path.
			mView.changeGetCodeBtnStatus(false);
		} else {
            // The phone is written under both the application context and the view's context.
            PreferencesUtils.setPhone(MbApplication.getInstance(), phone);
            PreferencesUtils.setPhone(mView.getContext(), phone);
            PreferencesUtils.setMobileVer(mView.getContext(),"1");
			EventBus.getDefault().post(new MineReflashEvent("1"));
			mView.onOperateSuccess("绑定成功", "恭喜您，绑定成功！", true);
		}
	}

	@Override
	public void bindPhone(String phone, String code) {
		// The empty check runs first, so the format check only ever sees a non-empty string.
		if(phone == null || phone.length() < 1) {
			String hint = MbApplication.getInstance().getString(R.string.hinting_phone_is_null);
			mView.showErrorToast("输入错误", hint, false);
		} else if(!StringUtils.isCellphone(phone)) {
			String hint = MbApplication.getInstance().getString(R.string.hinting_please_enter_right_phone);
			mView.showErrorToast("输入错误", hint, false);
		} else if(StringUtils.isNull(code)) {
			mView.showErrorToast("输入错误", "请输入验证码！", false);
		} else {
			mBiz.bindPhone(mView.getSn(), phone, code, BindingPhonePresenterImpl.this);
		}
		
	}

	@Override
	public void getCode(String phone) {
		if(phone == null || phone.length() < 1) {
			String hint = MbApplication.getInstance().getString(R.string.hinting_phone_is_null);
			mView.showErrorToast("输入错误", hint, false);
		} else if(!StringUtils.isCellphone(phone)) {
			String hint = MbApplication.getInstance().getString(R.string.hinting_please_enter_right_phone);
			mView.showErrorToast("输入错误", hint, false);
		} else {
			mBiz.getCode(mView.getSn(), phone, BindingPhonePresenterImpl.this);
		}
	}

}
