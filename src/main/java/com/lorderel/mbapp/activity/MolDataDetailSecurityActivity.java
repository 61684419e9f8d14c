/*
 * Shows the safety-information list for one molecule, plus tabs for the molecule's other detail
 * pages and buttons for posting a purchase request or an inquiry. onCreate reads a serialized
 * MolDetailModel from the "molDetail" intent extra, binds the views and listeners, attaches an
 * empty adapter, then calls initLayoutValue. initLayoutValue sets each tab's state from the
 * model's flags and requests the "safetyinfo" data through ProtocolUtils, passing mHandler.
 * mHandler parses the JSON it receives into key/value rows, drops rows with empty values and hands
 * them to the adapter. The refresh button repeats the same request.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.KeyValueSeListAdapter;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.bean.MolDetailModel;
import com.lorderel.mbapp.bean.RecSupplierModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.view.LorderelCustomDialog;
import com.lorderel.mbapp.common.view.LorderelCustomDialog.OnCustomDialogListener;
import com.lorderel.mbapp.common.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailSecurityActivity extends Activity implements View.OnClickListener {
	private Context mContext;
	/**
	 * Model from the "molDetail" extra; it may be null, and then initLayoutValue leaves every view
	 * at its default and no request is sent.
	 */
	private MolDetailModel molDetail;
	private final String mPageName = "MolDataDetailSecurityActivity";

	private Button mBackBtn, mPostBtn, mInquiryBtn, mButton_Refresh;
	private ScrollListView securityDetailListView;
	private LinearLayout mPcLinearLayout, mRouteLinearLayout, mUpdownLinearLayout, mSecurityLinearLayout, mMsdsLinearLayout, mNmrLinearLayout, mLLayoutSummary, mLLayoutDetail, mLLayoutBottom;
	private TextView mTViewTitle, mTViewPc, mTViewRoute, mTViewUpdown, mTViewSecurity, mTViewMsds, mTViewNmr, mTViewContraband;

	private Button mPcBtn, mRouteBtn, mUpdownBtn, mSecurityBtn, mMsdsBtn, mNmrBtn;

	/**
	 * Created in onCreate before initLayoutValue sends the request, because mHandler writes the
	 * parsed rows into this adapter without a null check.
	 */
	KeyValueSeListAdapter keyValueAdapter;
	/**
	 * Holds the parsed rows; after each data message it is replaced by the filtered copy from
	 * deleteData.
	 */
	List<DetailKeyValue> valueLists;

	/**
	 * 过滤那些值为空的KEY
	 */
	final List<DetailKeyValue> deleteData() {
		// Builds a new list, so the parsed list is left unchanged. For example, rows with values
		// "98%", "" and null give a one-row result holding "98%". A null or empty valueLists gives
		// an empty list, never null.
		List<DetailKeyValue> valueList = new ArrayList<DetailKeyValue>();
		if (valueLists != null && valueLists.size() > 0) {
			for (int i = 0; i < valueLists.size(); i++) {
				DetailKeyValue model = valueLists.get(i);
				String val = model.getVal();
				if (val != null && val.length() > 0) {
					valueList.add(model);
				}
			}
		}
		return valueList;
	}

	public MolDataDetailSecurityActivity() {
		// The Handler is created with no arguments, so it binds to the looper of the thread that
		// constructs the activity, and handleMessage runs on that thread. It reacts only to
		// MOLDATA_SECURITY_EVENT and ignores every other message.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MbAppConfig.MOLDATA_SECURITY_EVENT: // 安全信息数据返回
					// The response JSON travels in the message's data bundle under this key.
					String result = msg.getData().getString("com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL");
					System.out.println(result);
					valueLists = JSONArray.parseArray(result, DetailKeyValue.class);
					// The parsed list is filtered before it reaches the adapter, so keys whose
					// value is null or empty are not shown.
					valueLists = deleteData();
					keyValueAdapter.setValueList(valueLists);
					break;
				}
			};
		};
	}

	/**
	 * Has no initializer, so the Handler assigned in the constructor body is kept.
	 */
	Handler mHandler;

	/**
	 * 初始化点击事件
	 * 
	 */
	public void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mPostBtn.setOnClickListener(this);
		mInquiryBtn.setOnClickListener(this);
		mButton_Refresh.setOnClickListener(this);
		mPcLinearLayout.setOnClickListener(this);
		mRouteLinearLayout.setOnClickListener(this);
		mUpdownLinearLayout.setOnClickListener(this);
		mSecurityLinearLayout.setOnClickListener(this);
		mMsdsLinearLayout.setOnClickListener(this);
		mNmrLinearLayout.setOnClickListener(this);

		// All six tabs start disabled; initLayoutValue enables only those whose model flag is
		// exactly "1".
		mPcLinearLayout.setEnabled(false);
		mRouteLinearLayout.setEnabled(false);
		mUpdownLinearLayout.setEnabled(false);
		mSecurityLinearLayout.setEnabled(false);
		mMsdsLinearLayout.setEnabled(false);
		mNmrLinearLayout.setEnabled(false);

	}

	/**
	 * 初始化控件
	 * 
	 */
	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.toptitlebar_button_back);
		mPostBtn = (Button) findViewById(R.id.toptitlebar_button_post);
		mInquiryBtn = (Button) findViewById(R.id.protail_button_Inquiry);
		mTViewContraband = (TextView) findViewById(R.id.protail_textview_contraband);
		mButton_Refresh = (Button) findViewById(R.id.main_button_refresh);
		securityDetailListView = (ScrollListView) findViewById(R.id.listview_moldatadetail_security);
		mPcLinearLayout = (LinearLayout) findViewById(R.id.protail_llayout_pc);
		mRouteLinearLayout = (LinearLayout) findViewById(R.id.protail_llayout_route);
		mUpdownLinearLayout = (LinearLayout) findViewById(R.id.protail_llayout_updown);
		mSecurityLinearLayout = (LinearLayout) findViewById(R.id.protail_llayout_security);
		mMsdsLinearLayout = (LinearLayout) findViewById(R.id.protail_llayout_msds);
		mNmrLinearLayout = (LinearLayout) findViewById(R.id.protail_llayout_nmr);
		mLLayoutBottom = (LinearLayout) findViewById(R.id.protail_llayout_bottom);

		mTViewTitle = (TextView) findViewById(R.id.toptitlebar_textview_title);
		mTViewPc = (TextView) findViewById(R.id.protail_textview_pc);
		mTViewRoute = (TextView) findViewById(R.id.protail_textview_route);
		mTViewUpdown = (TextView) findViewById(R.id.protail_textview_updown);
		mTViewSecurity = (TextView) findViewById(R.id.protail_textview_security);
		mTViewMsds = (TextView) findViewById(R.id.protail_textview_msds);
		mTViewNmr = (TextView) findViewById(R.id.protail_textview_nmr);

		mPcBtn = (Button) findViewById(R.id.protail_button_pc);
		mRouteBtn = (Button) findViewById(R.id.protail_button_route);
		mUpdownBtn = (Button) findViewById(R.id.protail_button_updown);
		mSecurityBtn = (Button) findViewById(R.id.protail_button_security);
		mMsdsBtn = (Button) findViewById(R.id.protail_button_msds);
		mNmrBtn = (Button) findViewById(R.id.protail_button_nmr);

	}

	/**
	 * 初始化界面值
	 * 
	 */
	public void initLayoutValue() {
		if (molDetail != null) {
			// Only "1" marks contraband: the warning text shows and the inquiry button and bottom
			// bar are hidden. Any other value, including null, hides the warning and shows the
			// bottom bar.
			if ("1".equals(molDetail.getIs_contraband())) {
				mTViewContraband.setVisibility(View.VISIBLE);
				mInquiryBtn.setVisibility(View.GONE);
				mLLayoutBottom.setVisibility(View.GONE);
			} else {
				mTViewContraband.setVisibility(View.GONE);
				mLLayoutBottom.setVisibility(View.VISIBLE);
			}

			// The request is sent before the tabs are styled. The result comes back through
			// mHandler as MOLDATA_SECURITY_EVENT.
			ProtocolUtils.getMolDataDetail(this, mHandler, molDetail.getMol_id(), "safetyinfo", 1, 0, 0);
			if ("1".equals(molDetail.getIs_properties())) {
				mPcLinearLayout.setEnabled(true);
				// An enabled tab gets the selector background. A disabled one gets a plain
				// background, gray text and a "disable" icon, so its look matches its
				// clickability.
				mPcLinearLayout.setBackgroundResource(R.color.protail_button_selector);
			} else {
				mPcLinearLayout.setEnabled(false);
				mPcLinearLayout.setBackgroundResource(R.color.protail_button);
				mTViewPc.setTextColor(getResources().getColor(R.color.dark_gray));
				mPcBtn.setBackgroundResource(R.drawable.ic_pc_disable);
			}
			if ("1".equals(molDetail.getIs_synthesis())) {
				mRouteLinearLayout.setEnabled(true);
				mRouteLinearLayout.setBackgroundResource(R.color.protail_button_selector);
			} else {
				mRouteLinearLayout.setEnabled(false);
				mRouteLinearLayout.setBackgroundResource(R.color.protail_button);
				mTViewRoute.setTextColor(getResources().getColor(R.color.dark_gray));
				mRouteBtn.setBackgroundResource(R.drawable.ic_route_disable);
			}
			if ("1".equals(molDetail.getIs_precursor())) {
				mUpdownLinearLayout.setEnabled(true);
				mUpdownLinearLayout.setBackgroundResource(R.color.protail_button_selector);
			} else {
				mUpdownLinearLayout.setEnabled(false);
				mUpdownLinearLayout.setBackgroundResource(R.color.protail_button);
				mTViewUpdown.setTextColor(getResources().getColor(R.color.dark_gray));
				mUpdownBtn.setBackgroundResource(R.drawable.ic_updown_disable);
			}
			// The security tab is disabled here whatever the model says, so a disabled view gets
			// no clicks and its case in onClick is not reached from this screen.
			mSecurityLinearLayout.setEnabled(false);
			if ("1".equals(molDetail.getIs_msds())) {
				mMsdsLinearLayout.setEnabled(true);
				mMsdsLinearLayout.setBackgroundResource(R.color.protail_button_selector);
			} else {
				mMsdsLinearLayout.setEnabled(false);
				mMsdsLinearLayout.setBackgroundResource(R.color.protail_button);
				mTViewMsds.setTextColor(getResources().getColor(R.color.dark_gray));
				mMsdsBtn.setBackgroundResource(R.drawable.ic_msds_disable);
			}
			if ("1".equals(molDetail.getIs_hnmr())) {
				mNmrLinearLayout.setEnabled(true);
				mNmrLinearLayout.setBackgroundResource(R.color.protail_button_selector);
			} else {
				mNmrLinearLayout.setEnabled(false);
				mNmrLinearLayout.setBackgroundResource(R.color.protail_button);
				mTViewNmr.setTextColor(getResources().getColor(R.color.dark_gray));
				mNmrBtn.setBackgroundResource(R.drawable.ic_nmr_disable);
			}
			List<RecSupplierModel> recSupplierList = molDetail.getShop_data();
			// The inquiry button needs at least one supplier in shop_data and is_contraband
			// exactly "0". A null flag therefore hides it, even though the contraband warning is
			// also hidden.
			if (recSupplierList != null && recSupplierList.size() > 0 && "0".equals(molDetail.getIs_contraband())) {
				mInquiryBtn.setVisibility(View.VISIBLE);
			} else {
				mInquiryBtn.setVisibility(View.GONE);
			}
			String productName = StringUtils.retvalProductName(molDetail.getName_cn(), molDetail.getMol_name());
			mTViewTitle.setText(productName);
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		// 返回
		case R.id.toptitlebar_button_back:
			finish();
			break;
		// 发布求购
		case R.id.toptitlebar_button_post:
			// The login state is a preference string, and only "1" counts as logged in. It is read
			// before the null check on molDetail, but nothing happens if the model is null.
			String loginFlag = PreferencesUtils.getLogin(mContext);
			if (molDetail == null) {
				break;
			}
			if ("1".equals(loginFlag)) {
				// Both branches pass the product name and CAS number. A logged-in user goes to
				// PublishActivity; otherwise LoginActivity receives the same extras.
				intent = new Intent(mContext, PublishActivity.class);
				intent.putExtra("productName", molDetail.getMol_name());
				intent.putExtra("CASNum", molDetail.getCas_no());
				mContext.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(mContext, LoginActivity.class);
				intent.putExtra("productName", molDetail.getMol_name());
				intent.putExtra("CASNum", molDetail.getCas_no());
				startActivity(intent);
			}
			break;
		// 询盘
		case R.id.protail_button_Inquiry:
			if (molDetail != null) {
				// The limit is a strict "less than 6". A count of 5 goes on to the login check,
				// while 6 or more opens a dialog whose callback does nothing.
				if (molDetail.getHas_inquiry_num() < 6) {
					loginFlag = PreferencesUtils.getLogin(mContext);
					if ("1".equals(loginFlag)) {
						intent = new Intent(mContext, PostInquiryActivity.class);
						intent.putExtra("type", "1");
						intent.putExtra("mol_id", molDetail.getMol_id());
						intent.putExtra("cas_no", molDetail.getCas_no());
						mContext.startActivity(intent);
					} else {
						// Unlike the purchase-request case, the login screen is opened here with
						// no extras.
						intent = new Intent();
						intent.setClass(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					}
				} else {
					new LorderelCustomDialog(MolDataDetailSecurityActivity.this, getString(R.string.msg_has_inquiry_num_six), new OnCustomDialogListener() {
						@Override
						public void back(String name) {
						}
					}, R.style.CustomDialog).show();
				}
			}
			break;
		case R.id.protail_llayout_pc:
			// Each tab case starts its activity with the same model, then finishes this one, so
			// switching tabs replaces the screen instead of stacking it.
			intent = new Intent(mContext, MolDataDetailPcActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.protail_llayout_route:
			intent = new Intent(mContext, MolDataDetailRouteActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.protail_llayout_updown:
			intent = new Intent(mContext, MolDataDetailUpdownActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.protail_llayout_security:
			intent = new Intent(mContext, MolDataDetailSecurityActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.protail_llayout_msds:
			intent = new Intent(mContext, MolDataDetailMsdsActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.protail_llayout_nmr:
			intent = new Intent(mContext, MolDataDetailNmrActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.main_button_refresh:
			if (molDetail != null) {
				// The refresh repeats the request from initLayoutValue. The handler then replaces
				// the list and sets the adapter again.
				ProtocolUtils.getMolDataDetail(this, mHandler, molDetail.getMol_id(), "safetyinfo", 1, 0, 0);
			}
			break;
		default:
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initLayout looks up views in it. initLayout must run before
		// initClickListener and initLayoutValue, which use the views it finds.
		setContentView(R.layout.activity_moldatadetail_security);
		mContext = this;
		Intent intent = getIntent();
		molDetail = (MolDetailModel) intent.getSerializableExtra("molDetail");
		initLayout();
		initClickListener();
		// An empty list is set first, so valueLists is not null before the first response arrives.
		valueLists = new ArrayList<DetailKeyValue>();
		keyValueAdapter = new KeyValueSeListAdapter(this);
		securityDetailListView.setAdapter(keyValueAdapter);
		// Runs last, after the adapter is attached, because it sends the request whose result
		// fills that adapter.
		initLayoutValue();
	}

}
