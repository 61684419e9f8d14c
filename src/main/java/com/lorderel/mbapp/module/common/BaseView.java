/*
 * Contract a screen implements: its context, the value read by PreferencesUtils.getSNAPI,
 * load-progress start and end, content show and hide, success and error toasts, and a
 * network-error prompt.
 */
package com.lorderel.mbapp.module.common;

import android.content.Context;

/**
 * 描述：基础 View 接口
 *
 */
public interface BaseView {

    public Context getContext();

    public String getSn();

    public void hideContent();

    public void onLoadDataOver();

    public void onOperateSuccess(final String title, final String msg, boolean canAutoGone);

    public void onStartLoadData();

    public void showContent();

    public void showErrorToast(final String title, final String msg, boolean canAutoGone);

    public void showNetWorkError();
}
