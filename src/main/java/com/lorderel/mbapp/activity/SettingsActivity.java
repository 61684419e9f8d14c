/*
 * Runs a settings screen whose buttons open other screens, check for an app update or start
 * logout, with every click going through one onClick. Replies to ProtocolUtils requests come back
 * through mHandler: a version reply is compared with the installed version and either sends an
 * update broadcast or shows a dialog, and a logout reply closes the screen. A logout broadcast
 * caught by mReceiver starts the logout request. The isUpdateClick flag is shared by the click
 * handler, the message handler and the dialog, so that only one update check runs at a time.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.VersionModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;

public class SettingsActivity extends Activity implements View.OnClickListener {

	private final String mPageName = "SettingsActivity";

	private Button mBackBtn, mBtnFeedBack, mBtnUpdate, mBtnAboutUs, mBtnLegal,
			mBtnPhone, mBtnQuitLogin;

	Context mContext;
	/**
	 * Set true in showDialog and reset by either dialog button or by cancel; while it is true,
	 * update clicks send no request and version replies are ignored.
	 */
	Boolean isUpdateClick = false;

	/**
	 * 初始化点击事件
	 */
	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mBtnFeedBack.setOnClickListener(this);
		mBtnUpdate.setOnClickListener(this);
		mBtnAboutUs.setOnClickListener(this);
		mBtnLegal.setOnClickListener(this);
		mBtnPhone.setOnClickListener(this);
		mBtnQuitLogin.setOnClickListener(this);
	}

	/**
	 * 初始化界面
	 */
	private void initLayout() {
		// Must run before initClickListener and initLoginData, which use these fields and would
		// throw a NullPointerException on unset buttons.
		mBackBtn = (Button) findViewById(R.id.btn_back);
		mBtnFeedBack = (Button) findViewById(R.id.btn_about_feedback);
		mBtnUpdate = (Button) findViewById(R.id.btn_about_update);
		mBtnAboutUs = (Button) findViewById(R.id.btn_about_about_us);
		mBtnLegal = (Button) findViewById(R.id.btn_about_legal);
		mBtnPhone = (Button) findViewById(R.id.btn_about_phone);
		mBtnQuitLogin = (Button) findViewById(R.id.btn_quit_login);
	}

	/**
	 * 初始化给页面的值
	 */
	final void initLayoutValue() {
		
	}
	
	// 登录
	final void initLoginData() {
		String userlogin = PreferencesUtils.getLogin(mContext);
		// Calling equals on the literal means a null stored value just hides the button; any value
		// other than "1" hides it.
		if ("1".equals(userlogin)) {
			mBtnQuitLogin.setVisibility(View.VISIBLE);
		} else {
			mBtnQuitLogin.setVisibility(View.GONE);
		}
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, so
	 * replies are handled on the UI thread, where dialogs and views may be touched.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			Bundle data;
			switch (msg.what) {
			case MbAppConfig.GETVERSION_EVENT:
				// Drops the reply while the result dialog is open.
				if (!isUpdateClick) {
					data = msg.getData();
					String appversion = data
							.getString("com.lorderel.mbapp.intent.extra.ITEM_APPVERSION");
					System.out.println(appversion);
					try {
						VersionModel model = JSON.parseObject(appversion,
								VersionModel.class);
						// If parsing yields no model, neither a broadcast nor a dialog follows.
						if (model != null) {
							// The two versions are compared part by part, with numeric parts
							// compared as numbers. For example, "1.9.0" vs "1.10.0" gives a negative
							// result, so the update broadcast is sent. A null version_num throws here
							// and ends up in the catch below.
							String versionStringA = SystemUtils.getVersion(mContext);
							String versionStringB = model.getVersion_num();
							// An equal or newer installed version falls to the dialog.
							if (compareVersions(versionStringA, versionStringB) < 0) {
								Intent intent = new Intent();
								intent.setAction("com.lorderel.mbapp.intent.action.FOR_UPDATE");
								intent.putExtra("com.lorderel.mbapp.intent.extra.ITEM_APPVERSION",
										appversion);
								mContext.sendBroadcast(intent);
							} else {
								showDialog();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						// A parse or compare failure shows the same dialog as an up-to-date
						// version.
						showDialog();
					}
				}
				break;
			case MbAppConfig.LOGOUT_EVENT:
				// Re-reads the stored login flag so the quit button matches it before the screen
				// closes.
				initLoginData();
				Intent outintent = new Intent();
				outintent
						.setAction("com.lorderel.mbapp.intent.action.ACTION_LOGOUTOK_BROADCAST");
				sendBroadcast(outintent);
				Intent intent = new Intent();
				intent.setAction("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST");
				sendBroadcast(intent);
				finish();
				break;
			case MbAppConfig.GETPROFILE_EVENT:
				initLayoutValue();
				break;
			default:
				break;
			}
		};

	};
	
	/**
	 * Splits both strings on dots, pads the shorter one with "0" parts and returns at the first
	 * part that differs; only the sign of the result matters. For example, "2.05" against "2.5.1"
	 * has parts 2=2, then "05" becomes "5" and equals 5, then the padded "0" against "1" gives -1.
	 */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			String x = i < pa.length ? pa[i] : "0";
			String y = i < pb.length ? pb[i] : "0";
			int c;
			if (x.matches("\\d+") && y.matches("\\d+")) {
				// Strips leading zeros but keeps the last digit, so "007" becomes "7" and "000"
				// becomes "0".
				x = x.replaceFirst("^0+(?!$)", "");
				y = y.replaceFirst("^0+(?!$)", "");
				// Among numbers without leading zeros, the longer one is larger, and at equal
				// length a string compare matches the numeric order, so long digit runs cannot
				// overflow.
				c = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
			} else {
				// Any non-numeric part is compared as text; for example, "1a" against "1" gives 1.
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/**
	 * 提示版本更新 
	 */
	final void showDialog() {
		// The flag is set before the dialog shows, so no second check starts while it is open.
		isUpdateClick = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.dialog_title_app_update);
		builder.setMessage(R.string.dialog_message_version_congratulation);

		builder.setPositiveButton(R.string.dialog_btn_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						isUpdateClick = false;
					}
				});

		builder.setNegativeButton(R.string.dialog_btn_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						isUpdateClick = false;
					}
				});
		// Cancelling with the back key also resets the flag; without this the update button would
		// stop working.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				isUpdateClick = false;
			}
		});
		builder.create().show();
	}

	/**
	 * 点击事件响应
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_about_feedback:
			Intent gotoFeedback = new Intent();
			gotoFeedback.setClass(mContext, FeedBackActivity.class);
			startActivity(gotoFeedback);
			break;
		case R.id.btn_about_update:
			if (!isUpdateClick){
				// mHandler is passed so the version reply reaches its GETVERSION_EVENT case.
				ProtocolUtils.getAppVersion(SettingsActivity.this, mHandler, 1);
			}
			break;
		case R.id.btn_about_about_us:
			Intent gotoAboutus = new Intent();
			gotoAboutus.setClass(mContext, AboutUsActivity.class);
			startActivity(gotoAboutus);
			break;
		case R.id.btn_about_legal:
			Intent gotoLegal = new Intent();
			gotoLegal.setClass(mContext, LegalActivity.class);
			startActivity(gotoLegal);
			break;
		case R.id.btn_about_phone:
			Intent gotoPhone = new Intent();
			gotoPhone.setClass(mContext, TelphoneActivity.class);
			startActivity(gotoPhone);
			break;
		case R.id.btn_quit_login:
			intent = new Intent();
			intent.setClass(mContext, LogoutAlertActivity.class);
			// This only opens another screen; the logout request itself starts in mReceiver when
			// ACTION_LOGOUT_BROADCAST arrives.
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		mContext = this;

		initLayout();

		initClickListener();
		initLoginData();
		IntentFilter f = new IntentFilter(
				"com.lorderel.mbapp.intent.action.ACTION_LOGOUT_BROADCAST");
		// The field initializer has already created mReceiver; it stays registered until
		// onDestroy.
		registerReceiver(mReceiver, f);
	}

	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.lorderel.mbapp.intent.action.ACTION_LOGOUT_BROADCAST".equals(action)){
				// The reply is handled in mHandler's LOGOUT_EVENT case.
				ProtocolUtils.logout(SettingsActivity.this, mHandler, PreferencesUtils.getUserId(mContext));
			}
		}
	};
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(mReceiver);
	}

	/**
	 * 物理按钮点击事件响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the analytics page span that onResume opens.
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
