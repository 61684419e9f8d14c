/*
 * Sends user feedback through SettingBiz, with this presenter as the callback listener.
 * postFeedBack limits the length and picks the sn from the stored login flag. The callbacks end
 * the view's loading state and then show a success or error dialog.
 */
package com.lorderel.mbapp.module.setting.presenter.impl;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.module.setting.biz.SettingBiz;
import com.lorderel.mbapp.module.setting.biz.impl.SettingBizImpl;
import com.lorderel.mbapp.module.setting.listener.OnFeedBackListenter;
import com.lorderel.mbapp.module.setting.presenter.FeedBackPresenter;
import com.lorderel.mbapp.module.setting.view.FeedBackView;

import java.net.SocketTimeoutException;

public class FeedBackPresenterImpl implements OnFeedBackListenter, FeedBackPresenter {
	private FeedBackView mView;
	private SettingBiz mBiz;
	
	public FeedBackPresenterImpl(FeedBackView feedBackView) {
		this.mView = feedBackView;
		this.mBiz = new SettingBizImpl();
	}
	
	@Override
	public void onError(Exception e, String msg) {
		mView.onLoadDataOver();
		// Exceptions show a timeout or generic message. A refusal without an exception shows the
		// server's msg under a feedback-failure title.
		if(e != null) {
			if(e instanceof SocketTimeoutException) {
				mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
			} else {
				mView.showErrorToast("错误", "未知异常！", false);
			}
		} else {
			mView.showErrorToast("反馈失败", msg, false);
		}
		
	}

	@Override
	public void onStart() {
		mView.onStartLoadData();
	}

	@Override
	public void onSuccess() {
		mView.onLoadDataOver();
		mView.onOperateSuccess("反馈成功", "恭喜您，反馈成功！", true);
	}
	
	@Override
	public void postFeedBack(String content) {
		// Exactly 1000 characters is allowed and 1001 is rejected. Empty content passes this
		// check.
		if(content.length() > 1000) {
			mView.showErrorToast("输入错误", "反馈内容不能超过一千个字符！", false);
		} else {
			// Anonymous feedback is sent with an empty sn
			String isLogin = PreferencesUtils.getLogin(mView.getContext());
			// Only the exact string "1" counts as logged in. A null flag is checked before equals,
			// and any other value falls through to the anonymous path.
			if(isLogin != null && isLogin.equals("1")) {
				mBiz.postFeedBack(mView.getSn(), content, FeedBackPresenterImpl.this);
			} else {
				mBiz.postFeedBack("", content, FeedBackPresenterImpl.this);
			}
		}
	}

}
