/*
 * Dialog-style screen that offers to call a fixed service number. Every click handler, including
 * the cancel button and the surrounding layout, ends by closing the screen. A touch that no child
 * view consumes also closes it. Page start and end are reported to the analytics agent on resume
 * and pause.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorderel.mbapp.R;
import com.umeng.analytics.MobclickAgent;

public class TelphoneActivity extends Activity implements View.OnClickListener{
	
	private Button mTelphoneBtn,mCancleBtn;
	private LinearLayout ll_telphone;
	private Context mContext;
	private final String mPageName = "TelphoneActivity";
	
	private void initClickListener() {
		mTelphoneBtn.setOnClickListener(this);
		mCancleBtn.setOnClickListener(this);
		ll_telphone.setOnClickListener(this);
	}
	
	private void initLayout() {
		mTelphoneBtn = (Button) findViewById(R.id.contactUS_btn);
		mCancleBtn = (Button) findViewById(R.id.cancel_btn);
		ll_telphone = (LinearLayout) findViewById(R.id.ll_telphone);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contactUS_btn:
			// ACTION_CALL places the call directly rather than opening the dialer, and requires
			// the CALL_PHONE permission.
			Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
			startActivity(intentPhone);
			break;
		default:
			break;
		}
		// Runs for every registered view, so the call button closes the screen right after
		// starting the call.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dlg_telphone);
		mContext=this;
		initLayout();
		initClickListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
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
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches not consumed by the buttons or layout reach here, so tapping outside them
		// dismisses the screen.
		finish();
		return true;
	}

}
