/*
 * Sets up the username edit layout. initLayout looks up a text field and the header back and
 * submit buttons, and initClickListener registers this activity as their click listener. onResume
 * and onPause report the page start and end to MobclickAgent under mPageName.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.lorderel.mbapp.R;
import com.umeng.analytics.MobclickAgent;

public class UpdateDetailUsernameActivity extends Activity implements
		OnClickListener {
	private Context mContext;

	private EditText mNameEView;

	private Button mBackBtn;
	private Button mSubmitBtn;

	private String username = "";
	private String password = "";

	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);

	}

	private void initLayout() {

		mNameEView = (EditText) findViewById(R.id.activity_update_detail_item_edittext);

		mBackBtn = (Button) findViewById(R.id.header_back_btn);
		mSubmitBtn = (Button) findViewById(R.id.header_submit_btn);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_detail_username);
		mContext = UpdateDetailUsernameActivity.this;

		// initLayout has to run first, because initClickListener calls methods on the buttons it
		// assigns.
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

	/**
	 * Field initializers run when the activity is constructed, so this name is set before onResume
	 * uses it, even though it is declared last.
	 */
	private final String mPageName = "UpdateDetailUsernameActivity";
}
