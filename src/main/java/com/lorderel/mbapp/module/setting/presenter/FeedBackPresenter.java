/*
 * Takes the feedback text; unlike SettingBiz.postFeedBack, it has no sn.
 */
package com.lorderel.mbapp.module.setting.presenter;

public interface FeedBackPresenter {
	public void postFeedBack(String content);
}
