/*
 * Chooser between e-mail and phone password recovery. The e-mail button opens FindPwdActivity and
 * the phone button opens VerfiyPhonePwdActivity, with no extras. Every click on the buttons or the
 * layout closes this screen. So does any touch that no child view consumes.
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
import android.widget.LinearLayout;

import com.lorderel.mbapp.R;
import com.umeng.analytics.MobclickAgent;

public class FindPwdSelectActivity extends Activity implements View.OnClickListener{


	private Button mSelectEmailBtn;
	private Button mSelectPhoneBtn;

	private Context mContext;
	private Button mCancleBtn;

	private LinearLayout ll_pwd;

	private void initClickListener() {
		mSelectEmailBtn.setOnClickListener(this);
		mSelectPhoneBtn.setOnClickListener(this);
		mCancleBtn.setOnClickListener(this);
		// A click on the layout matches no case in onClick, so it only reaches finish().
		ll_pwd.setOnClickListener(this);
	}

	private void initLayout() {

		mSelectEmailBtn= (Button) findViewById(R.id.select_find_pwd_email_btn);
		mSelectPhoneBtn= (Button) findViewById(R.id.select_find_pwd_phone_btn);
		mCancleBtn= (Button) findViewById(R.id.cancle_find_pwd_select_btn);
		ll_pwd= (LinearLayout) findViewById(R.id.select_findpwd_layout);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Called only for touches that no view took. It closes the chooser and reports the event
		// as handled.
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_find_pwd_email_btn:
			Intent intent=new Intent();
			intent.setClass(mContext, FindPwdActivity.class);
			// mContext is this activity, so the new screen starts from it before finish() closes
			// the chooser.
			mContext.startActivity(intent);
			break;
		case R.id.select_find_pwd_phone_btn:
			Intent itnet=new Intent();
			itnet.setClass(mContext, VerfiyPhonePwdActivity.class);
			mContext.startActivity(itnet);
			break;
		case R.id.cancle_find_pwd_select_btn:
			break;
		default:
			break;
		}

		// Runs after every branch, including cancel, so each choice also dismisses the chooser.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_find_pwd);
		mContext = this;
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

	private final String mPageName = "FindPwdSelectActivity";
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}
}
