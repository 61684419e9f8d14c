/*
 * Collects a delivery address for an order and hands it back to the activity that started it.
 * onCreate reads the buy type, the address mode and any preselected address from the launching
 * intent, binds and fills the views, then asks ProtocolUtils for the saved address list. The reply
 * reaches mHandler, which keeps the first saved entry and may prefill the form from it. The region
 * is chosen in ReginActivity and comes back through onActivityResult into reginName and reginCode.
 * On submit, checkInput gates getAddressModel, and submitData returns the buy type and the built
 * AddressModel with result code 0.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.AddressModel;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.CommonUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OrderAddressActivity extends Activity implements View.OnClickListener {
	private Button mBackBtn;
	private Button mHisBtn;
	private Button mSubmitBtn;
	EditText mNameEView;
	EditText mPhoneEView;
	TextView mAreaEView;
	EditText mDetailEView;

	private CheckBox cbBuyItem;
	private CheckBox cbSupplyItem;
	private LinearLayout detailLinearLayout;

	AddressModel hisAddress;
	private String hisAddresStr;
	/**
	 * Request code for the region picker; onActivityResult only accepts results tagged with it.
	 */
	public static final int REGIN_EVENT = 1;
	RelativeLayout hisRelativeLayout;

	/**
	 * "1" shows the detailed address section and is the only value that turns on validation;
	 * onClick sets "3" for the other choice. onCreate overwrites this default with the intent
	 * extra, which initLayoutValue then normalizes.
	 */
	private String buyType = "1";
	/**
	 * When "0", the first saved address from the server replaces the form contents in mHandler.
	 */
	String addressType;
	private AddressModel selectAddress;

	private Context mContext;

	private final String mPageName = "OrderAddressActivity";
	String reginName;
	/**
	 * Region label and code kept in step; set by the picker, the history button, the preselected
	 * address or the "0" autofill. checkInput tests this code, not the displayed label.
	 */
	String reginCode;
	/**
	 * Built on the main thread with the activity, so messages run on the UI thread and may touch
	 * views. The reply carries a JSON array string that fastjson maps to AddressModel; only the
	 * first entry is kept as the history address, and a null or empty list hides the history row.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MbAppConfig.GET_ADDRESS_EVENT:
				Bundle bundle = msg.getData();
				String son = bundle.getString("com.lorderel.mbapp.intent.extra.LIST_ADDRESS");
				System.out.println(son);
				List<AddressModel> addressList = JSONArray.parseArray(son, AddressModel.class);
				if (addressList != null && addressList.size() > 0) {
					hisAddress = addressList.get(0);
					hisRelativeLayout.setVisibility(View.VISIBLE);

					// The list is requested after initLayoutValue, so in mode "0" this overwrites
					// both the user's phone and any preselected address.
					if (hisAddress != null && "0".equals(addressType)) {
						mNameEView.setText(hisAddress.getConsignee());
						mPhoneEView.setText(hisAddress.getMobile_phone());
						mAreaEView.setText(hisAddress.getRegion_str());
						mDetailEView.setText(hisAddress.getAddress());
						reginName = hisAddress.getRegion_str();
						reginCode = hisAddress.getRegion_id();

					}
				} else {
					hisRelativeLayout.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	/**
	 * Blocks clicks on the view for 5000 ms, then a delayed task on the calling thread's looper
	 * restores them.
	 */
	public void disableViewForSeconds(final View view) {
		view.setClickable(false);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setClickable(true);
			}
		}, 5000);
	}

	/**
	 * Returns true when input is invalid, after a toast for the first failing field and focus on
	 * it where it is editable. Example: with buy type "1", a filled name and phone "   ", the
	 * phone trims to length 0, so the phone-empty toast shows and true is returned. For any buy
	 * type other than "1" nothing is checked and false is returned.
	 */
	private boolean checkInput() {
		boolean isError = true;
		String name = mNameEView.getText().toString();
		String phone = mPhoneEView.getText().toString();
		String reginCodeStr = reginCode;
		String detail = mDetailEView.getText().toString();

		if ("1".equals(buyType)) {
			String formatErrorStr = getString(R.string.format_error_empty);
			if (null == name || name.trim().length() < 1) {
				Toast.makeText(OrderAddressActivity.this, String.format(formatErrorStr, getString(R.string.address_name)), Toast.LENGTH_SHORT).show();
				mNameEView.requestFocus();
				return isError;
			}
			if (null == phone || phone.trim().length() < 1) {
				Toast.makeText(OrderAddressActivity.this, String.format(formatErrorStr, getString(R.string.address_phone)), Toast.LENGTH_SHORT).show();
				mPhoneEView.requestFocus();
				return isError;
			}
			// Format is checked on the untrimmed text, and only after the empty check passes.
			if (!StringUtils.isCellphone(phone)) {
				Toast.makeText(OrderAddressActivity.this, R.string.error_cellphone_format, Toast.LENGTH_SHORT).show();
				mPhoneEView.requestFocus();
				return isError;
			}
			// No focus call here, since the region is a TextView that opens the picker; the code,
			// not the label, must be set.
			if (null == reginCodeStr || reginCodeStr.trim().length() < 1) {
				Toast.makeText(OrderAddressActivity.this, String.format(formatErrorStr, getString(R.string.address_region)), Toast.LENGTH_SHORT).show();
				return isError;
			}
			if (null == detail || detail.trim().length() < 1) {
				Toast.makeText(OrderAddressActivity.this, String.format(formatErrorStr, getString(R.string.address_detail)), Toast.LENGTH_SHORT).show();
				mDetailEView.requestFocus();
				return isError;
			}
		}

		isError = false;
		return isError;
	}

	/**
	 * Builds the result from the current form: id "0" and country_id "336" are fixed, text values
	 * are not trimmed, the region name comes from the displayed label and the code from reginCode.
	 */
	private AddressModel getAddressModel() {
		String name = mNameEView.getText().toString();
		String phone = mPhoneEView.getText().toString();
		String reginNameStr = mAreaEView.getText().toString();
		String detail = mDetailEView.getText().toString();
		AddressModel addressModel = new AddressModel();
		addressModel.setId("0");
		addressModel.setCountry_id("336");
		addressModel.setConsignee(name);
		addressModel.setMobile_phone(phone);
		addressModel.setRegion_str(reginNameStr);
		addressModel.setRegion_id(reginCode);
		addressModel.setAddress(detail);

		return addressModel;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REGIN_EVENT) {
			if (resultCode == 0 && data != null) {
				reginName = data.getStringExtra("reginName");
				reginCode = data.getStringExtra("reginCode");
				mAreaEView.setText(reginName);
			}
		}
	}

	/**
	 * mAreaEView gets a click listener because the region is picked, not typed.
	 */
	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		mHisBtn.setOnClickListener(this);

		cbSupplyItem.setOnClickListener(this);
		cbBuyItem.setOnClickListener(this);
		mAreaEView.setOnClickListener(this);
	}

	private void initLayout() {
		mNameEView = (EditText) findViewById(R.id.name_et);
		mPhoneEView = (EditText) findViewById(R.id.phone_et);
		mAreaEView = (TextView) findViewById(R.id.regin_et);
		mDetailEView = (EditText) findViewById(R.id.detail_et);

		mBackBtn = (Button) findViewById(R.id.title_reback_btn);
		mSubmitBtn = (Button) findViewById(R.id.submit_btn);

		mHisBtn = (Button) findViewById(R.id.his_btn);
		// Id text is the supply box (buy type "1") and text1 the buy box (buy type "3"); onClick
		// relies on this pairing.
		cbSupplyItem = (CheckBox) findViewById(R.id.text);
		cbBuyItem = (CheckBox) findViewById(R.id.text1);
		hisRelativeLayout = (RelativeLayout) findViewById(R.id.history_rl);
		detailLinearLayout = (LinearLayout) findViewById(R.id.mb_linear);
	}

	/**
	 * Null, blank or literal "null" buy types fall back to "1". The logged-in user's phone is set
	 * first and a preselected address then replaces it, so the address wins when both exist.
	 */
	private void initLayoutValue() {
		if (null == buyType || "".equals(buyType.trim()) || "null".equals(buyType.trim())) {
			buyType = "1";
		}

		if ("1".equals(buyType)) {
			cbSupplyItem.setChecked(true);
			cbSupplyItem.setTextColor(getResources().getColor(R.color.search_tab_text_selected));
			detailLinearLayout.setVisibility(View.VISIBLE);
		} else {
			cbBuyItem.setChecked(true);
			cbBuyItem.setTextColor(getResources().getColor(R.color.search_tab_text_selected));
			detailLinearLayout.setVisibility(View.GONE);
		}

		LordeRelUser user = MbApplication.getInstance().getLordeRelUser();
		if (null != user) {
			mPhoneEView.setText(user.getPhone());
		}

		if (null != selectAddress) {
			mNameEView.setText(selectAddress.getConsignee());
			mPhoneEView.setText(selectAddress.getMobile_phone());
			mAreaEView.setText(selectAddress.getRegion_str());
			mDetailEView.setText(selectAddress.getAddress());
			reginName = selectAddress.getRegion_str();
			reginCode = selectAddress.getRegion_id();
		}

	}

	private void submitData() {
		if (!checkInput()) {
			AddressModel addressModel = getAddressModel();

			// Reuses the launching intent as the result, so its original extras go back too;
			// "address" is the same key onCreate reads the preselected address from.
			Intent intent = getIntent();
			Bundle bundle = new Bundle();
			bundle.putString("buyType", buyType);
			bundle.putSerializable("address", addressModel);
			intent.putExtras(bundle);

			setResult(0, intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_reback_btn:
			// Finishing without setResult returns no address to the caller.
			finish();
			break;
		case R.id.his_btn:
			// Does nothing until mHandler has stored a history address.
			if (null != hisAddress) {
				mNameEView.setText(hisAddress.getConsignee());
				mPhoneEView.setText(hisAddress.getMobile_phone());
				mAreaEView.setText(hisAddress.getRegion_str());
				mDetailEView.setText(hisAddress.getAddress());
				reginName = hisAddress.getRegion_str();
				reginCode = hisAddress.getRegion_id();
			}
			break;
		// The two boxes act as a radio pair: each click checks one, unchecks the other, swaps
		// their colors and shows or hides the detail section.
		case R.id.text:
			cbBuyItem.setChecked(false);
			cbSupplyItem.setChecked(true);
			buyType = "1";
			cbSupplyItem.setTextColor(getResources().getColor(R.color.search_tab_text_selected));
			cbBuyItem.setTextColor(getResources().getColor(R.color.search_tab_text_normal));
			detailLinearLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.text1:
			cbSupplyItem.setChecked(false);
			cbBuyItem.setChecked(true);
			buyType = "3";
			cbBuyItem.setTextColor(getResources().getColor(R.color.search_tab_text_selected));
			cbSupplyItem.setTextColor(getResources().getColor(R.color.search_tab_text_normal));
			detailLinearLayout.setVisibility(View.GONE);
			break;
		case R.id.regin_et:
			// Passes the current code so the picker can start from it; the answer returns through
			// onActivityResult.
			Intent intent = new Intent(mContext, ReginActivity.class);
			intent.putExtra("reginCode", reginCode);
			startActivityForResult(intent, REGIN_EVENT);
			break;
		case R.id.submit_btn:
			// Presses that CommonUtils.isFastDoubleClick flags are ignored.
			if (!CommonUtils.isFastDoubleClick()) {
				submitData();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_address_activity);
		mContext = this;
		hisAddresStr = mContext.getString(R.string.history_address);
		// Extras must be read before initLayoutValue, which uses buyType and selectAddress, and
		// views must exist before the list request, whose reply writes into them.
		Intent intent = getIntent();
		buyType = intent.getStringExtra("buyType");
		addressType = intent.getStringExtra("addressType");
		selectAddress = (AddressModel) intent.getSerializableExtra("address");
		initLayout(); // 初始化布局

		initClickListener(); // 初始化控件监听
		initLayoutValue(); // 给控件赋初始哈值

		ProtocolUtils.getOrderAddressList(mContext, mHandler);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the start and resume analytics calls in onResume under the same page name.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Leaves every key to the default Activity handling, so Back closes the form without a result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

}
