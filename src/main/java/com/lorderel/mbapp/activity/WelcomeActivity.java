/*
 * Shows a splash layout for 2000 ms, then opens the next screen on a Timer thread. If the
 * preference "_isguid" is not 1, GuideViewActivity opens; if it is 1, AdvertActivity opens; then
 * the activity finishes. The preference is read once in onCreate and captured by the task.
 * onDestroy cancels the timer. Pause and resume notify both MobclickAgent and JPushInterface.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 欢迎界面
 * 
 */
public class WelcomeActivity extends Activity {
	private Context mContext;
	private final int delayTime = 2000;
	private final String mPageName = "WelcomeActivity";
	private Timer mTimer;
	
	private void initClickListener() {
	}

	private void initLayout() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		mContext = this;

		initLayout(); // 初始化控件
		initClickListener(); // 初始化监听器
		// Read before scheduling; later changes to the preference during the delay are not seen.
		// Any value other than 1, including the default 0, leads to the guide screen.
		final int intValue = PreferencesUtils.getIntValue(mContext, "_isguid", 0);
		final Intent intent = new Intent();
		mTimer = new Timer();
		// The task runs on the Timer's own background thread, not the main thread, after delayTime
		// milliseconds.
		mTimer.schedule(new TimerTask() {
            public void run() {
            	if(intValue != 1){
            		intent.setClass(WelcomeActivity.this, GuideViewActivity.class);
        			startActivity(intent);
            	}else{
            		intent.setClass(WelcomeActivity.this, AdvertActivity.class);
        			startActivity(intent);
            	}
            	finish();
            }
		}, delayTime);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops a still-pending task, so leaving within 2000 ms does not start the next
		// screen.
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
		JPushInterface.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
		JPushInterface.onResume(mContext);
	}
}
