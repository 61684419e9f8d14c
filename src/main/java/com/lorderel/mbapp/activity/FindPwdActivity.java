/*
 * Screen that asks for a password reset by e-mail. onCreate binds the views and attaches
 * EmailTextWatcher, which enables the button only while the field has text. A click on that button
 * re-reads the field and checks it with StringUtils.isEmail. A bad address shows a toast; a good
 * one is sent through ProtocolUtils.findPwdByEmail. Page timing is reported to MobclickAgent on
 * resume and pause.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class FindPwdActivity extends Activity implements View.OnClickListener {

	private Button mBackBtn;
	Button mFindPwdBtn;
	/**
	 * Written by EmailTextWatcher on every edit and refreshed in onClick right before the request
	 * is sent.
	 */
	String useremail="";
	private Context mContext;

	private EditText mEmailEView;

	TextWatcher mTextWatcherEmail = new EmailTextWatcher(this);

	/**
	 * Returns true when the input is wrong, so callers proceed only on false. getText().toString()
	 * does not yield null, so the isEmail check always runs.
	 */
	private boolean checkInput(){
		String useremail=mEmailEView.getText().toString();
		boolean hasError=false;
		if(null != useremail && !StringUtils.isEmail(useremail)){
			hasError=true;
			Toast.makeText(this, R.string.errcodde_input_inexistence_useremail, Toast.LENGTH_SHORT).show();
		}
		return hasError;
	}

	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mFindPwdBtn.setOnClickListener(this);
		// Must follow setOnClickListener, because setting a listener makes the view clickable
		// again; the button stays disabled until text is typed.
		mFindPwdBtn.setClickable(false);

		mEmailEView.addTextChangedListener(mTextWatcherEmail);
	}

	private void initLayout() {
		mEmailEView = (EditText) findViewById(R.id.edit_user_name);
		mBackBtn = (Button) findViewById(R.id.button_back);
		mFindPwdBtn= (Button) findViewById(R.id.find_pwd_btn);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.find_pwd_btn:
			useremail=mEmailEView.getText().toString();
			if(!checkInput()){
				ProtocolUtils.findPwdByEmail(this, useremail);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_find_pwd);
		mContext = this;
		// Views must be looked up before initClickListener attaches listeners to them.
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
		// Each onPageEnd pairs with the onPageStart in onResume under the same page name.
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
}
