/*
 * Edit screen for the contact name, built like the company editor. The "contact" extra fills the
 * field at start. After checkInput passes, submit hands the typed text to
 * ProtocolUtils.updateDetail in the third UserDetail slot with the first two slots null, and
 * passes the same text again as the last argument.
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
import com.umeng.analytics.MobclickAgent;

public class UpdateDetailContactActivity extends Activity implements
		OnClickListener {
	private Context mContext;

	private EditText mNameEView;

	private Button mBackBtn;
	private Button mSubmitBtn;

	/**
	 * Value received from the launching screen; it is used only to fill the field in onCreate.
	 */
	private String contact = "";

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
	 * True means the input is rejected. An empty field shows a toast that formats input_null_tip
	 * with contact_hint_text, and any non-empty text passes.
	 */
	private boolean checkInput() {
		boolean error = false;
		String username = mNameEView.getText().toString();
		String errorString = getString(R.string.input_null_tip);
		if (username == null || username.length() < 1) {
			errorString = String.format(errorString,
					getString(R.string.contact_hint_text));
			Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
			error = true;
		}
		return error;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_btn:
			finish();
			break;
		case R.id.header_submit_btn:
			if (!checkInput()) {
				String editName = mNameEView.getText().toString();
				// The contact goes in the third slot, the one the company and phone editors leave
				// null.
				ProtocolUtils.updateDetail(this, new UserDetail(null, null,
						editName), editName);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_detail_contact);
		mContext = UpdateDetailContactActivity.this;

		Intent intent = getIntent();
		// The caller sends its cached contact, which is an empty string rather than null when no
		// profile value was loaded.
		contact = intent.getStringExtra("contact");

		initLayout();
		initClickListener();
		mNameEView.setText(contact);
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

	private final String mPageName = "UpdateDetailContactActivity";

}
