/*
 * Shows one molecule's MSDS text, with a strip of tabs for sibling detail screens plus publish and
 * inquiry buttons. onCreate reads a MolDetailModel from the "molDetail" extra, binds views,
 * attaches click listeners and disables every tab. initLayoutValue then re-enables the tabs whose
 * flags are "1" and asks ProtocolUtils.getMolDataDetail for the MSDS content. The reply reaches
 * mHandler as JSON, is parsed into DetailMSDS, and setData renders it as HTML with clickable
 * links. A tab click starts the matching screen with the same model and finishes this one, so tabs
 * replace each other instead of stacking.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.DetailMSDS;
import com.lorderel.mbapp.bean.MolDetailModel;
import com.lorderel.mbapp.bean.RecSupplierModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.view.LorderelCustomDialog;
import com.lorderel.mbapp.common.view.LorderelCustomDialog.OnCustomDialogListener;
import com.lorderel.mbapp.common.view.MxgsaTagHandler;

import java.util.List;

/**
 * MSDS图谱信息
 */
public class MolDataDetailMsdsActivity extends Activity implements
		View.OnClickListener {
	private Context mContext;
	private final String mPageName = "MolDataDetailMsdsActivity";
	private LinearLayout mLLayoutSummary;
	private LinearLayout mLLayoutDetail;
	private LinearLayout mLLayoutBottom;
	private Button mMsdsBtn;// Msds
	private Button mPcBtn;// pc
	private Button mRouteBtn;// 合成路线
	private Button mUpdownBtn;// 上下游
	private Button mSecurityBtn;// 安全信息
	private Button mNmrBtn;// NMR图谱
	private Button mBackBtn;// 返回
	private Button mPostBtn;// 发布
	private Button mInquiryBtn;// 询价
	private Button mButton_Refresh;

	private TextView mTViewTitle;
	private TextView mTViewMsds;
	private TextView mTViewPc;
	private TextView mTViewRoute;
	private TextView mTViewUpdown;
	private TextView mTViewSecurity;
	private TextView mTViewNmr;
	private TextView mTViewContraband;// 违禁品提示

	private TextView mTViewMsdsValue;
	private LinearLayout mMsdsLinearLayout;
	private LinearLayout mPcLinearLayout;
	private LinearLayout mRouteLinearLayout;
	private LinearLayout mUpdownLinearLayout;
	private LinearLayout mSecurityLinearLayout;
	private LinearLayout mNmrLinearLayout;

	private MolDetailModel molDetail;

	/**
	 * Receives the reply to getMolDataDetail. Only MOLDATA_MSDS_EVENT is handled, and its JSON
	 * sits under the ITEM_MOLDATADETAIL extra key. Other message codes are ignored. The
	 * no-argument Handler binds to the looper of the thread that builds the activity, so setData
	 * runs on that thread.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MbAppConfig.MOLDATA_MSDS_EVENT:
				Bundle b = msg.getData();

				String detailMsds = b
						.getString("com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL");
				System.out.println(detailMsds);
				msds = JSON.parseObject(detailMsds, DetailMSDS.class);
				// A null parse result skips rendering, so whatever text was shown before stays.
				if(msds!=null){
					String str = StringUtils.retvalProductName(msds.getContent(), msds.getContent_en());
					
					// The value chosen by retvalProductName from content and content_en is shown
					// if it is non-empty. Otherwise the raw content is shown, even when it is
					// empty.
					if (str != null && str.length() > 0) {
						setData(str);
					}
					else
					{
						setData(msds.getContent());
					}
				}
				break;
			default:
				break;
			}
		}
	};

	 /**
	  * Holds the last parsed MSDS reply. Only the handler writes it.
	  */
	 DetailMSDS msds;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mol_data_detail_msds);

		mContext = this;
		// If the extra is missing, molDetail is null: initLayoutValue then does nothing, every tab
		// stays disabled and no request is sent.
		molDetail = (MolDetailModel) getIntent().getSerializableExtra(
				"molDetail");
		// Order matters. initLayout must run first, because the other two calls use the views it
		// finds. initClickListener disables every tab before initLayoutValue re-enables some; in
		// the reverse order every tab would end up disabled.
		initLayout();
		initClickListener();
		initLayoutValue();

	}

	// 初始赋值
	public void initLayoutValue() {
		if (molDetail != null) {

			// Only the exact string "1" marks contraband: it shows the warning and hides the
			// bottom layout. Any other value, including null, shows the bottom layout.
			if ("1".equals(molDetail.getIs_contraband())) {
				mTViewContraband.setVisibility(View.VISIBLE);
				mLLayoutBottom.setVisibility(View.GONE);
			} else {
				mTViewContraband.setVisibility(View.GONE);
				mLLayoutBottom.setVisibility(View.VISIBLE);
			}
			// Sends the "msds" request. The reply is expected on mHandler as MOLDATA_MSDS_EVENT,
			// and the refresh button sends the same request again.
			ProtocolUtils.getMolDataDetail(MolDataDetailMsdsActivity.this,
					mHandler, molDetail.getMol_id(), "msds", 1, 0, 0);
			// Each feature tab follows the same rule. A flag equal to "1" enables the tab with the
			// normal selector background. Any other value, null included, keeps it disabled and
			// greys its background, label and icon.
			if ("1".equals(molDetail.getIs_properties())) {
				mPcLinearLayout.setEnabled(true);
				mPcLinearLayout.setBackgroundResource(R.color.detail_menu_item_selector);
			} else {
				mPcLinearLayout.setEnabled(false);
				mPcLinearLayout.setBackgroundResource(R.color.detail_menu_item_selector_disenable);

				mTViewPc.setTextColor(getResources().getColor(R.color.grey));
				mPcBtn.setBackgroundResource(R.drawable.molecule_information_pc_disable);
			}
			if ("1".equals(molDetail.getIs_synthesis())) {
				mRouteLinearLayout.setEnabled(true);
				mRouteLinearLayout.setBackgroundResource(R.color.detail_menu_item_selector);
			} else {
				mRouteLinearLayout.setEnabled(false);
				mRouteLinearLayout.setBackgroundResource(R.color.detail_menu_item_selector_disenable);

				mTViewRoute.setTextColor(getResources().getColor(R.color.grey));
				mRouteBtn.setBackgroundResource(R.drawable.molecule_information_synthesis_disable);
			}
			if ("1".equals(molDetail.getIs_precursor())) {
				mUpdownLinearLayout.setEnabled(true);
				mUpdownLinearLayout.setBackgroundResource(R.color.detail_menu_item_selector);
			} else {
				mUpdownLinearLayout.setEnabled(false);
				mUpdownLinearLayout.setBackgroundResource(R.color.detail_menu_item_selector_disenable);

				mTViewUpdown.setTextColor(getResources().getColor(R.color.grey));
				mUpdownBtn.setBackgroundResource(R.drawable.molecule_information_upstream_and_downstream_disables);
			}

			if ("1".equals(molDetail.getIs_safetyinfo())) {
				mSecurityLinearLayout.setEnabled(true);
				mSecurityLinearLayout.setBackgroundResource(R.color.detail_menu_item_selector);
			} else {
				mSecurityLinearLayout.setEnabled(false);
				mSecurityLinearLayout.setBackgroundResource(R.color.detail_menu_item_selector_disenable);

				mTViewSecurity.setTextColor(getResources().getColor(
						R.color.grey));
				mSecurityBtn
						.setBackgroundResource(R.drawable.molecule_information_safety_disable);
			}

			 
			// The MSDS tab is this screen, so it stays disabled but keeps the look its layout
			// gives it.
			mMsdsLinearLayout.setEnabled(false);

			if ("1".equals(molDetail.getIs_hnmr())) {
				mNmrLinearLayout.setEnabled(true);
				mNmrLinearLayout.setBackgroundResource(R.color.detail_menu_item_selector);
			} else {
				mNmrLinearLayout.setEnabled(false);
				mNmrLinearLayout.setBackgroundResource(R.color.detail_menu_item_selector_disenable);

				mTViewNmr.setTextColor(getResources().getColor(R.color.grey));
				mNmrBtn.setBackgroundResource(R.drawable.molecule_information_nmr_disable);
			}

			// The inquiry button shows only when the shop list is non-empty and is_contraband is
			// exactly "0". For example, a shop list of 2 with is_contraband null hides the button.
			List<RecSupplierModel> recS = molDetail.getShop_data();
			if (recS != null && recS.size() > 0) {
				if ("0".equals(molDetail.getIs_contraband())) {
					// 询价按钮的状态设置
					mInquiryBtn.setVisibility(View.VISIBLE);
				} else {
					mInquiryBtn.setVisibility(View.GONE);
				}

			} else {
				mInquiryBtn.setVisibility(View.GONE);
			}
			// The title uses whichever of name_cn and mol_name retvalProductName returns.
			String str = StringUtils.retvalProductName(molDetail.getName_cn(),
					molDetail.getMol_name());
			mTViewTitle.setText(str);

		}
	}

	/**
	 * Routes every button and tab to onClick. It then disables all six tab layouts so they ignore
	 * taps until initLayoutValue decides which ones to enable.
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

		// 禁用按钮
		mPcLinearLayout.setEnabled(false);
		mRouteLinearLayout.setEnabled(false);
		mUpdownLinearLayout.setEnabled(false);
		mSecurityLinearLayout.setEnabled(false);
		mMsdsLinearLayout.setEnabled(false);
		mNmrLinearLayout.setEnabled(false);

	}

	/**
	 * Caches every view this screen uses. It must run before any other init method, or those
	 * methods hit null fields.
	 */
	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.mol_detail_msds_back);
		mPostBtn = (Button) findViewById(R.id.mol_detail_msds_btn_post);
		mInquiryBtn = (Button) findViewById(R.id.mol_detail_msds_btn_inquiry);

		mTViewContraband = (TextView) findViewById(R.id.mol_detail_msds_contraband_textview);

		mButton_Refresh = (Button) findViewById(R.id.mol_detail_msds_pb_refresh);
		mTViewMsdsValue = (TextView) findViewById(R.id.mol_detail_msds_msds);

		mPcLinearLayout = (LinearLayout) findViewById(R.id.mol_detail_msds_btnpc_linearlayout);
		mRouteLinearLayout = (LinearLayout) findViewById(R.id.mol_detail_msds_btnroute_linearlayout);
		mUpdownLinearLayout = (LinearLayout) findViewById(R.id.mol_detail_msds_btnupdown_linearlayout);
		mSecurityLinearLayout = (LinearLayout) findViewById(R.id.mol_detail_msds_btnsecurity_linearlayout);
		mMsdsLinearLayout = (LinearLayout) findViewById(R.id.mol_detail_msds_btnmsds_linearlayout);
		mNmrLinearLayout = (LinearLayout) findViewById(R.id.mol_detail_msds_btnnmr_linearlayout);
		mLLayoutBottom = (LinearLayout) findViewById(R.id.mol_detail_msds_llayout_bottom);
		mTViewTitle = (TextView) findViewById(R.id.mol_detail_msds_title);
		mTViewPc = (TextView) findViewById(R.id.mol_detail_msds_btnpc_textview);
		mTViewRoute = (TextView) findViewById(R.id.mol_detail_msds_btnroute_textview);
		mTViewUpdown = (TextView) findViewById(R.id.mol_detail_msds_btnupdown_textview);
		mTViewSecurity = (TextView) findViewById(R.id.mol_detail_msds_btnsecurity_textview);
		mTViewMsds = (TextView) findViewById(R.id.mol_detail_msds_btnmsds_textview);
		mTViewNmr = (TextView) findViewById(R.id.mol_detail_msds_btnnmr_textview);
		mPcBtn = (Button) findViewById(R.id.mol_detail_msds_btnpc_btn);
		mRouteBtn = (Button) findViewById(R.id.mol_detail_msds_btnroute_btn);
		mUpdownBtn = (Button) findViewById(R.id.mol_detail_msds_btnupdown_btn);
		mSecurityBtn = (Button) findViewById(R.id.mol_detail_msds_btnsecurity_btn);
		mMsdsBtn = (Button) findViewById(R.id.mol_detail_msds_btnmsds_btn);
		mNmrBtn = (Button) findViewById(R.id.mol_detail_msds_btnnmr_btn);
	}

 

	/**
	 * Dispatches on the id of the clicked view. Tabs are enabled only when molDetail is non-null,
	 * so the navigation cases always pass a loaded model.
	 */
	@Override
	public void onClick(View view) {
		Intent intent;
		Bundle bundle;

		int id = view.getId();
		switch (id) {
		// 返回
		case R.id.mol_detail_msds_back:

			finish();
			break;
		// 发布
		case R.id.mol_detail_msds_btn_post:
			// Publishing needs the model; with none the tap does nothing.
			if (molDetail == null) {
				break;
			}

			// A login flag of "1" opens PublishActivity. Any other value opens LoginActivity. Both
			// get the molecule name and CAS number as extras.
			if ("1".equals(PreferencesUtils.getLogin(mContext))) {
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
		// 询价
		case R.id.mol_detail_msds_btn_inquiry:

			if (molDetail != null) {

				// Fewer than 6 previous inquiries allows a new one: 5 proceeds, while 6 or more
				// shows a dialog whose callback does nothing. A logged-out user goes to
				// LoginActivity with no extras, unlike the publish path.
				if (molDetail.getHas_inquiry_num() < 6) {

					if ("1".equals(PreferencesUtils.getLogin(mContext))) {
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
					new LorderelCustomDialog(MolDataDetailMsdsActivity.this,
							getString(R.string.inquiry_dialog_tip),
							new OnCustomDialogListener() {

								@Override
								public void back(String result) {
								}
							}, R.style.CustomDialog).show();
				}
			}

			break;
		// pc
		case R.id.mol_detail_msds_btnpc_linearlayout:

			// Each tab case passes the same model to its screen and then calls finish, so Back
			// from the new screen skips this one.
			intent = new Intent(mContext, MolDataDetailPcActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);

			startActivity(intent);
			finish();
			break;
		// 合成路线
		case R.id.mol_detail_msds_btnroute_linearlayout:

			intent = new Intent(mContext, MolDataDetailRouteActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);

			startActivity(intent);
			finish();
			break;
		// 上下游
		case R.id.mol_detail_msds_btnupdown_linearlayout:

			intent = new Intent(mContext, MolDataDetailUpdownActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);

			startActivity(intent);
			finish();
			break;
		// 安全信息
		case R.id.mol_detail_msds_btnsecurity_linearlayout:

			intent = new Intent(mContext, MolDataDetailSecurityActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);

			startActivity(intent);
			finish();
			break;
		// MSDS图谱
		case R.id.mol_detail_msds_btnmsds_linearlayout:

			intent = new Intent(mContext, MolDataDetailMsdsActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);

			startActivity(intent);
			finish();
			break;
		// NMR图谱
		case R.id.mol_detail_msds_btnnmr_linearlayout:

			intent = new Intent(mContext, MolDataDetailNmrActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);

			startActivity(intent);
			finish();
			break;
		// Sends the MSDS request again. The new reply replaces the rendered text through mHandler
		// and setData.
		case R.id.mol_detail_msds_pb_refresh:

			if (molDetail != null) {

				ProtocolUtils.getMolDataDetail(
						MolDataDetailMsdsActivity.this, mHandler,
						molDetail.getMol_id(), "msds", 1, 0, 0);

			}
			break;

		default:
			break;
		}

	}
	
	/**
	 * Html.fromHtml parses the markup, with MxgsaTagHandler handling tags the standard parser does
	 * not know. LinkMovementMethod makes the link spans respond to taps; without it, links would
	 * be drawn but inert.
	 */
	final void setData(String newStartCompany){
		
		mTViewMsdsValue.setText(Html.fromHtml(newStartCompany, null,
				new MxgsaTagHandler(MolDataDetailMsdsActivity.this)));
		mTViewMsdsValue.setClickable(true);
		mTViewMsdsValue.setMovementMethod(LinkMovementMethod.getInstance());
		
	}
}
