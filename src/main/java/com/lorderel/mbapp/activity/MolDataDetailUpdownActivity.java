package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.UpDownListAdapter;
import com.lorderel.mbapp.bean.DetailUpDown;
import com.lorderel.mbapp.bean.DetailUpDownProperties;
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

/**
 * 分子详情/上下游反应 Activity 功能:加载分子的上下游反应
 * 
 */

public class MolDataDetailUpdownActivity extends Activity implements View.OnClickListener {
	private final String mPageName = "MolDataDetailUpdownActivity";
	Context mContext;
	/****************************界面标题View*****************************/
	private Button mBackBtn, mPostBtn, mInquiryBtn;  
	private Button mButton_Refresh; //刷新按钮
	private TextView mTViewContraband, mTViewTitle;

	/****************************物化性质*****************************/
	private TextView mTViewPc, mTViewRoute, mTViewUpdown, mTViewSecurity, mTViewMsds, mTViewNmr;
	private Button mPcBtn, mRouteBtn, mUpdownBtn, mSecurityBtn, mMsdsBtn, mNmrBtn;
	private LinearLayout mPcLinearLayout, mRouteLinearLayout, mUpdownLinearLayout,mSecurityLinearLayout, mMsdsLinearLayout, mNmrLinearLayout, 
							mLLayoutBottom, mLLayoutUp, mLLayoutDown;
	
	/****************************上下游反应 listview *****************************/
	private ScrollListView upDetailListView; // 上游反应
	private ScrollListView downDetailListView; // 下游反应
		
	private List<DetailUpDownProperties> upLists;
	private UpDownListAdapter upAdapter;
	
	private List<DetailUpDownProperties> downLists;
	private UpDownListAdapter downAdapter;
	
	
	private MolDetailModel molDetail;
	private DetailUpDown detailUpDown;
		
	private TextView mTViewUpCount;
	private TextView mTViewDownCount;
	
	private String countStr;
	
	
	/**
	 * Created on the main thread with the activity, so handleMessage runs there and can touch
	 * views. Only what 548 is handled: it reads the JSON reply from the bundle and fills the
	 * lists. Any other message is ignored.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MbAppConfig.MOLDATA_UPDOWN_EVENT:
					/** *************** 上下游反应 ******************* */
					String json = msg.getData().getString("com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL");// bundle解析
					System.out.println(json);
					initListValue(json);
				
					break;

