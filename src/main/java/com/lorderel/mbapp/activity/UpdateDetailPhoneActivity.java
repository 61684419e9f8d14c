/*
 * Edit screen for the company phone. The "phone" extra fills the field at start, and submit passes
 * the typed number to ProtocolUtils.updateDetail in the second UserDetail slot once checkInput
 * accepts it. Unlike the company and contact editors, validation also runs the text through
 * StringUtils.isCellphone, so non-empty input that fails that check is blocked with its own toast.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.UserDetail;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class UpdateDetailPhoneActivity extends Activity implements
		OnClickListener {
	private Context mContext;

	private EditText mNameEView;

	private Button mBackBtn;
	private Button mSubmitBtn;

	private String phone = "";

	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);

	}

	private void initLayout() {

		mNameEView = (EditText) findViewById(R.id.activity_update_detail_item_edittext);

		mBackBtn = (Button) findViewById(R.id.header_back_btn);
		mSubmitBtn = (Button) findViewById(R.id.header_submit_btn);
	}

	/**
	 * Returns true to block submission. The result starts as true and turns false only when the
	 * text is non-empty and StringUtils.isCellphone accepts it. An empty field shows
	 * input_null_tip formatted with phone_hint_text, and a rejected number shows phone_tip. For
	 * example, "" and a number the check refuses both return true, each with a different toast.
	 */
	private boolean checkInput() {
		boolean flag = true;
		String username = mNameEView.getText().toString();
		String errorString = getString(R.string.input_null_tip);
		if (username == null || username.length() < 1) {
			errorString = String.format(errorString,
					getString(R.string.phone_hint_text));
			Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
			flag = true;
		} else {
			if (username != null && username.length() > 0) {
				if (!StringUtils.isCellphone(username)) {
					Toast.makeText(this, R.string.phone_tip, Toast.LENGTH_SHORT)
							.show();
				} else {
					flag = false;
				}
			} else {
				flag = false;
			}
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_btn:
			finish();
			break;
		case R.id.header_submit_btn:
			if (!checkInput()) {
				String editPhone = mNameEView.getText().toString();
				// The phone number goes in the middle slot, the company-name and contact slots
				// stay null, and the same number is passed again as the last argument.
				ProtocolUtils.updateDetail(this, new UserDetail(null,
						editPhone, null), editPhone);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_detail_phone);
		mContext = UpdateDetailPhoneActivity.this;

		Intent intent = getIntent();
		// The value comes from the caller's cached phone and is used only to fill the field below.
		phone = intent.getStringExtra("phone");

		initLayout();
		initClickListener();
		mNameEView.setText(phone);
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

	private final String mPageName = "UpdateDetailPhoneActivity";
}
