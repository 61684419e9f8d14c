/*
 * Shows one system message as a web page and marks that message as read. onCreate reads the
 * message id, URL and title from the launching intent, wires the back and refresh buttons, and
 * loads the URL into a JavaScript-enabled WebView. It then looks the message up in the database;
 * if the stored message is still unread, it is flagged read, saved, and an app-wide broadcast is
 * sent. onResume and onPause report page start and end to the analytics agent under a fixed page
 * name.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.umeng.analytics.MobclickAgent;

public class SystemMsgDetailActivity extends Activity implements View.OnClickListener{
	
	private Button mButton_Back,mButton_Refresh;
	private Context mContext;
	private final String mPageName = "SystemMsgDetailActivity";
	/**
	 * Defaults to 0 when the launching intent carries no "msgId" extra.
	 */
	private Long msgId;
	private TextView mTitleTextView;
	private WebView webView;
	private String msgUrl;
	private String titleType;

	private void initClickListener(){
		mButton_Back.setOnClickListener(this);
		mButton_Refresh.setOnClickListener(this);
	}
	private void initLayout(){
		mButton_Back = (Button)findViewById(R.id.product_details_back_btn);
		mButton_Refresh = (Button)findViewById(R.id.refresh_btn);
		mTitleTextView=(TextView) findViewById(R.id.title);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_details_back_btn:
			finish();
			break;
		case R.id.refresh_btn:
			// Reloads the URL passed in, not whatever page the user has navigated to since.
			webView.loadUrl(msgUrl);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sysmsg_detail);
		mContext=this;
		Intent intent=getIntent();
		msgId=intent.getLongExtra("msgId", 0);
		msgUrl=intent.getStringExtra("msgUrl");
		titleType=intent.getStringExtra("titleType");
		System.out.println("msgUrl=="+msgUrl);
		initLayout();
		initClickListener();
		webView = (WebView)findViewById(R.id.webview);
		// Color value 0 is fully transparent, so the layout background shows through the page.
		webView.setBackgroundColor(0);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this same view and returning true keeps navigation inside
				// the activity instead of handing the URL to another app.
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(msgUrl);
		mTitleTextView.setText(titleType);
		SysMessage sysMessage=DbService.getInstance(mContext).loadSysMessage(msgId);
		// Only a row that exists and is unread is updated, so an unknown id just shows the page.
		if(sysMessage!=null && !sysMessage.getIsread()){
			sysMessage.setIsread(true);
			DbService.getInstance(mContext).saveSysMessage(sysMessage);
			// Sent only on the unread-to-read change and after the save, so reopening a read
			// message broadcasts nothing.
			Intent broadIntent = new Intent();
			broadIntent.setAction("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST");
			mContext.sendBroadcast(broadIntent);
		}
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
		// Ends the analytics page before pausing the session; onResume starts them in the reverse
		// order.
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
