/*
 * Screen that resets a password with a code sent to a phone. The phone number and the seconds left
 * on an earlier resend countdown arrive as intent extras. The LorderelCount timer shows the
 * seconds remaining, then swaps the countdown text for the resend button. Two text watchers enable
 * the submit button once both fields are filled. Going back hands the phone and the remaining
 * seconds to VerfiyPhonePwdActivity so its countdown can carry on.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.umeng.analytics.MobclickAgent;

public class FindPwdPhoneActivity extends Activity implements View.OnClickListener {

	private Button mBackBtn;
	Button mSendBtn;
	Button mFindPwdPhoneBtn;
	private String resend;
	/**
	 * Built in onCreate before any view exists; its callbacks write into mTViewSecond, mSendBtn
	 * and lostSecond.
	 */
	private LorderelCount mCount;
	private Context mContext;
	private String userPhone="";
	private TextView mPhoneEView;
	private EditText mVerCodeEView;
	private EditText mPwdEView;
	String vercode="";
	String password="";
	/**
	 * Seconds left before a resend is allowed. It is kept current by LorderelCount.onTick and
	 * handed back when leaving.
	 */
	int lostSecond=0;
	/**
	 * Format string that takes the remaining seconds as its single argument.
	 */
	String untilFinish;
	TextView mTViewSecond;

	TextWatcher mTextWatcherCode = new VerCodeTextWatcher(this) ;

	TextWatcher mTextWatcherPwd = new PwdTextWatcher(this) ;


	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mSendBtn.setOnClickListener(this);
		mFindPwdPhoneBtn.setOnClickListener(this);
		// Comes after setOnClickListener, which would otherwise leave the button clickable before
		// a code and password are entered.
		mFindPwdPhoneBtn.setClickable(false);

		mVerCodeEView.addTextChangedListener(mTextWatcherCode);
		mPwdEView.addTextChangedListener(mTextWatcherPwd);
	}

	private void initLayout() {
		mPhoneEView = (TextView) findViewById(R.id.phone_number);
		mVerCodeEView = (EditText) findViewById(R.id.div_verifycode);
		mPwdEView = (EditText) findViewById(R.id.edit_user_pwd);
		mBackBtn = (Button) findViewById(R.id.button_back);
		mSendBtn= (Button) findViewById(R.id.get_code_btn);
		mFindPwdPhoneBtn= (Button) findViewById(R.id.find_pwd_btn);
		mTViewSecond = (TextView)findViewById(R.id.div_time_second);
	}

	private void initValue() {
		mPhoneEView.setText(userPhone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			// Passes lostSecond along so the previous screen resumes the countdown instead of
			// restarting it.
			Intent intent=new Intent();
			intent.setClass(mContext, VerfiyPhonePwdActivity.class);
			intent.putExtra("phone", userPhone);
			intent.putExtra("lostSecond", lostSecond);
			startActivity(intent);
			finish();
			break;
		case R.id.get_code_btn:
			// cancel then start restarts the timer from the duration it was built with. A timer
			// built from a leftover 25 seconds starts again at 25.
			mCount.cancel();
			mTViewSecond.setText(R.string.resend_phone_sending);
			mTViewSecond.setVisibility(View.VISIBLE);
			mSendBtn.setVisibility(View.GONE);
			ProtocolUtils.verfiyPhoneResend(this, userPhone,"3");
			mCount.start();
			break;
		case R.id.find_pwd_btn:
			vercode=mVerCodeEView.getText().toString();
			password=mPwdEView.getText().toString();
			// Sends whatever the fields hold now, not the copies the watchers last stored.
			ProtocolUtils.findPwdByPhone(this, userPhone, vercode, password);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd_phone);
		mContext = this;

		Intent intent=getIntent();
		userPhone = intent.getStringExtra("phone");
		// Without the extra, 60 is used, which leads to the full 60-second branch below.
		lostSecond= intent.getIntExtra("lostSecond", 60);
		resend=getString(R.string.resend_phone);
		untilFinish=getString(R.string.until_finish_resend);
		// continue a countdown that was already running before this screen was opened
		if(lostSecond<60){
			// For example, lostSecond 25 gives a timer of 25,000 ms ticking once per second.
			mCount = new LorderelCount(this,lostSecond*1000, 1000);
		}else{
			mCount = new LorderelCount(this,60*1000, 1000);
		}

		initLayout();
		initClickListener();
		initValue();
		// Started only after initLayout, since the first tick writes to mTViewSecond.
		mCount.start();
	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so they don't touch views of a destroyed activity.
		mCount.cancel();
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

	private final String mPageName = "FindPwdActivity";;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	/**
	 * Countdown until a new verification code may be requested.
	 */
	public static class LorderelCount extends CountDownTimer{
		final FindPwdPhoneActivity activity;
		public LorderelCount(FindPwdPhoneActivity activity,long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		@Override
		public void onFinish() {
			// At zero the countdown text is hidden and the resend button returns.
			activity.mTViewSecond.setVisibility(View.GONE);
			activity.mSendBtn.setVisibility(View.VISIBLE);

		}


		@Override
		public void onTick(long millisUntilFinished) {
			// The cast applies before the division: 59,800 ms becomes 59.
			activity.lostSecond=(int)millisUntilFinished/1000;
			activity.mTViewSecond.setText(String.format(activity.untilFinish, millisUntilFinished/1000));
		}
	}

}
