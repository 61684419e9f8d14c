/*
 * A logout prompt. The logout button sends the logout broadcast and closes the screen, cancel just
 * closes it, and a touch no view consumes also closes it. Page and session timing goes to
 * MobclickAgent between onResume and onPause.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.lorderel.mbapp.R;
import com.umeng.analytics.MobclickAgent;

public class LogoutAlertActivity extends Activity implements View.OnClickListener {
	private Context mContext;
	private Button mCancleBtn, mLogoutBtn;
	private final String mPageName = "LogoutAlertActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert_logout);

		mContext = this;

		initLayout();
		initClickListener();
	}

	private void initClickListener() {
		mLogoutBtn.setOnClickListener(this);
		mCancleBtn.setOnClickListener(this);
	}

	private void initLayout() {
		mLogoutBtn = (Button) this.findViewById(R.id.mLogoutBtn);
		mCancleBtn = (Button) this.findViewById(R.id.mCancleBtn);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.mLogoutBtn:
			Intent mIntent = new Intent();
			mIntent.setAction("com.lorderel.mbapp.intent.action.ACTION_LOGOUT_BROADCAST");
			sendBroadcast(mIntent);
			break;
		}

		// finish runs after the switch for both buttons, so the broadcast goes out before the
		// screen closes.
		finish();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same mPageName, so the page is timed only
		// while visible.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Buttons consume their own touches, so this runs for touches elsewhere; it closes on the
	 * first such event and returns true to mark it handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
