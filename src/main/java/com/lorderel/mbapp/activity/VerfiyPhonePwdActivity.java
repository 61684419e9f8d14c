/*
 * Handles the phone-number step of password recovery. onCreate reads the "phone" and "lostSecond"
 * extras, pre-fills the field and wires the listeners. The text watcher enables the send button
 * only when the field holds exactly 11 characters. On send, an unchanged number with lostSecond
 * below 60 goes straight to FindPwdPhoneActivity, carrying the remaining count. Any other input is
 * passed to ProtocolUtils.verfiyPhone with type "3". Pause and resume report the page to
 * MobclickAgent.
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
import android.widget.Button;
import android.widget.EditText;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description 找回密码时验证手机号
 * 
 */
public class VerfiyPhonePwdActivity extends Activity implements
		View.OnClickListener {
	private Context mContext;
	private EditText mPhoneEView;

	Button mSendBtn;
	Button mCancleBtn;
	
	private String userPhone = "";
	private String phone = "";
	/**
	 * Set from the intent in onCreate, defaulting to 60 when the extra is absent, which turns off
	 * the direct-forward shortcut in onClick.
	 */
	private int lostSecond = 0;
	

	private Button mBackBtn;

	private final String mPageName = "VerfiyPhoneActivity";

	private void initClickListener() {
		
		mSendBtn.setOnClickListener(VerfiyPhonePwdActivity.this);
		mBackBtn.setOnClickListener(VerfiyPhonePwdActivity.this);
		mCancleBtn.setOnClickListener(VerfiyPhonePwdActivity.this);
		
		mPhoneEView.addTextChangedListener(mTextWatcher);
		
		// The button starts disabled; the setText below then fires the watcher, which enables it
		// if the pre-filled number has 11 characters.
		mSendBtn.setClickable(false);
		mSendBtn.setBackgroundResource(R.drawable.btn_login_disabled);
		// This must follow addTextChangedListener, or the pre-filled value would not update the
		// button and clear-icon state.
		mPhoneEView.setText(userPhone);
	}
	
	TextWatcher mTextWatcher = new TextWatcher() {
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	        if(s != null && s.length() > 0){
	        	mCancleBtn.setVisibility(View.VISIBLE);
	        	// Only the length is checked, not the characters: "13800000000" (11 chars) enables
	        	// sending, while a 10-char entry keeps it disabled.
	        	if(s.length() == 11){
	        		mSendBtn.setClickable(true);
	        		mSendBtn.setBackgroundResource(R.drawable.round_button_selector);
	        	}else{
	        		mSendBtn.setClickable(false);
	    			mSendBtn.setBackgroundResource(R.drawable.btn_login_disabled);
	        	}
	        }else{
	        	mCancleBtn.setVisibility(View.GONE);
	        	mSendBtn.setClickable(false);
	    		mSendBtn.setBackgroundResource(R.drawable.btn_login_disabled);
	        }
	    }

	    @Override
	    public void afterTextChanged(Editable s) {
	    }
	};

	private void initLayout() {
		mPhoneEView = (EditText)findViewById(R.id.et_user_phone);
		
		mSendBtn = (Button)findViewById(R.id.btn_send_verfiy);
		mBackBtn = (Button)findViewById(R.id.btn_back);
		mCancleBtn = (Button)findViewById(R.id.btn_cancle_user_phone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_verfiy:
			userPhone = mPhoneEView.getText().toString();
			// Example: opened with phone "13800000000" and lostSecond 42, an untouched number
			// forwards with 42. An edited number, or lostSecond 60, requests verification instead.
			// A null "phone" extra never equals the text, so it always requests.
			if(userPhone.equals(phone)&&lostSecond<60){
				Intent nextIntent = new Intent();
				nextIntent.setClass(mContext, FindPwdPhoneActivity.class);
				nextIntent.putExtra("phone", userPhone);
				nextIntent.putExtra("lostSecond", lostSecond);
				startActivity(nextIntent);
				finish();
			}else{
				ProtocolUtils.verfiyPhone(this,userPhone,"3");
			}
			
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_cancle_user_phone:
			// Clearing the text fires the watcher, which hides this clear button and disables
			// send.
			mPhoneEView.setText("");
			userPhone = "";
			break;

		default:
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verfiy_phone);
		mContext = this;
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
}
