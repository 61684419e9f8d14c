/*
 * Shows one store's name and HTML description. onCreate makes a Handler with this activity as its
 * callback and binds the views, then initData requests the description for the "store_id" extra.
 * handleMessage parses the JSON reply and inflateData fills the views, so the handler and the
 * views must exist before the request is sent.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.StoreDescModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.MbAppConfig;

public class StoreDescActivity extends Activity implements Handler.Callback {

	private TextView tv_store_name, tv_store_desc;
	private String mStoreID;
	private Handler mHandler;

	private void inflateData(StoreDescModel mStoreDescModel) {
		// If the name is null, the view keeps its layout text.
		if (!StringUtils.isNull(mStoreDescModel.getStore_name())) {
			tv_store_name.setText(mStoreDescModel.getStore_name());
		}
		String storeDesc = mStoreDescModel.getStore_desc();
		// A missing description is replaced by a resource string so the view is not blank.
		if (StringUtils.isNull(storeDesc)) {
			storeDesc = getResources().getString(R.string.no_about_desc);
		}
		// HTML tags in the description are rendered as styled spans rather than shown as raw text.
		Spanned span = Html.fromHtml(storeDesc);
		tv_store_desc.setText(span);
	}

	private void initData() {
		mStoreID = getIntent().getStringExtra("store_id");
		ProtocolUtils.getStoreDesc(this, mHandler, mStoreID);
	}

	private void setViewID() {
		tv_store_name = (TextView) findViewById(R.id.tv_store_name);
		tv_store_desc = (TextView) findViewById(R.id.tv_store_desc);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MbAppConfig.GET_STORE_DESC_EVENT:
			Bundle storebundle = msg.getData();
			String storeString = storebundle
					.getString("com.lorderel.mbapp.intent.extra.STORE_DESC");
			StoreDescModel mStoreDescModel = JSONObject.parseObject(
					storeString, StoreDescModel.class);
			inflateData(mStoreDescModel);
			break;
		default:
			break;
		}

		// Returning false lets the Handler's own handleMessage run too, which does nothing by
		// default.
		return false;
	}

	/**
	 * The public single-View signature is the form an XML onClick attribute needs.
	 */
	public void onBackBtnClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_desc);
		mHandler = new Handler(this);
		setViewID();
		initData();
	}
}
