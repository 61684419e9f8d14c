/*
 * Feedback form that collects a message, a name and a phone number or email, then sends them
 * through ProtocolUtils.sendFeedBack. onCreate binds the views and listeners and pre-fills phone
 * and email when a logged-in user exists. A submit click, once past the double-click guard, runs
 * checkInput. Only when checkInput finds no problem does it build a FeedBackModel from the current
 * text and send it. The four TextWatchers copy text into the shared string fields and switch the
 * submit button's clickability.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.FeedBackModel;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.CommonUtils;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends Activity implements
		OnClickListener {

	private Context mContext;
	private EditText mNameEView;
	private EditText mPhoneEView;
	private EditText mEmailEView;
	private EditText mSugMsgEView;
	private Button mBackBtn;
	Button mFeedBackBtn;
	/**
	 * Mirrors of the field text, written only by the TextWatchers. checkInput and getFeedBackModel
	 * read the views directly instead.
	 */
	String problem = "";
	String name = "";
	String phone = "";
	String email = "";

	private final String mPageName = "FeedBackActivity";
	/**
	 * Returns true when a problem was found. It checks in this order and toasts only the first
	 * failure: message, name, phone-or-email present, phone format, email format. An empty phone
	 * with a valid email passes. When both are empty, the toast names the phone field.
	 */
	private boolean checkInput() {
		boolean ret = true;
		String sugMsg = mSugMsgEView.getText().toString();
		String name = mNameEView.getText().toString();
		String phone = mPhoneEView.getText().toString();
		String mail = mEmailEView.getText().toString();
		String requr = getString(R.string.required_field);
		String text = null;
		if (sugMsg == null || sugMsg.length() < 1) {
			text = getString(R.string.feed_back_msg_hint);
			Toast.makeText(this, String.format(requr, text), Toast.LENGTH_SHORT)
					.show();
		} else if (name == null || name.length() < 1) {
			text = getString(R.string.name);
			Toast.makeText(this, String.format(requr, text), Toast.LENGTH_SHORT)
					.show();
		} else if ((phone == null || phone.length() < 1)
				&& (mail == null || mail.length() < 1)) {
			text = getString(R.string.phone);
			Toast.makeText(this, String.format(requr, text), Toast.LENGTH_SHORT)
					.show();
		} else if (phone != null && phone.length() > 0
				&& !StringUtils.isCellphone(phone)) {
			Toast.makeText(this, R.string.Error_cellphone, Toast.LENGTH_SHORT)
					.show();
		} else if (mail != null && mail.length() > 0
				&& !StringUtils.isEmail(mail)) {
			Toast.makeText(this, R.string.Error_email, Toast.LENGTH_SHORT)
					.show();
		} else {
			ret = false;
		}
		return ret;
	}

	private FeedBackModel getFeedBackModel() {
		String sugMsg = mSugMsgEView.getText().toString();
		String name = mNameEView.getText().toString();
		String phone = mPhoneEView.getText().toString();
		String mail = mEmailEView.getText().toString();
		FeedBackModel feedback = new FeedBackModel();
		try {
			feedback.setProblem(sugMsg);
			feedback.setName(name);
			feedback.setPhone(phone);
			feedback.setEmail(mail);
			// Seconds since the epoch as a string; integer division drops milliseconds, so 5500 ms
			// becomes "5".
			feedback.setAdd_time(System.currentTimeMillis() / 1000 + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return feedback;
	}

	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mFeedBackBtn.setOnClickListener(this);
	}

	private void initLayout() {
		mSugMsgEView = (EditText) findViewById(R.id.et_mesage);
		mNameEView = (EditText) findViewById(R.id.et_name);
		mPhoneEView = (EditText) findViewById(R.id.et_phone);
		mEmailEView = (EditText) findViewById(R.id.et_email);
		mBackBtn = (Button) findViewById(R.id.back_btn);
		mFeedBackBtn = (Button) findViewById(R.id.feed_back_btn);
	}

	/**
	 * Each watcher stores its own field's text, then makes the button clickable only when problem,
	 * name and at least one of phone or email are non-empty.
	 */
	TextWatcher mTextWatcherProblem = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			problem = s.toString();
			if (problem != null && problem.length() > 0 && name != null
					&& name.length() > 0
					&& ((phone != null && phone.length() > 0) || (email != null && email
							.length() > 0))) {
				mFeedBackBtn.setClickable(true);
			} else {
				mFeedBackBtn.setClickable(false);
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
	TextWatcher mTextWatcherName = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			name = s.toString();
			if (problem != null && problem.length() > 0 && name != null
					&& name.length() > 0
					&& ((phone != null && phone.length() > 0) || (email != null && email
							.length() > 0))) {
				mFeedBackBtn.setClickable(true);
			} else {
				mFeedBackBtn.setClickable(false);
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
	TextWatcher mTextWatcherPhone = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			phone = s.toString();
			if (problem != null && problem.length() > 0 && name != null
					&& name.length() > 0
					&& ((phone != null && phone.length() > 0) || (email != null && email
							.length() > 0))) {
				mFeedBackBtn.setClickable(true);
			} else {
				mFeedBackBtn.setClickable(false);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void afterTextChanged(Editable arg0) {
		}
	};
	TextWatcher mTextWatcherEmail = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			email = s.toString();
			if (problem != null && problem.length() > 0 && name != null
					&& name.length() > 0
					&& ((phone != null && phone.length() > 0) || (email != null && email
							.length() > 0))) {
				mFeedBackBtn.setClickable(true);
			} else {
				mFeedBackBtn.setClickable(false);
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

	/**
	 * Pre-fills contact fields only when a user object exists and the login flag is "1".
	 */
	private void initLayoutValue() {
		LordeRelUser user = MbApplication.getInstance().getLordeRelUser();
		String islogin = PreferencesUtils.getLogin(mContext);
		if(user !=null && "1".equals(islogin)){
			mPhoneEView.setText(user.getPhone());
			mEmailEView.setText(user.getEmail());
		}
	}

	/**
	 * Sends only when checkInput reports no problem, because its true means invalid.
	 */
	private void submitData() {
		boolean check = false;
		check = checkInput();
		if (!check) {
			ProtocolUtils.sendFeedBack(this, getFeedBackModel());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		case R.id.feed_back_btn:
			 // Skips rapid repeat taps so one press sends one feedback request.
			 if(!CommonUtils.isFastDoubleClick()){
				 submitData();
			 }
			break;
		default:

			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle) Activity创建时调用的方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		mContext = this;
		initLayout();
		initClickListener();
		initLayoutValue();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}
	
	// 友盟数据分析用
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
