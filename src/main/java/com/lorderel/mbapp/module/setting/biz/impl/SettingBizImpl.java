/*
 * Sends each settings request as an asynchronous POST through OkHttpClientManager and turns the
 * reply into listener calls. Each method puts its form fields in an MbArrayList, starting with sn
 * under "SN_API", and passes a MBResultCallback<BaseEntity> whose onBefore forwards to the
 * listener's onStart. A transport failure gives the listener the exception and a null message. A
 * parsed reply succeeds only when its code equals "20000"; any other code gives the listener a
 * null exception and the server's msg.
 */
package com.lorderel.mbapp.module.setting.biz.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.setting.biz.SettingBiz;
import com.lorderel.mbapp.module.setting.listener.OnBindEmailListenter;
import com.lorderel.mbapp.module.setting.listener.OnBindPhoneListenter;
import com.lorderel.mbapp.module.setting.listener.OnFeedBackListenter;
import com.lorderel.mbapp.module.setting.listener.OnModifyPwdListenter;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class SettingBizImpl implements SettingBiz {

	/**
	 * On success the listener receives the email that was sent, not a value from the reply, so
	 * email is final and is captured by the callback.
	 */
	public void bindEmail(String sn, final String email,
			final OnBindEmailListenter listenter) {
		MbArrayList mbArrayList = new MbArrayList(new ArrayList<String>());
		mbArrayList.add("SN_API", sn).add("email", email);
		OkHttpClientManager.postAsyn(MbAppConfig.getURL_BIND_EMAIL(),
				mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				listenter.onStart();
			};
			
			@Override
			public void onError(Request request, Exception e) {
				listenter.onError(e, null);
			}

			@Override
			public void onResponse(BaseEntity entity) {
				// When entity is null, neither onSuccess nor onError is called, so after onStart
				// the listener gets no further call.
				if (entity != null) {
					String code = entity.getCode();
					String msg = entity.getMsg();
					if ("20000".equals(code)) {
						listenter.onSuccess(email);
					} else {
						listenter.onError(null, msg);
					}
				}
			}
		});
	}

	/**
	 * Shares OnBindPhoneListenter with getCode. Every listener call made here passes type 1, while
	 * getCode passes 0, so a single listener can tell which request answered.
	 */
	public void bindPhone(String sn, final String mobile, String code,
			final OnBindPhoneListenter listenter) {
		MbArrayList mbArrayList = new MbArrayList(new ArrayList<String>());
		mbArrayList.add("SN_API", sn).add("mobile", mobile).add("code", code);
		OkHttpClientManager.postAsyn(MbAppConfig.getURL_BIND_PHONE(),
				mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				listenter.onStart();
			};

			@Override
			public void onError(Request request, Exception e) {
				listenter.onError(1, e, null);
			}

			@Override
			public void onResponse(BaseEntity entity) {
				if (entity != null) {
					// This local variable hides the parameter code, which is used only to build
					// the request fields.
					String code = entity.getCode();
					String msg = entity.getMsg();
					if ("20000".equals(code)) {
						listenter.onSuccess(1,
								mobile);
					} else {
						listenter.onError(1,
								null, msg);
					}
				}
			}
		});
	}

	/**
	 * Reports type 0 on every path. On success the listener's content is the mobile passed in, as
	 * in bindPhone.
	 */
	public void getCode(String sn, final String mobile,
			final OnBindPhoneListenter listenter) {
		MbArrayList mbArrayList = new MbArrayList(new ArrayList<String>());
		mbArrayList.add("SN_API", sn).add("mobile", mobile).add("type", "2");
		OkHttpClientManager.postAsyn(MbAppConfig.getURL_GETCODE(),
				mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
						listenter.onStart();
					}

					@Override
					public void onError(Request request, Exception e) {
						listenter.onError(0, e,
								null);
					}

					@Override
					public void onResponse(BaseEntity entity) {
						if (entity != null) {
							String code = entity.getCode();
							String msg = entity.getMsg();
							if ("20000".equals(code)) {
								listenter.onSuccess(
										0, mobile);
							} else {
								listenter.onError(
										0, null,
										msg);
							}
						}
					}
				});
	}

	@Override
	public void modifyPsw(String[] params,final OnModifyPwdListenter listenter) {
		MbArrayList mbArrayList = new MbArrayList(new ArrayList<String>());
		mbArrayList.add("SN_API", params[0]).add("oldpwd", params[1]).add("newpwd", params[2]);
		OkHttpClientManager.postAsyn(MbAppConfig.getURL_MODIFY_PASSWORD(),
				mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
						listenter.onStart();
					}

					@Override
					public void onError(Request request, Exception e) {
						listenter.onError(e, null);
					}

					@Override
					public void onResponse(BaseEntity entity) {
						if (entity != null) {
							String code = entity.getCode();
							String msg = entity.getMsg();
							if ("20000".equals(code)) {
								listenter.onSuccess();
							} else {
								listenter.onError(null, msg);
							}
						}
					}
				});
	}

	@Override
	public void postFeedBack(String sn, String content,
			final OnFeedBackListenter listenter) {
		MbArrayList mbArrayList = new MbArrayList(new ArrayList<String>());
		mbArrayList.add("SN_API", sn).add("content", content);
		OkHttpClientManager.postAsyn(MbAppConfig.getURL_FEED_BACK(),
				mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
						listenter.onStart();
					};

					@Override
					public void onError(Request request, Exception e) {
						listenter.onError(e, null);
					}

					@Override
					public void onResponse(BaseEntity entity) {
						if (entity != null) {
							String code = entity.getCode();
							String msg = entity.getMsg();
							if ("20000".equals(code)) {
								listenter.onSuccess();
							} else {
								listenter.onError(null, msg);
							}
						}
					}
				});
	}

}
