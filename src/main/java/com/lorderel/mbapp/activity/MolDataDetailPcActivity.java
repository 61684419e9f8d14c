/*
 * Shows one molecule's property list as key/value rows, as one tab among sibling detail screens.
 * onCreate reads a serialized MolDetailModel from the "molDetail" extra, binds the views, attaches
 * a KeyValueListAdapter, then initLayoutValue sets each tab's state from the model's string flags
 * and requests the "properties" data through ProtocolUtils. The reply arrives on mHandler, is
 * parsed from JSON into DetailKeyValue rows, filtered by deleteData and handed to the adapter. Tab
 * taps replace this screen with a sibling screen carrying the same model, while the inquiry and
 * post buttons first check the stored login flag.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.KeyValueListAdapter;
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

public class MolDataDetailPcActivity extends Activity implements
		OnClickListener {
	private final String mPageName = "MolDataDetailPcActivity";

	private Context mContext;
	/**
	 * Model passed in by the caller; when the extra is absent it is null, and then initLayoutValue
	 * does nothing and the inquiry, post and refresh buttons have no effect.
	 */
	private MolDetailModel molDetail;

	private Button mBackBtn;
	private Button mPostBtn;
	private Button mInquiryBtn;
	private Button mButton_Refresh;
	private ScrollListView pcDetailListView;

	private LinearLayout mLLayoutSummary;
	private LinearLayout mLLayoutDetail;
	private Button mPcBtn;
	private Button mRouteBtn;
	private Button mUpdownBtn;
	private Button mSecurityBtn;
	private Button mMsdsBtn;
	private Button mNmrBtn;
	private TextView mTViewPc;
	private TextView mTViewRoute;
	private TextView mTViewUpdown;
	private TextView mTViewSecurity;
	private TextView mTViewMsds;
	private TextView mTViewNmr;
	private TextView mTViewTitle;
	private TextView mTViewContraband;

	private LinearLayout mPcLinearLayout;
	private LinearLayout mRouteLinearLayout;
	private LinearLayout mUpdownLinearLayout;
	private LinearLayout mSecurityLinearLayout;
	private LinearLayout mMsdsLinearLayout;
	private LinearLayout mNmrLinearLayout;
	private LinearLayout mLLayoutBottom;

	/**
	 * Rows currently shown; each reply replaces this list first with the parsed rows and then with
	 * their filtered copy.
	 */
	List<DetailKeyValue> valueLists;

	/**
	 * Created once in onCreate; each reply swaps its contents through setValueList instead of
	 * creating a new adapter.
	 */
	KeyValueListAdapter keyValueAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mol_data_detail_pc_layout);
		// mContext is this activity itself, so mContext.startActivity and startActivity below are
		// the same call.
		mContext = this;
		// getSerializableExtra returns null when the extra is missing; a present value must be a
		// MolDetailModel or the cast throws.
		molDetail = (MolDetailModel) getIntent().getSerializableExtra(
				"molDetail");
		// initLayout must run before initClickListener and initLayoutValue, because both
		// dereference the view fields it assigns.
		initLayout();
		initClickListener();
		valueLists = new ArrayList<DetailKeyValue>();
		keyValueAdapter = new KeyValueListAdapter(this);
		// The adapter is attached before initLayoutValue sends the request, so the reply handled
		// by mHandler always finds keyValueAdapter set.
		pcDetailListView.setAdapter(keyValueAdapter);

		// 初始化控件值
		initLayoutValue();
	}

	/**
	 * 初始化点击事件
	 */
	public void initClickListener() {
		// Every clickable view reports to this activity's onClick, which dispatches on the view
		// id.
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

		// All six tab layouts start disabled; initLayoutValue enables only those whose flag is
		// "1", and the properties tab stays disabled because it is the current screen.
		mPcLinearLayout.setEnabled(false);
		mRouteLinearLayout.setEnabled(false);
		mUpdownLinearLayout.setEnabled(false);
		mSecurityLinearLayout.setEnabled(false);
		mMsdsLinearLayout.setEnabled(false);
		mNmrLinearLayout.setEnabled(false);
	}

	/**
	 * 初始化组件
	 */
	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.mol_data_detail_pc_button_back);
		mPostBtn = (Button) findViewById(R.id.mol_data_detail_pc_button_post);
		mInquiryBtn = (Button) findViewById(R.id.mol_data_detail_pc_inquiry_btn);
		mTViewContraband = (TextView) findViewById(R.id.mol_data_detail_pc_contraband);
		mButton_Refresh = (Button) findViewById(R.id.mol_data_detail_pc_button_refresh);
		pcDetailListView = (ScrollListView) findViewById(R.id.mol_data_detail_pc_listview);

		mPcLinearLayout = (LinearLayout) findViewById(R.id.mol_data_detail_pc_layout_pc);
		mRouteLinearLayout = (LinearLayout) findViewById(R.id.mol_data_detail_pc_layout_route);
		mUpdownLinearLayout = (LinearLayout) findViewById(R.id.mol_data_detail_pc_layout_updown);
		mSecurityLinearLayout = (LinearLayout) findViewById(R.id.mol_data_detail_pc_layout_security);
		mMsdsLinearLayout = (LinearLayout) findViewById(R.id.mol_data_detail_pc_layout_msds);
		mNmrLinearLayout = (LinearLayout) findViewById(R.id.mol_data_detail_pc_layout_nmr);
		mLLayoutBottom = (LinearLayout) findViewById(R.id.mol_data_detail_pc_layout_bottom);

		mTViewTitle = (TextView) findViewById(R.id.mol_data_detail_pc_title);
		mTViewPc = (TextView) findViewById(R.id.mol_data_detail_pc_text_pc);
		mTViewRoute = (TextView) findViewById(R.id.mol_data_detail_pc_text_route);
		mTViewUpdown = (TextView) findViewById(R.id.mol_data_detail_pc_text_updown);
		mTViewSecurity = (TextView) findViewById(R.id.mol_data_detail_pc_text_security);
		mTViewMsds = (TextView) findViewById(R.id.mol_data_detail_pc_text_msds);
		mTViewNmr = (TextView) findViewById(R.id.mol_data_detail_pc_text_nmr);

		mPcBtn = (Button) findViewById(R.id.mol_data_detail_pc_button_pc);
		mRouteBtn = (Button) findViewById(R.id.mol_data_detail_pc_button_route);
		mUpdownBtn = (Button) findViewById(R.id.mol_data_detail_pc_button_updown);
		mSecurityBtn = (Button) findViewById(R.id.mol_data_detail_pc_button_security);
		mMsdsBtn = (Button) findViewById(R.id.mol_data_detail_pc_button_msds);
		mNmrBtn = (Button) findViewById(R.id.mol_data_detail_pc_button_nmr);
	}

	/**
	 * 初始化控件值
	 */
	public void initLayoutValue() {
		if (molDetail != null) {


			// Only the exact string "1" shows the contraband notice and hides the bottom bar; any
			// other value, including null, shows the bar.
			if("1".equals(molDetail.getIs_contraband())){
				mTViewContraband.setVisibility(View.VISIBLE);
				mLLayoutBottom.setVisibility(View.GONE);
			}else{
				mTViewContraband.setVisibility(View.GONE);
				mLLayoutBottom.setVisibility(View.VISIBLE);
			}

			// The result comes back asynchronously to mHandler as MOLDATA_PC_EVENT, so the list
			// stays empty until then.
			ProtocolUtils.getMolDataDetail(this, mHandler,
					molDetail.getMol_id(), "properties", 1, 0, 0);

			mPcLinearLayout.setEnabled(false);

			// The five flag checks below share one pattern: "1" enables the tab on the normal
			// background, anything else disables it and grays its background, label and icon.
			if ("1".equals(molDetail.getIs_synthesis())) {
				mRouteLinearLayout.setEnabled(true);
				mRouteLinearLayout
						.setBackgroundResource(R.color.customize_id_button);
			} else {
				mRouteLinearLayout.setEnabled(false);
				mRouteLinearLayout
						.setBackgroundResource(R.color.customize_id_button_gray);
				mTViewRoute.setTextColor(getResources().getColor(
						R.color.text_color_999999));
				mRouteBtn.setBackgroundResource(R.drawable.mol_data_route_gray);
			}

			if ("1".equals(molDetail.getIs_precursor())) {
				mUpdownLinearLayout.setEnabled(true);
				mUpdownLinearLayout
						.setBackgroundResource(R.color.customize_id_button);
			} else {
				mUpdownLinearLayout.setEnabled(false);
				mUpdownLinearLayout
						.setBackgroundResource(R.color.customize_id_button_gray);
				mTViewUpdown.setTextColor(getResources().getColor(
						R.color.text_color_999999));
				mUpdownBtn.setBackgroundResource(R.drawable.mol_data_fan_gray);
			}

			if ("1".equals(molDetail.getIs_safetyinfo())) {
				mSecurityLinearLayout.setEnabled(true);
				mSecurityLinearLayout
						.setBackgroundResource(R.color.customize_id_button);
			} else {
				mSecurityLinearLayout.setEnabled(false);
				mSecurityLinearLayout
						.setBackgroundResource(R.color.customize_id_button_gray);
				mTViewSecurity.setTextColor(getResources().getColor(
						R.color.text_color_999999));
				mSecurityBtn.setBackgroundResource(R.drawable.mol_data_safty_gray);
			}

			if ("1".equals(molDetail.getIs_msds())) {
				mMsdsLinearLayout.setEnabled(true);
				mMsdsLinearLayout
						.setBackgroundResource(R.color.customize_id_button);
			} else {
				mMsdsLinearLayout.setEnabled(false);
				mMsdsLinearLayout
						.setBackgroundResource(R.color.customize_id_button_gray);
				mTViewMsds.setTextColor(getResources().getColor(
						R.color.text_color_999999));
				mMsdsBtn.setBackgroundResource(R.drawable.mol_data_msds_gray);
			}

			if ("1".equals(molDetail.getIs_hnmr())) {
				mNmrLinearLayout.setEnabled(true);
				mNmrLinearLayout
						.setBackgroundResource(R.color.customize_id_button);
			} else {
				mNmrLinearLayout.setEnabled(false);
				mNmrLinearLayout
						.setBackgroundResource(R.color.customize_id_button_gray);
				mTViewNmr.setTextColor(getResources().getColor(
						R.color.text_color_999999));
				mNmrBtn.setBackgroundResource(R.drawable.mol_data_hnrm_gray);
			}

			List<RecSupplierModel> supplierList = molDetail.getShop_data();
			// The inquiry button needs a non-empty supplier list and a contraband flag of exactly
			// "0"; with a null flag the contraband notice stays hidden yet the inquiry button is
			// hidden too.
			if (supplierList != null && supplierList.size() > 0&&"0".equals(molDetail.getIs_contraband())) {
				mInquiryBtn.setVisibility(View.VISIBLE);
			} else {
				mInquiryBtn.setVisibility(View.GONE);
			}

			String productName = StringUtils.retvalProductName(
					molDetail.getName_cn(), molDetail.getMol_name());
			mTViewTitle.setText(productName);

		}
	}

	/**
	 * Created without a Looper argument, the Handler binds to the looper of the thread building
	 * the activity, so handleMessage runs on the UI thread where the adapter may be updated.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MbAppConfig.MOLDATA_PC_EVENT:
				Bundle bData = msg.getData();
				// The JSON text is read from the message's data bundle under this key.
				String moldataDetatil = bData
						.getString("com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL");
				System.out.println(moldataDetatil);
				// The parsed list must be stored in valueLists before deleteData runs, because
				// deleteData reads that field rather than taking a parameter.
				valueLists = JSONArray.parseArray(moldataDetatil,
						DetailKeyValue.class);

				// For rows whose values are "78.11", "" and null, only the "78.11" row survives
				// and is displayed.
				valueLists = deleteData();

				keyValueAdapter.setValueList(valueLists);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Keeps only the entries that have a non-empty value.
	 */
	final List<DetailKeyValue> deleteData() {

		// Builds a new list, so the result is never null and keeps the original order; a null or
		// empty valueLists yields an empty list, and a value of only spaces is kept because only
		// its length is checked.
		List<DetailKeyValue> list = new ArrayList<DetailKeyValue>();
		if (valueLists != null && valueLists.size() > 0) {
			for (int i = 0; i < valueLists.size(); i++) {
				DetailKeyValue map = valueLists.get(i);
				String value = map.getVal();
				if (value != null && value.length() > 0) {
					list.add(map);
				}
			}
		}
		return list;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.mol_data_detail_pc_inquiry_btn:// 询价
			if (molDetail != null) {
				// The inquiry proceeds only when fewer than six inquiries were made: a count of 5
				// continues, a count of 6 shows the limit dialog.
				if (molDetail.getHas_inquiry_num() < 6) {
					// Only the stored string "1" counts as logged in; otherwise LoginActivity
					// opens with no molecule extras.
					if ("1".equals(PreferencesUtils.getLogin(mContext))) { // 已登录
						intent = new Intent(mContext, PostInquiryActivity.class);
						intent.putExtra("type", "1");
						intent.putExtra("mol_id", molDetail.getMol_id());
						intent.putExtra("cas_no", molDetail.getCas_no());
						mContext.startActivity(intent);
					} else {
						intent = new Intent();
						intent.setClass(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					}
				} else {
					// The listener's back method is empty, so the dialog only informs and leaves
					// the screen unchanged.
					new LorderelCustomDialog(this, getString(R.string.more_then_six_times), new OnCustomDialogListener() {
						@Override
						public void back(String str) {
						}
					}, R.style.MyCustomDialog).show();
				}
			}
			break;
		case R.id.mol_data_detail_pc_button_back:
			finish();
			break;
		case R.id.mol_data_detail_pc_layout_pc:

			// Restarts this same activity with the same model and finishes the current one; the
			// properties tab is disabled in initClickListener and initLayoutValue, so a tap on it
			// does not reach this branch.
			intent = new Intent(mContext, MolDataDetailPcActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;

		case R.id.mol_data_detail_pc_layout_route:

			// Each tab passes the model under "molDetail", the key onCreate reads, and calls
			// finish so the new tab screen replaces this one on the back stack instead of
			// stacking.
			intent = new Intent(mContext, MolDataDetailRouteActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.mol_data_detail_pc_layout_updown:

			intent = new Intent(mContext, MolDataDetailUpdownActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.mol_data_detail_pc_layout_security:

			intent = new Intent(mContext, MolDataDetailSecurityActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.mol_data_detail_pc_layout_msds:

			intent = new Intent(mContext, MolDataDetailMsdsActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.mol_data_detail_pc_layout_nmr:

			intent = new Intent(mContext, MolDataDetailNmrActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		// 点击刷新按钮
		case R.id.mol_data_detail_pc_button_refresh:
			// Re-sends the same request; the reply replaces all rows in the adapter rather than
			// appending to them.
			if (molDetail != null) {
				ProtocolUtils.getMolDataDetail(this, mHandler,
						molDetail.getMol_id(), "properties", 1, 0, 0);
			}
			break;
		case R.id.mol_data_detail_pc_button_post:// 求购
			// Without a model there is no name or CAS number to pass on, so the tap is ignored.
			if (molDetail == null) {
				break;
			}
			if ("1".equals(PreferencesUtils.getLogin(mContext))) { // 已登录
				// PublishActivity receives the molecule name and CAS number as extras under the
				// keys "productName" and "CASNum".
				intent = new Intent(mContext, PublishActivity.class);
				intent.putExtra("productName", molDetail.getMol_name());
				intent.putExtra("CASNum", molDetail.getCas_no());
				mContext.startActivity(intent);
			} else { // 未登录,跳转到登录界面
				// Unlike the inquiry path, this login redirect also forwards the product name and
				// CAS number to LoginActivity.
				intent = new Intent();
				intent.setClass(mContext, LoginActivity.class);
				intent.putExtra("productName", molDetail.getMol_name());
				intent.putExtra("CASNum", molDetail.getCas_no());
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

}
