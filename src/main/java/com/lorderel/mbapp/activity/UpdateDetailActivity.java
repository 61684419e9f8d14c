/*
 * Shows the account's email and phone next to three editable profile items (company name, company
 * phone and contact), and sends each item to its own edit screen. onCreate fills the email and
 * phone from PreferencesUtils and asks ProtocolUtils.getDetail for the profile. The profile JSON
 * comes back to mHandler, is parsed into userProfile and is copied into the item labels by
 * initLayoutValue. Tapping an item starts its editor for a result with request code 1, 2 or 3.
 * onActivityResult writes the returned value into both the label and the cached field.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.UserProfile;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;

public class UpdateDetailActivity extends Activity implements OnClickListener {

	private Context mContext;

	private TextView mTextViewUserEmail;
	private TextView mTextViewPhone;

	private TextView mTextViewCompanyName;
	private TextView mTextViewCompanyPhone;
	private TextView mTextViewContcat;

	private ImageView mImageViewCompanyName;
	private ImageView mImageViewCompanyPhone;
	private ImageView mImageViewContact;

	private RelativeLayout mCompanyRelativeLayout;
	private RelativeLayout mPhoneRelativeLayout;
	private RelativeLayout mContactRelativeLayout;

	private Button mBackBtn;

	/**
	 * Null until mHandler receives the profile event; while it is null, initLayoutValue leaves the
	 * labels untouched.
	 */
	UserProfile userProfile;

	/**
	 * Cached item values that become the extras handed to each editor. They start empty, so an
	 * editor opened before the profile arrives receives an empty string rather than null.
	 */
	private String companyName = "";
	private String phone = "";
	private String contact = "";

	private void initClickListener() {
		mBackBtn.setOnClickListener(this);

		mImageViewCompanyName.setOnClickListener(this);
		mImageViewCompanyPhone.setOnClickListener(this);
		mImageViewContact.setOnClickListener(this);

		mCompanyRelativeLayout.setOnClickListener(this);
		mPhoneRelativeLayout.setOnClickListener(this);
		mContactRelativeLayout.setOnClickListener(this);

	}

	private void initLayout() {
		mTextViewUserEmail = (TextView) findViewById(R.id.activity_update_detail_item_email_value);
		mTextViewPhone = (TextView) findViewById(R.id.activity_update_detail_item_phone_value);

		mTextViewCompanyName = (TextView) findViewById(R.id.activity_update_detail_item_company_name_value);
		mTextViewCompanyPhone = (TextView) findViewById(R.id.activity_update_detail_item_company_phone_value);
		mTextViewContcat = (TextView) findViewById(R.id.activity_update_detail_item_contact_value);

		mImageViewCompanyName = (ImageView) findViewById(R.id.activity_update_detail_item_company_name_image);
		mImageViewCompanyPhone = (ImageView) findViewById(R.id.activity_update_detail_item_company_phone_image);
		mImageViewContact = (ImageView) findViewById(R.id.activity_update_detail_item_contact_image);

		mBackBtn = (Button) findViewById(R.id.header_back_btn);

		mCompanyRelativeLayout = (RelativeLayout) findViewById(R.id.activity_update_detail_layout_companyname);
		mPhoneRelativeLayout = (RelativeLayout) findViewById(R.id.activity_update_detail_layout_phone);
		mContactRelativeLayout = (RelativeLayout) findViewById(R.id.activity_update_detail_layout_contact);
	}

	/**
	 * Copies the three profile values into the cache and the labels, and shows
	 * update_detail_null_value_text for any value that is null or empty. For example, a profile
	 * with store_name "" shows the placeholder in the company label while companyName stays "", so
	 * the company editor then opens with an empty field and not the placeholder text.
	 */
	final void initLayoutValue() {
		if (userProfile != null) {
			this.companyName = userProfile.getStore_name();
			this.phone = userProfile.getTel();
			this.contact = userProfile.getOwner_name();
			if (companyName != null && companyName.length() > 0) {
				mTextViewCompanyName.setText(companyName);
			} else {
				mTextViewCompanyName
						.setText(R.string.update_detail_null_value_text);
			}
			if (phone != null && phone.length() > 0) {
				mTextViewCompanyPhone.setText(phone);
			} else {
				mTextViewCompanyPhone
						.setText(R.string.update_detail_null_value_text);
			}
			if (contact != null && contact.length() > 0) {
				mTextViewContcat.setText(contact);
			} else {
				mTextViewContcat.setText(R.string.update_detail_null_value_text);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// These request codes match the ones onClick uses: 1 is company name, 2 is phone and 3 is
		// contact. Only RESULT_OK replaces a value; a cancelled editor leaves the label and the
		// cache as they were.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String value = data.getStringExtra("DETAIL_RESULT");
				mTextViewCompanyName.setText(value);
				// Updating the cache as well makes the next edit of this item open with the value
				// just returned, not the one from the profile.
				this.companyName = value;
			}
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				String value = data.getStringExtra("DETAIL_RESULT");
				mTextViewCompanyPhone.setText(value);
				this.phone = value;
			}
		} else if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				String value = data.getStringExtra("DETAIL_RESULT");
				mTextViewContcat.setText(value);
				this.contact = value;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Each item has two tap targets, the row layout and its image, and both start the same
		// editor with the same extra key and request code.
		switch (v.getId()) {
		case R.id.header_back_btn:
			finish();
			break;

		case R.id.activity_update_detail_layout_companyname:
			Intent intent1 = new Intent();
			intent1.setClass(mContext, UpdateDetailCompanyActivity.class);
			intent1.putExtra("companyName", companyName);
			startActivityForResult(intent1, 1);
			break;
		case R.id.activity_update_detail_item_company_name_image:
			Intent intent11 = new Intent();
			intent11.setClass(mContext, UpdateDetailCompanyActivity.class);
			intent11.putExtra("companyName", companyName);
			startActivityForResult(intent11, 1);
			break;

		case R.id.activity_update_detail_layout_phone:
			Intent intent2 = new Intent();
			intent2.setClass(mContext, UpdateDetailPhoneActivity.class);
			intent2.putExtra("phone", phone);
			startActivityForResult(intent2, 2);
			break;
		case R.id.activity_update_detail_item_company_phone_image:
			Intent intent22 = new Intent();
			intent22.setClass(mContext, UpdateDetailPhoneActivity.class);
			intent22.putExtra("phone", phone);
			startActivityForResult(intent22, 2);
			break;

		case R.id.activity_update_detail_layout_contact:
			Intent intent3 = new Intent();
			intent3.setClass(mContext, UpdateDetailContactActivity.class);
			intent3.putExtra("contact", contact);
			startActivityForResult(intent3, 3);
			break;
		case R.id.activity_update_detail_item_contact_image:
			Intent intent33 = new Intent();
			intent33.setClass(mContext, UpdateDetailContactActivity.class);
			intent33.putExtra("contact", contact);
			startActivityForResult(intent33, 3);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_detail);
		mContext = UpdateDetailActivity.this;

		// Views must be looked up before listeners are attached and before any setText, because
		// both steps use the fields that initLayout assigns.
		initLayout();
		initClickListener();

		mTextViewUserEmail.setText(PreferencesUtils.getEmail(mContext));
		mTextViewPhone.setText(PreferencesUtils.getPhone(mContext));

		// The profile arrives later through mHandler as a GETPROFILE_EVENT message; until then the
		// three item labels keep what the layout gives them.
		ProtocolUtils.getDetail(this, mHandler);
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

	private final String mPageName = "UpdateDetailActivity";

	/**
	 * This Handler is built with the no-argument constructor while the activity is constructed on
	 * the main thread, so it is bound to that thread's looper and handleMessage may update views
	 * directly. Any other message code is ignored.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// user profile loaded
			case MbAppConfig.GETPROFILE_EVENT:
				Bundle data1 = msg.getData();
				String json1 = data1
						.getString("com.lorderel.mbapp.intent.extra.ITEM_PROFILE");
				System.out.println(json1);

				// The JSON string read from the bundle is parsed with fastjson into UserProfile
				// before initLayoutValue pushes it to the screen.
				userProfile = JSON.parseObject(json1, UserProfile.class);

				initLayoutValue();

				break;
			default:
				break;
			}
		}
	};

}