			default:
				break;
			}
		}
	};
	
	public MolDataDetailUpdownActivity() {
	}
	
	
	/**
	 * 功能:设置按钮的监听事件
	 */
	public void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mPostBtn.setOnClickListener(this);
		mInquiryBtn.setOnClickListener(this);
		mButton_Refresh.setOnClickListener(this);
		/**************************************物化性质*******************************************/
		mPcLinearLayout.setOnClickListener(this);
		mRouteLinearLayout.setOnClickListener(this);
		mUpdownLinearLayout.setOnClickListener(this);
		mSecurityLinearLayout.setOnClickListener(this);
		mMsdsLinearLayout.setOnClickListener(this);
		mNmrLinearLayout.setOnClickListener(this);
		
		// All six tabs start disabled. initLayoutValue re-enables only those whose flag is "1",
		// and it never enables the up/down tab.
		mPcLinearLayout.setEnabled(false);
		mRouteLinearLayout.setEnabled(false);
		mUpdownLinearLayout.setEnabled(false);
		mSecurityLinearLayout.setEnabled(false);
		mMsdsLinearLayout.setEnabled(false);
		mNmrLinearLayout.setEnabled(false);
		
		/**************************************上下游反应 监听*******************************************/
		//上游反应
		upDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Rows come from the adapter as DetailUpDownProperties. The cast relies on
				// UpDownListAdapter returning that type from getItem.
				DetailUpDownProperties detailUpDownProperties = (DetailUpDownProperties)parent.getItemAtPosition(position);
				Intent intent = new Intent(mContext,MolDetailActivity.class);
				intent.putExtra("molId", detailUpDownProperties.getMol_id());
				intent.putExtra("fromsearch", "0");
				startActivity(intent);
				// This page is closed after opening the chosen molecule, so it is not left in the
				// back stack.
				MolDataDetailUpdownActivity.this.finish();
			}
		});
		
		//下游反应
		downDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				DetailUpDownProperties detailUpDownProperties = (DetailUpDownProperties)parent.getItemAtPosition(position);
				Intent intent = new Intent(mContext,MolDetailActivity.class);
				intent.putExtra("molId", detailUpDownProperties.getMol_id());
				intent.putExtra("fromsearch", "0");
				startActivity(intent);
				MolDataDetailUpdownActivity.this.finish();
			}
		});
	}
	
	
	// 初始布局
	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.imgbtn_back);
		mPostBtn = (Button) findViewById(R.id.imgbtn_sendinfo);
		mInquiryBtn = (Button) findViewById(R.id.imgbtn_inquiry);
		mTViewContraband = (TextView) findViewById(R.id.tv_contraband);
		
		mButton_Refresh = (Button) findViewById(R.id.btn_refresh);
		
		upDetailListView =(ScrollListView) findViewById(R.id.listview_updown_up);
		downDetailListView = (ScrollListView) findViewById(R.id.listview_updown_down);
		
		/********************物化性质******************************/
		mPcLinearLayout = (LinearLayout) findViewById(R.id.ll_pc);
		mRouteLinearLayout = (LinearLayout) findViewById(R.id.ll_route);
		mUpdownLinearLayout = (LinearLayout) findViewById(R.id.ll_updown);
		mSecurityLinearLayout = (LinearLayout) findViewById(R.id.ll_security);
		mMsdsLinearLayout = (LinearLayout) findViewById(R.id.ll_msds);
		mNmrLinearLayout = (LinearLayout) findViewById(R.id.ll_nmr);
		mLLayoutBottom = (LinearLayout)findViewById(R.id.layout_bottom);
		mLLayoutUp = (LinearLayout)findViewById(R.id.layout_up);
		mLLayoutDown = (LinearLayout)findViewById(R.id.layout_down);
		
		mTViewUpCount =(TextView)findViewById(R.id.tview_up_count);
		mTViewDownCount =(TextView)findViewById(R.id.tview_down_count);
		/**********************上部分界面初始化控件********************************/
		mTViewTitle = (TextView) findViewById(R.id.tv_title);
		
		/**********************物化性质**********************/
		mTViewPc = (TextView) findViewById(R.id.tv_pc);
		mTViewRoute = (TextView) findViewById(R.id.tv_route);
		mTViewUpdown = (TextView) findViewById(R.id.tv_updown);
		mTViewSecurity = (TextView) findViewById(R.id.tv_security);
		mTViewMsds = (TextView) findViewById(R.id.tv_msds);
		mTViewNmr = (TextView) findViewById(R.id.tv_nmr);

		mPcBtn = (Button) findViewById(R.id.icon_btn_valuation);
		mRouteBtn = (Button) findViewById(R.id.icon_bthn_trends);
		mUpdownBtn = (Button) findViewById(R.id.icon_btn_upanddown);
		mSecurityBtn = (Button) findViewById(R.id.icon_btn_filing);
		mMsdsBtn = (Button) findViewById(R.id.icon_btn_security);
		mNmrBtn = (Button) findViewById(R.id.icon_btn_msds);
	}

	/**
	 * 选择条件刷新,初始界面
	 */
	public void initLayoutValue() {
		if (molDetail != null) {
			// Only "1" counts as contraband. Any other value, null included, shows the bottom bar
			// and hides the notice.
			if ("1".equals(molDetail.getIs_contraband())) {
				mTViewContraband.setVisibility(View.VISIBLE);
				mLLayoutBottom.setVisibility(View.GONE);
			} else {
				mTViewContraband.setVisibility(View.GONE);
				mLLayoutBottom.setVisibility(View.VISIBLE);
			}
			
			// Asks for the "precursor" data of this molecule. The reply comes later on mHandler,
			// not from this call.
			ProtocolUtils.getMolDataDetail(this, mHandler, molDetail.getMol_id(),
					"precursor",
					1, 0, 0);

			/**********************物化性质*********************************/
			// 判断物化性质是否存在显示相应的icon
			if ("1".equals(molDetail.getIs_properties())) {
				mPcLinearLayout.setEnabled(true);
				mPcLinearLayout.setBackgroundResource(R.color.lorderel_table_bg);
			} else {
				mPcLinearLayout.setEnabled(false);
				mPcLinearLayout
						.setBackgroundResource(R.color.lorderel_tab_bg);
				mTViewPc.setTextColor(getResources().getColor(R.color.mb_gray_cecece));
				mPcBtn.setBackgroundResource(R.drawable.lorderel_icon_physical_gray);
			}

			// 合成路线
			if ("1".equals(molDetail.getIs_synthesis())) {
				mRouteLinearLayout.setEnabled(true);
				mRouteLinearLayout
				.setBackgroundResource(R.color.lorderel_table_bg);
			} else {
				mRouteLinearLayout.setEnabled(false);
				mRouteLinearLayout
						.setBackgroundResource(R.color.lorderel_tab_bg);
				mTViewRoute.setTextColor(getResources().getColor(R.color.mb_gray_cecece));
				mRouteBtn.setBackgroundResource(R.drawable.lorderel_route_gray);
			}

			// 上下游反应
			mUpdownLinearLayout.setEnabled(false);

			// 安全信息
			if ("1".equals(molDetail.getIs_safetyinfo())) {
				mSecurityLinearLayout.setEnabled(true);
				mSecurityLinearLayout
				.setBackgroundResource(R.color.lorderel_table_bg);
			} else {
				mSecurityLinearLayout.setEnabled(false);
				mSecurityLinearLayout
						.setBackgroundResource(R.color.lorderel_tab_bg);
				mTViewSecurity.setTextColor(getResources().getColor(R.color.mb_gray_cecece));
				mSecurityBtn
						.setBackgroundResource(R.drawable.lorderel_protection_gray);
			}

			// MSDS
			if ("1".equals(molDetail.getIs_msds())) {
				mMsdsLinearLayout.setEnabled(true);
				mMsdsLinearLayout.setBackgroundResource(R.color.lorderel_table_bg);
			} else {
				mMsdsLinearLayout.setEnabled(false);
				mMsdsLinearLayout
						.setBackgroundResource(R.color.lorderel_tab_bg);
				mTViewMsds.setTextColor(getResources().getColor(R.color.mb_gray_cecece));
				mMsdsBtn.setBackgroundResource(R.drawable.lorderel_icon_msds_gray);
			}

			// 核磁共振(NMR)
			if ("1".equals(molDetail.getIs_hnmr())) {
				mNmrLinearLayout.setEnabled(true);
				mNmrLinearLayout.setBackgroundResource(R.color.lorderel_table_bg);
			} else {
				mNmrLinearLayout.setEnabled(false);
				mNmrLinearLayout
						.setBackgroundResource(R.color.lorderel_tab_bg);
				mTViewNmr.setTextColor(getResources().getColor(R.color.mb_gray_cecece));
				mNmrBtn.setBackgroundResource(R.drawable.lorderel_icon_nmr_gray);
			}
			
			//有供应商且非违禁品时显示询价按钮
			List<RecSupplierModel> shop_data = molDetail.getShop_data();
			// The inquiry button needs a non-empty supplier list and a contraband flag of exactly
			// "0". A null or other flag hides it.
			if (shop_data != null && shop_data.size() > 0 && "0".equals(molDetail.getIs_contraband())) {
				mInquiryBtn.setVisibility(View.VISIBLE);
			} else {
				mInquiryBtn.setVisibility(View.GONE);
			}
			
			String retvl =  StringUtils.retvalProductName(molDetail.getName_cn(), molDetail.getMol_name());
			mTViewTitle.setText(retvl);
		}
	}
	
	
	/**
	 * 初始listValue
	 */
	public void initListValue(String json){
		
		// A null or empty reply, or one that parses to null, changes nothing. A refresh then keeps
		// the rows already shown.
		if (json != null && json.length() > 0) {
			detailUpDown = JSON.parseObject(json, DetailUpDown.class);
			if (detailUpDown != null) {
				upLists = detailUpDown.getUpmol();
				if (upLists != null && upLists.size() > 0) {
					upAdapter.setDetailUpDownList(upLists);
					mLLayoutUp.setVisibility(View.VISIBLE);
					// countStr comes from a string resource and is formatted with one int. For
					// example, 3 upstream entries pass 3. The resource must accept a single
					// integer argument, or String.format throws.
					mTViewUpCount.setText(String.format(countStr, upLists.size()));
				} else {
					// An empty or missing list hides the whole section. The adapter keeps its old
					// rows, but they are not visible.
					mLLayoutUp.setVisibility(View.GONE);
				}
				downLists = detailUpDown.getDownmol();
				if (downLists != null && downLists.size() > 0) {
					downAdapter.setDetailUpDownList(downLists);
					mLLayoutDown.setVisibility(View.VISIBLE);
					mTViewDownCount.setText(String.format(countStr, downLists.size()));
				} else {
					mLLayoutDown.setVisibility(View.GONE);
				}
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgbtn_back:
			MolDataDetailUpdownActivity.this.finish();
			break;
		case R.id.imgbtn_sendinfo:
			if(molDetail == null){
				break;
			}
			//需要登陆
			if("1".equals(PreferencesUtils.getLogin(mContext))){
				Intent intentPost = new Intent(mContext,
						PublishActivity.class);
				intentPost.putExtra("productName", molDetail.getMol_name());
				intentPost.putExtra("CASNum", molDetail.getCas_no());
				mContext.startActivity(intentPost);
			} else {
				Intent intentSend = new Intent();
				intentSend.setClass(mContext, LoginActivity.class);
				intentSend.putExtra("productName", molDetail.getMol_name());
				intentSend.putExtra("CASNum", molDetail.getCas_no());
				startActivity(intentSend);
			}
			break;
		case R.id.imgbtn_inquiry:
			if(molDetail !=null){
				// Inquiry is allowed while the count is 0 to 5. At 6 or more, only a message
				// dialog is shown, and its callback does nothing.
				if(molDetail.getHas_inquiry_num()<6){
					// A login flag of "1" means logged in. Otherwise the user is sent to
					// LoginActivity without the molecule data.
					if("1".equals(PreferencesUtils.getLogin(mContext))){
						Intent intentInquiry = new Intent(mContext,PostInquiryActivity.class);
						intentInquiry.putExtra("type", "1");
						intentInquiry.putExtra("mol_id",molDetail.getMol_id());
						intentInquiry.putExtra("cas_no",molDetail.getCas_no());
						mContext.startActivity(intentInquiry);
					} else {
						Intent intentSend = new Intent();
						intentSend.setClass(mContext, LoginActivity.class);
						mContext.startActivity(intentSend);
					}
				} else {
					String mesStr = getString(R.string.mol_detail_inquirycount_message);
					new LorderelCustomDialog(MolDataDetailUpdownActivity.this, mesStr, new OnCustomDialogListener() {
								@Override
								public void back(String name) {
								}
						},R.style.CustomDialog).show();
				}
			}
			break;
		// Sends the same request as initLayoutValue. The reply comes back through mHandler and
		// repopulates the lists.
		case R.id.btn_refresh:
			if(molDetail !=null){
				ProtocolUtils.getMolDataDetail(this, mHandler, molDetail.getMol_id(),
						"precursor",
						1, 0, 0);
			}
			break;
		/*******************************************物化性质***********************************************/
		// 物化性质
		case R.id.ll_pc:
			// Each tab opens its page with the same molDetail and closes this one. Tabs therefore
			// replace each other instead of stacking.
			Intent intent = new Intent(mContext, MolDataDetailPcActivity.class);
			Bundle bundlePc = new Bundle();
			bundlePc.putSerializable("molDetail", molDetail);
			intent.putExtras(bundlePc);
			startActivity(intent);
			finish();
			break;
		case R.id.ll_route:
			intent = new Intent(mContext, MolDataDetailRouteActivity.class);
			Bundle bundleRoute = new Bundle();
			bundleRoute.putSerializable("molDetail", molDetail);
			intent.putExtras(bundleRoute);
			startActivity(intent);
			finish();
			break;
		case R.id.ll_updown:
			intent = new Intent(mContext, MolDataDetailUpdownActivity.class);
			Bundle bundleUpdown = new Bundle();
			bundleUpdown.putSerializable("molDetail", molDetail);
			intent.putExtras(bundleUpdown);
			startActivity(intent);
			finish();
			break;
		case R.id.ll_security:
			intent = new Intent(mContext, MolDataDetailSecurityActivity.class);
			Bundle bundleSecurity = new Bundle();
			bundleSecurity.putSerializable("molDetail", molDetail);
			intent.putExtras(bundleSecurity);
			startActivity(intent);
			finish();
			break;
		case R.id.ll_msds:
			intent = new Intent(mContext, MolDataDetailMsdsActivity.class);
			Bundle bundleMsds = new Bundle();
			bundleMsds.putSerializable("molDetail", molDetail);
			intent.putExtras(bundleMsds);
			startActivity(intent);
			finish();
			break;
		case R.id.ll_nmr:
			intent = new Intent(mContext, MolDataDetailNmrActivity.class);
			Bundle bundleNmr = new Bundle();
			bundleNmr.putSerializable("molDetail", molDetail);
			intent.putExtras(bundleNmr);
			startActivity(intent);
			finish();
			break;
		 default:
	        break; 
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mol_datadetail_updown);
		mContext = this;
		Intent intent = getIntent();
		// May be null if the extra is absent. Then initLayoutValue does nothing: no request is
		// sent and every tab stays disabled.
		molDetail = (MolDetailModel)intent.getSerializableExtra("molDetail");
		countStr = getString(R.string.molfragment_updown_countstr);
		// initLayout must run before initClickListener, which sets listeners on the views it looks
		// up.
		initLayout();
		initClickListener();
		
		// Both adapters must be attached before initLayoutValue runs. It sends the request whose
		// reply, through mHandler, calls setDetailUpDownList on upAdapter and downAdapter.
		upLists = new ArrayList<DetailUpDownProperties>();
		upAdapter = new UpDownListAdapter(this);
		upDetailListView.setAdapter(upAdapter);
		
		downLists = new ArrayList<DetailUpDownProperties>();
		downAdapter = new UpDownListAdapter(this);
		downDetailListView.setAdapter(downAdapter);
		initLayoutValue();
	}
}
