/*
 * Lets the user enter a phone number to verify. The field is filled from the "phone" extra, and
 * the send button is enabled only while the text is exactly 11 characters long. Sending either
 * calls ProtocolUtils.verfiyPhone with "1" as the last argument or returns to AccountActivity with
 * the number and the remaining seconds. The cancel button clears the field and is shown only while
 * there is text.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.umeng.analytics.MobclickAgent;

public class VerfiyPhoneAccountActivity extends Activity implements
		OnClickListener {

	private Context mContext;

	private EditText mPhoneEView;
	Button mSendBtn;
	Button mCancleBtn;

	private Button mBackBtn;

	private String userPhone = "";

	private String phone = "";

	/**
	 * Seconds from the caller's countdown. A missing extra gives 60, and the send check needs a
	 * value below 60, so 60 counts as no countdown running.
	 */
	private int lostSecond = 0;

	private void initClickListener() {
		mSendBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		mCancleBtn.setOnClickListener(this);
		mPhoneEView.addTextChangedListener(mTextWatcher);

		// setOnClickListener makes a view clickable, so disabling the send button has to come
		// after it. The prefilled text is set last so that mTextWatcher, already attached, sets
		// the send and cancel state for that number.
		mSendBtn.setClickable(false);
		mSendBtn.setBackgroundResource(R.drawable.btn_white_selector);
		mPhoneEView.setText(userPhone);
	}

	private void initLayout() {
		mPhoneEView = (EditText) findViewById(R.id.activity_reset_password_item_edittext);

		mSendBtn = (Button) findViewById(R.id.activity_reset_password_send_btn);

		mBackBtn = (Button) findViewById(R.id.header_back_btn);

		mCancleBtn = (Button) findViewById(R.id.activity_reset_password_cancel_btn);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_reset_password_send_btn:

			userPhone = mPhoneEView.getText().toString();

			// same number with a running countdown: go back without sending a new code
			if (userPhone.equals(phone) && lostSecond < 60) {
				// For example, arriving with lostSecond 42 and sending the unchanged number
				// returns 42 to AccountActivity without a new request. Changing any digit, or
				// arriving with 60, sends a new request instead.
				Intent intent = new Intent();
				intent.setClass(mContext, AccountActivity.class);
				intent.putExtra("phone", userPhone);
				intent.putExtra("lostSecond", lostSecond);
				startActivity(intent);
				finish();
			} else {
				ProtocolUtils.verfiyPhone(this, userPhone, "1");
			}

			break;
		case R.id.header_back_btn:
			finish();
			break;
		case R.id.activity_reset_password_cancel_btn:
			mPhoneEView.setText("");
			// userPhone is reset together with the field, and the watcher then hides cancel and
			// disables send for the empty text.
			userPhone = "";
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verfiy_phone);
		mContext = VerfiyPhoneAccountActivity.this;

		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		lostSecond = intent.getIntExtra("lostSecond", 60);

		userPhone = phone;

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

	private final String mPageName = "VerfiyPhoneActivity";

	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s != null && s.length() > 0) {
				mCancleBtn.setVisibility(View.VISIBLE);
				// Exactly 11 characters turns the button blue and clickable. Lengths of 10 or 12
				// keep it white and unclickable, so only a full-length number can be sent.
				if (s.length() == 11) {
					mSendBtn.setClickable(true);
					mSendBtn.setBackgroundResource(R.drawable.btn_blue_selector);
				} else {
					mSendBtn.setClickable(false);
					mSendBtn.setBackgroundResource(R.drawable.btn_white_selector);
				}
			} else {
				mCancleBtn.setVisibility(View.GONE);
				mSendBtn.setClickable(false);
				mSendBtn.setBackgroundResource(R.drawable.btn_white_selector);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
}
