/*
 * Lets the user set a price notification for one product. onCreate reads the product id from the
 * launching intent and the logged-in user's phone, then finds the views and registers itself as
 * click listener for the back, SMS and submit buttons. The SMS button toggles the method string
 * between "0" and "1". Submit checks the entered price, then passes product id, method and price
 * to ProtocolUtils.getPriceNoticeSet. onResume and onPause report page start and end to
 * MobclickAgent analytics.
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
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.umeng.analytics.MobclickAgent;

public class NoticeSetActivity extends Activity implements OnClickListener {
	@SuppressWarnings("unused")
	private Context mContext;// 上下文
	/**
	 * Stays empty unless a user is logged in; it is shown read-only in the phone field.
	 */
	private String userPhone = "";
	private String productId = "";
	/**
	 * Notification method sent with the request: "0" by default, "1" while the SMS option is
	 * selected.
	 */
	private String method = "0";

	private EditText mPriceEView;// 价格
	private Button mSMSBtn;
	private Button mBackBtn;
	private Button mSubmitBtn;
	private TextView mPhoneEView;
	private final String mPageName = "NoticeSetActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activate_price_notification);
		mContext = this;
		productId = getIntent().getStringExtra("productId");
		LordeRelUser entity = MbApplication.getInstance().getLordeRelUser();
		if (entity != null) {
			userPhone = entity.getPhone();
		}
		initLayout();
		initClickListener();
	}

	private void initLayout() {
		mPriceEView = (EditText) findViewById(R.id.edit_price);
		mSMSBtn = (Button) findViewById(R.id.btn_sms);
		mBackBtn = (Button) findViewById(R.id.nav_btn_left);
		mSubmitBtn = (Button) findViewById(R.id.btn_rfq_submit);
		mPhoneEView = (TextView) findViewById(R.id.tv_phone);
		mPhoneEView.setText(userPhone);
	}

	private void initClickListener() {
		mSubmitBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		mSMSBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_btn_left:
			finish();
			break;
		case R.id.btn_sms:
			// Each tap flips the method and swaps the radio image to match, so the image always
			// shows the value that will be sent.
			if ("1".equals(method)) {
				method = "0";
				mSMSBtn.setBackgroundResource(R.drawable.icon_radio_off);
			} else {
				method = "1";
				mSMSBtn.setBackgroundResource(R.drawable.icon_radio_select);
			}
			break;
		case R.id.btn_rfq_submit:
			String price = mPriceEView.getText().toString();
			String replace_price_format = getString(R.string.replace_price);
			// An empty price does not submit; it shows a prompt built by formatting replace_price
			// with the tip_price string.
			if (price != null && price.length() >= 1) {
				// Rejects more than two decimal places. "12.345" splits into "12" and "345", whose
				// length 3 exceeds 2, so a toast is shown. "12.34" and "12." both pass.
				if (price.split("\\.").length > 1
						&& price.split("\\.")[1].length() > 2) {
					Toast.makeText(this, R.string.error_price_input, Toast.LENGTH_SHORT)
							.show();
					break;
				}
				ProtocolUtils.getPriceNoticeSet(NoticeSetActivity.this,
						productId, method, price);
			} else {
				Toast	.makeText(
								this,
								String.format(replace_price_format,
										getString(R.string.tip_price)),
								Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// End the page timer before pausing the session, the reverse of the order in onResume.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(NoticeSetActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(NoticeSetActivity.this);
	}
}
