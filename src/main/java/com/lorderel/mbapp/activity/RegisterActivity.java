/*
 * Runs the final registration step for a phone number passed in by intent: the user enters a
 * verification code, an email and a password, and the register button calls ProtocolUtils.register
 * only after the email passes a format check. A resend countdown starts in onCreate from the
 * seconds left on the previous screen. Each tick stores the remaining seconds in lostSecond, and
 * the back button hands that value on. Three text watchers share the password, email and
 * verfiyCode fields and switch the register button between clickable green and unclickable grey.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends Activity implements OnClickListener {

	private Button mBackBtn;

	private Context mContext;

	/**
	 * Filled from the "phone" extra in onCreate, shown read-only, and sent with both resend and
	 * register requests.
	 */
	private String userPhone = "";

	private EditText mEViewPassword;

	private EditText mEViewEmail;

	private EditText mEViewVerfiyCode;

	private TextView mEViewPhone;

	Button mBtnRegister;

	TextView mTViewSecond;
	
	private LorderelCount mCount;

	/**
	 * Latest text of each input as written by the text watchers; each watcher reads all three to
	 * decide the button state.
	 */
	String password = "", email = "", verfiyCode = "";

	/**
	 * Seconds left on the resend countdown; starts as the "lostSecond" extra and is rewritten on
	 * every tick.
	 */
	int lostSecond = 0;

	String reSend;

	/**
	 * Format string that takes the remaining whole seconds, used by onTick; reSend is the plain
	 * label shown once the count ends.
	 */
	String untilFinish;

	private final String mPageName = "RegisterActivity";

	private void initLayout() {

		mEViewPhone = (TextView) findViewById(R.id.id_user_phone);
		mEViewPassword = (EditText) findViewById(R.id.id_pass_word);
		mEViewEmail = (EditText) findViewById(R.id.id_email);
		mEViewVerfiyCode = (EditText) findViewById(R.id.id_verfiy_code);
		mBackBtn = (Button) findViewById(R.id.id_back);
		mBtnRegister = (Button) findViewById(R.id.id_btn_register);
		mTViewSecond = (TextView) findViewById(R.id.id_second);
	}

	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
		mTViewSecond.setOnClickListener(this);
		// Both start disabled. Resend is enabled only by LorderelCount.onFinish, and register only
		// by the text watchers once all three fields qualify.
		mTViewSecond.setClickable(false);
		mBtnRegister.setClickable(false);

		mEViewVerfiyCode.addTextChangedListener(mTextWatcherCode);

		mEViewEmail.addTextChangedListener(mTextWatcherEmail);

		mEViewPassword.addTextChangedListener(mTextWatcherPwd);

	}

	private void initValue() {
		mEViewPhone.setText(userPhone);
	}

	/**
	 * Returns true on an error, not on valid input: when StringUtils.isEmail rejects the text a
	 * toast is shown, and the true result makes the register click skip the request.
	 */
	private boolean checkInput() {
		boolean result = false;
		final String user_email = mEViewEmail.getText().toString();

		if (user_email != null && !StringUtils.isEmail(user_email)) {
			result = true;
			Toast.makeText(this, R.string.regist_email_format_error,
					Toast.LENGTH_SHORT).show();
		}

		return result;
	}

	@Override
	public void onClick(View clickView) {
		switch (clickView.getId()) {
		case R.id.id_back:
			// Passes the phone and the seconds still left on the countdown to
			// VerfiyPhoneRegActivity as extras, then finishes this screen.
			Intent intent = new Intent();
			intent.setClass(mContext, VerfiyPhoneRegActivity.class);
			intent.putExtra("phone", userPhone);
			intent.putExtra("lostSecond", lostSecond);
			startActivity(intent);
			finish();
			break;
		case R.id.id_second:
			// Disabled again at once so repeated taps send no further requests while the new 60000
			// ms count, ticking every 1000 ms, runs; onFinish re-enables it.
			mTViewSecond.setClickable(false);
			ProtocolUtils.verfiyPhoneResend(this, userPhone, "2");
			mCount = new LorderelCount(60000L, 1000);
			mCount.start();

			break;

		case R.id.id_btn_register:
			// All three values are read fresh from the fields here, so the request uses the text
			// on screen at click time.
			password = mEViewPassword.getText().toString();
			email = mEViewEmail.getText().toString();
			verfiyCode = mEViewVerfiyCode.getText().toString();

			if (!checkInput()) {

				ProtocolUtils.register(this, userPhone, verfiyCode, email,
						password);

			}

			break;
		default:
			break;
		}
	}

	/**
	 * Drives the resend label: ticks show the remaining whole seconds, and onFinish swaps in the
	 * resend text, turns it green and makes it clickable.
	 */
	public class LorderelCount extends CountDownTimer {

		public LorderelCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		// 计时完毕时触发
		@Override
		public void onFinish() {
			mTViewSecond.setText(reSend);

			mTViewSecond.setTextColor(getResources().getColor(R.color.green));
			mTViewSecond.setClickable(true);
		}

		// 计时过程显示
		@Override
		public void onTick(long millisUntilFinished) {

			// Truncates to whole seconds, so 45300 ms gives 45.
			lostSecond = (int) millisUntilFinished / 1000;
			mTViewSecond.setText(String.format(untilFinish,
					millisUntilFinished / 1000));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_register);

		mContext = this;

		Intent intent = getIntent();

		userPhone = intent.getStringExtra("phone");
		// Defaults to 60 when the extra is absent.
		lostSecond = intent.getIntExtra("lostSecond", 60);
	
		reSend = getString(R.string.resend_cap);
		untilFinish = getString(R.string.until_finish);
		
		// Resumes a partial count: 25 seconds left gives a 25000 ms timer, while 60 or more is
		// capped at a full 60000 ms.
		if (lostSecond < 60) {
			mCount =  new LorderelCount(lostSecond * 1000, 1000);
		}else {
			mCount = new LorderelCount(60000L, 1000); 
		}
		
		// Views are looked up before listeners and values are set, and the timer starts last
		// because onTick writes to mTViewSecond.
		initLayout();
		initClickListener();
		initValue();
		
		mCount.start();
	}

	@Override
	protected void onDestroy() {
		// Stops the current timer so its callbacks stop writing to this activity's views.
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

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	/**
	 * Each watcher records its own field and then re-evaluates all three, using the values the
	 * other watchers last stored. For example, code "12345" keeps the button grey, while "123456"
	 * with a non-empty email and password turns it green and clickable.
	 */
	TextWatcher mTextWatcherCode = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence sequence, int start,
				int before, int count) {
			verfiyCode = sequence.toString();
			if (verfiyCode == null
					|| verfiyCode.length() != 6
					|| email == null || email.length() <= 0 || password == null
					|| password.length() <= 0) {
				mBtnRegister.setClickable(false);
				mBtnRegister
						.setBackgroundResource(R.drawable.btn_grey_bg_selector);

			} else {
				mBtnRegister.setClickable(true);
				mBtnRegister
						.setBackgroundResource(R.drawable.btn_green_bg_selector);

			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	};

	/**
	 * Same rule, triggered by email edits; here the email only needs to be non-empty, and its
	 * format is checked on click.
	 */
	TextWatcher mTextWatcherEmail = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence sequence, int start,
				int before, int count) {
			email = sequence.toString();
			if (verfiyCode == null
					|| verfiyCode.length() != 6
					|| email == null || email.length() <= 0 || password == null
					|| password.length() <= 0) {
				mBtnRegister.setClickable(false);
				mBtnRegister
						.setBackgroundResource(R.drawable.btn_grey_bg_selector);

			} else {
				mBtnRegister.setClickable(true);
				mBtnRegister
						.setBackgroundResource(R.drawable.btn_green_bg_selector);

			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	};

	/**
	 * Same rule, triggered by password edits; any non-empty password qualifies.
	 */
	TextWatcher mTextWatcherPwd = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence sequence, int start,
				int before, int count) {
			password = sequence.toString();
			if (verfiyCode == null
					|| verfiyCode.length() != 6
					|| email == null || email.length() <= 0 || password == null
					|| password.length() <= 0) {
				mBtnRegister.setClickable(false);
				mBtnRegister
						.setBackgroundResource(R.drawable.btn_grey_bg_selector);

			} else {
				mBtnRegister.setClickable(true);
				mBtnRegister
						.setBackgroundResource(R.drawable.btn_green_bg_selector);

			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	};
}
