/*
 * Shows a paged list of reference synthesis routes for the one compound passed in through the
 * intent extra "molDetail", as one tab among sibling compound detail pages. onCreate binds the
 * views, wires the listeners and installs the adapter, then initLayoutValue asks ProtocolUtils for
 * page 1 with type "synthetise" and passes mHandler to receive the reply. mHandler parses each
 * JSON reply into DetailRoute objects and hands them to RouteListAdapter. routeLists and pageIndex
 * are shared between the first-page reply, load-more replies and refresh. The tab bar and bottom
 * buttons come from flags on molDetail, and the bottom buttons lead to publishing, inquiry or
 * login depending on the stored login flag.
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
import com.lorderel.mbapp.adapter.RouteListAdapter;
import com.lorderel.mbapp.bean.DetailRoute;
import com.lorderel.mbapp.bean.MolDetailModel;
import com.lorderel.mbapp.bean.RecSupplierModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.view.LoadMoreListView;
import com.lorderel.mbapp.common.view.LorderelCustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 化合物参考合成路线页面
 * @see 1.MolDataDetailPcActivity(理化性质页面)
 * @see 2.MolDataDetailUpdownActivity(上下游产品页面)
 * @see 3.MolDataDetailSecurityActivity(安全信息页面)
 * @see 4.MolDataDetailMsdsActivity(MSDS页面)
 * @see 5.MolDataDetailNmrActivity(核磁页面)
 */
public class MolDataDetailRouteActivity extends Activity implements
		View.OnClickListener {

	// 页面名称
	private final String mPageName = "MolDataDetailRouteActivity";
	// 全局上下文
	private Context mContext;

	/*----------------------------------布局参数----------------------------------*/
	// 返回按钮
	private Button mBackBtn;
	// 发布求购按钮
	private Button mPostBtn;
	// 询价按钮
	private Button mInquiryBtn;
	// 违禁品文本控件
	private TextView mTViewContraband;
	// 刷新按钮
	private Button mButton_Refresh;
	// 参考合成路线项列表
	LoadMoreListView routeDetailListView;
	// 理化性质项
	private LinearLayout mPcLinearLayout;
	// 参考合成路线项
	private LinearLayout mRouteLinearLayout;
	// 上下游产品项
	private LinearLayout mUpdownLinearLayout;
	// 安全信息项
	private LinearLayout mSecurityLinearLayout;
	// MSDS项
	private LinearLayout mMsdsLinearLayout;
	// 核磁项
	private LinearLayout mNmrLinearLayout;

	// 布局切换内容
	private LinearLayout mLLayoutDetail;
	private LinearLayout mLLayoutSummary;
	/**
	 * Bottom button bar; initLayoutValue hides it when the compound is flagged as contraband and
	 * shows it otherwise.
	 */
	private LinearLayout mLLayoutBottom;

	// 标题文本控件
	private TextView mTViewTitle;
	// 理化性质文本控件
	private TextView mTViewPc;
	// 参考合成路线文本控件
	private TextView mTViewRoute;
	// 上下游文本控件
	private TextView mTViewUpdown;
	// 安全信息文本控件
	private TextView mTViewSecurity;

	// MSDS文本控件
	private TextView mTViewMsds;
	// 核磁文本控件
	private TextView mTViewNmr;

	// 理化性质图标
	private Button mPcBtn;
	// 参考合成路线图标
	private Button mRouteBtn;
	// 上下游图标
	private Button mUpdownBtn;
	// 安全信息图标
	private Button mSecurityBtn;

	// MSDS图标
	private Button mMsdsBtn;
	// 核磁图标
	private Button mNmrBtn;

	/*----------------------------------其他参数----------------------------------*/
	MolDetailModel molDetail;
	/**
	 * Receives every page through setDetailRouteList, always as the whole accumulated routeLists
	 * rather than only the newest page.
	 */
	RouteListAdapter routeAdapter;// 列表数据适配器

	/**
	 * Holds every route loaded so far. The first-page handler branch replaces this reference with
	 * the parsed list, and the load-more branch appends to it, so it must be non-null before any
	 * load-more reply arrives.
	 */
	List<DetailRoute> routeLists;// 参考合成路线列表
	/**
	 * Last page already merged into the list. It starts at 1 because page 1 is the initial
	 * request. Only a load-more reply advances it, and refresh sets it back to 1.
	 */
	int pageIndex = 1; // 页数

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The content view must be set before initLayout, because initLayout looks up every widget
		// with findViewById.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moldata_detail_route);
		// 设置全局上下文
		mContext = this;
		// 初始化本地数据参数
		molDetail = (MolDetailModel) getIntent().getSerializableExtra(
				"molDetail");
		// 初始化界面控件
		initLayout();
		// 初始化控件监听事件
		initClickListener();
		// The list and adapter are created before initLayoutValue issues the first request, so
		// both exist when mHandler processes a reply.
		routeLists = new ArrayList<DetailRoute>();
		// 初始化适配器
		routeAdapter = new RouteListAdapter(this);
		// 为列表添加适配器
		routeDetailListView.setAdapter(routeAdapter);
		// 初始化界面控件数据
		initLayoutValue();

	}

	/**
	 * @see 初始化点击事件监听事件
	 */
	public void initClickListener() {
		// 返回按钮
		mBackBtn.setOnClickListener(this);
		// 发布求购
		mPostBtn.setOnClickListener(this);
		// 询价
		mInquiryBtn.setOnClickListener(this);
		// 刷新
		mButton_Refresh.setOnClickListener(this);
		// 理化性质
		mPcLinearLayout.setOnClickListener(this);
		// 参考合成路线
		mRouteLinearLayout.setOnClickListener(this);
		// 上下游产品
		mUpdownLinearLayout.setOnClickListener(this);
		// 安全信息
		mSecurityLinearLayout.setOnClickListener(this);
		// MSDS
		mMsdsLinearLayout.setOnClickListener(this);
		// 核磁
		mNmrLinearLayout.setOnClickListener(this);
		
		// All six tabs start disabled. initLayoutValue enables only those whose molDetail flag is
		// "1", so if molDetail is null they all stay disabled.
		mPcLinearLayout.setEnabled(false);
		mRouteLinearLayout.setEnabled(false);
		mUpdownLinearLayout.setEnabled(false);
		mSecurityLinearLayout.setEnabled(false);
		mMsdsLinearLayout.setEnabled(false);
		mNmrLinearLayout.setEnabled(false);

		// Load-more requests page pageIndex + 1 without changing pageIndex. The counter moves only
		// when mHandler gets the load-more reply. For example, with pageIndex 1 this asks for page
		// 2, and a reply sets pageIndex to 2, so the next load-more asks for page 3.
		routeDetailListView
				.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {

						// 请求下一页参考合成路线数据
						ProtocolUtils.getMolDataDetail(
								MolDataDetailRouteActivity.this, mHandler,
								molDetail.getMol_id(), "synthetise",
								pageIndex + 1, 0, 0);
					}
				});
	}

	/**
	 * @see 初始化布局参数
	 */
	public void initLayout() {
		// 返回
		mBackBtn = (Button) findViewById(R.id.button_back);
		// 发布求购
		mPostBtn = (Button) findViewById(R.id.button_mia_post);
		// 询价
		mInquiryBtn = (Button) findViewById(R.id.button_inquiry);
		// 违禁品
		mTViewContraband = (TextView) findViewById(R.id.tv_contraband);
		// 刷新
		mButton_Refresh = (Button) findViewById(R.id.button_refresh);
		// 参考合成路线列表
		routeDetailListView = (LoadMoreListView) findViewById(R.id.RouteDetailListView);

		// 理化性质项
		mPcLinearLayout = (LinearLayout) findViewById(R.id.pc);
		// 参考合成路线项
		mRouteLinearLayout = (LinearLayout) findViewById(R.id.route);
		// 上下游产品项
		mUpdownLinearLayout = (LinearLayout) findViewById(R.id.updown);
		// 安全信息项
		mSecurityLinearLayout = (LinearLayout) findViewById(R.id.security);
		// MSDS项
		mMsdsLinearLayout = (LinearLayout) findViewById(R.id.msds);
		// 核磁项
		mNmrLinearLayout = (LinearLayout) findViewById(R.id.nmr);

		// The summary layout declared with this one is never looked up here, so it stays null.
		mLLayoutBottom = (LinearLayout) findViewById(R.id.modo_bottom);
		mTViewTitle = (TextView) findViewById(R.id.tv_title);

		mTViewPc = (TextView) findViewById(R.id.tv_pc);
		mTViewRoute = (TextView) findViewById(R.id.tv_route);
		mTViewUpdown = (TextView) findViewById(R.id.tv_updown);
		mTViewSecurity = (TextView) findViewById(R.id.tv_security);

		mTViewMsds = (TextView) findViewById(R.id.tv_msds);
		mTViewNmr = (TextView) findViewById(R.id.tv_nmr);

		mPcBtn = (Button) findViewById(R.id.btn_pc);
		mRouteBtn = (Button) findViewById(R.id.btn_route);
		mUpdownBtn = (Button) findViewById(R.id.btn_up_down);
		mSecurityBtn = (Button) findViewById(R.id.btn_security);

		mMsdsBtn = (Button) findViewById(R.id.btn_msds);
		mNmrBtn = (Button) findViewById(R.id.btn_nmr);
	}

	/**
	 * @see 初始化界面控件数据
	 */
	public void initLayoutValue() {

		// A null molDetail skips all of this: no request is made, the title stays empty and the
		// tabs keep the disabled state from initClickListener.
		if (molDetail != null) {
			// Only the exact string "1" counts as contraband. It shows the warning text and hides
			// the bottom bar, so neither publishing nor inquiry can be reached from this page.
			if ("1".equals(molDetail.getIs_contraband())) {
				mTViewContraband.setVisibility(View.VISIBLE);
				mLLayoutBottom.setVisibility(View.GONE);
			} else {
				mTViewContraband.setVisibility(View.GONE);
				mLLayoutBottom.setVisibility(View.VISIBLE);
			}

			// 根据MolBase化合物ID请求数据
			ProtocolUtils.getMolDataDetail(this,
					mHandler, molDetail.getMol_id(), "synthetise", 1, 0, 0);

			/*----------------------------------根据化合物详情中所返回的结果设置页签显示效果----------------------------------*/

			/* 理化性质 */
			if ("1".equals(molDetail.getIs_properties())) {
				// An available tab is enabled and gets the selector background. An unavailable one
				// is disabled and greyed in three places (background, label colour and icon), and
				// the same pattern repeats for each tab below.
				mPcLinearLayout.setEnabled(true);
				mPcLinearLayout.setBackgroundResource(R.color.tab_selector);
			} else {
				mPcLinearLayout.setEnabled(false);
				mPcLinearLayout
						.setBackgroundResource(R.color.tab_normal_bg);
				mTViewPc.setTextColor(getResources().getColor(
						R.color.lorderel_gray));
				mPcBtn.setBackgroundResource(R.drawable.ic_pc_gray);
			}

			/* 参考合成路线 */
			mRouteLinearLayout.setEnabled(false);

			/* 上下游产品 */
			if ("1".equals(molDetail.getIs_precursor())) {
				// The flag for the up/downstream tab is the precursor field.
				mUpdownLinearLayout.setEnabled(true);
				mUpdownLinearLayout
						.setBackgroundResource(R.color.tab_selector);
			} else {
				mUpdownLinearLayout.setEnabled(false);
				mUpdownLinearLayout
						.setBackgroundResource(R.color.tab_normal_bg);
				mTViewUpdown.setTextColor(getResources().getColor(
						R.color.lorderel_gray));
				mUpdownBtn.setBackgroundResource(R.drawable.ic_up_down_gray);
			}

			/* 安全 */
			if ("1".equals(molDetail.getIs_safetyinfo())) {
				mSecurityLinearLayout.setEnabled(true);
				mSecurityLinearLayout
						.setBackgroundResource(R.color.tab_selector);
			} else {
				mSecurityLinearLayout.setEnabled(false);
				mSecurityLinearLayout
						.setBackgroundResource(R.color.tab_normal_bg);
				mTViewSecurity.setTextColor(getResources().getColor(
						R.color.lorderel_gray));
				mSecurityBtn.setBackgroundResource(R.drawable.ic_security_gray);
			}

			/* MSDS */
			if ("1".equals(molDetail.getIs_msds())) {
				mMsdsLinearLayout.setEnabled(true);
				mMsdsLinearLayout.setBackgroundResource(R.color.tab_selector);
			} else {
				mMsdsLinearLayout.setEnabled(false);
				mMsdsLinearLayout
						.setBackgroundResource(R.color.tab_normal_bg);
				mTViewMsds.setTextColor(getResources().getColor(
						R.color.lorderel_gray));
				mMsdsBtn.setBackgroundResource(R.drawable.ic_msds_gray);
			}

			/* 核磁 */
			if ("1".equals(molDetail.getIs_hnmr())) {
				mNmrLinearLayout.setEnabled(true);
				mNmrLinearLayout.setBackgroundResource(R.color.tab_selector);
			} else {
				mNmrLinearLayout.setEnabled(false);
				mNmrLinearLayout
						.setBackgroundResource(R.color.tab_normal_bg);
				mTViewNmr.setTextColor(getResources().getColor(
						R.color.lorderel_gray));
				mNmrBtn.setBackgroundResource(R.drawable.ic_nmr_gray);
			}

			// 设置询价按钮显示效果
			List<RecSupplierModel> mListSupplier = molDetail.getShop_data();
			// Inquiry needs at least one supplier in the shop data and a contraband flag of
			// exactly "0". A null or empty supplier list, or any other flag value including null,
			// hides the button.
			if (mListSupplier != null && mListSupplier.size() > 0
					&& "0".equals(molDetail.getIs_contraband())) {
				mInquiryBtn.setVisibility(View.VISIBLE);
			} else {
				mInquiryBtn.setVisibility(View.GONE);
			}

			/* 设置标题名称 */
			String pdNameEN = StringUtils.retvalProductName(
					molDetail.getName_cn(), molDetail.getMol_name());
			// The displayed title comes from StringUtils.retvalProductName, which receives both
			// the Chinese name and the molecule name.
			mTViewTitle.setText(pdNameEN);
		}
	}

	// 初始化Hander
	Handler mHandler = new Handler() {
		// Both branches read the same bundle key and parse its JSON array with fastjson into
		// DetailRoute objects.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// This replaces routeLists outright, so any earlier pages are dropped and pageIndex is
			// not touched here. Refresh resets pageIndex itself before requesting page 1.
			case MbAppConfig.MOLDATA_ROUTE_EVENT:// 获取参考合成路线列表
				Bundle data = msg.getData();
				String routeList = data.getString("com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL");
				// Prints the raw JSON reply to standard output before parsing.
				System.out.println(routeList);
				// 将JSON数组转为路线列表项对象
				routeLists = JSONArray.parseArray(routeList, DetailRoute.class);
				routeAdapter.setDetailRouteList(routeLists);
				break;
			case MbAppConfig.MOLDATA_ROUTEMORE_EVENT:// 加载更多参考合成路线

				Bundle data2 = msg.getData();
				String routeList2 = data2.getString("com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL");
				// 将JSON数组转为路线列表项对象
				List<DetailRoute> dList = JSONArray.parseArray(routeList2, DetailRoute.class);
				// Appends this page to the accumulated list, so the adapter always receives every
				// page loaded so far.
				routeLists.addAll(dList);
				routeAdapter.setDetailRouteList(routeLists);
				// 最后调用加载更多完成
				routeDetailListView.onLoadMoreComplete();
				// The counter advances only after a successful reply, so a request that never
				// answers leaves pageIndex unchanged and the same page is asked for again.
				pageIndex++;
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View paramView) {
		int id = paramView.getId();
		switch (id) {
		case R.id.button_back:
			finish();
			break;
		case R.id.button_mia_post:
			// Without molDetail there is no name or CAS number to pass on, so the click does
			// nothing.
			if (molDetail == null) {
				break;
			}
			// A login value of "1" opens the publish page directly. Any other value opens the
			// login page instead, carrying the same product name and CAS extras.
			if ("1".equals(PreferencesUtils.getLogin(mContext))) {
				Intent intent = new Intent(mContext, PublishActivity.class);
				intent.putExtra("productName",
						molDetail.getMol_name());
				intent.putExtra("CASNum",
						molDetail.getCas_no());
				mContext.startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(mContext, LoginActivity.class);
				intent.putExtra("productName",
						molDetail.getMol_name());
				intent.putExtra("CASNum",
						molDetail.getCas_no());
				startActivity(intent);
			}
			break;
		case R.id.button_inquiry:
			if (molDetail != null) {
				// 询价次数已达上限时弹出提醒
				if (molDetail.getHas_inquiry_num() >= 6) {
					LorderelCustomDialog customDialog = new LorderelCustomDialog(
							MolDataDetailRouteActivity.this,
							getString(R.string.inquiry_count_reminder),
							new LorderelCustomDialog.OnCustomDialogListener() {
								@Override
								public void back(String name) {

								}
							}, R.style.CustomDialog);
					customDialog.show();
				} else {
					// Inquiry is sent as type "1" with the compound id and CAS number. The login
					// page opened when not logged in gets no extras here, unlike the publish path.
					if ("1".equals(PreferencesUtils.getLogin(mContext))) {
						Intent intent = new Intent(mContext,
								PostInquiryActivity.class);
						intent.putExtra("type", "1");
						intent.putExtra("mol_id",
								molDetail.getMol_id());
						intent.putExtra("cas_no",
								molDetail.getCas_no());
						mContext.startActivity(intent);
					} else {// 跳登陆页
						Intent intent = new Intent();
						intent.setClass(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					}

				}
			}
			break;
		case R.id.button_refresh:
			if (molDetail != null) {
				// pageIndex is reset before asking for page 1 again, so later load-more requests
				// restart from page 2.
				pageIndex = 1;
				ProtocolUtils.getMolDataDetail(
						this, mHandler, molDetail.getMol_id(), "synthetise", 1, 0,
						0);
			}
			break;
		// 理化
		case R.id.pc:
			// Each tab opens its sibling page with the same molDetail and then finishes this one,
			// so pressing back there does not return to this page.
			Intent mIntent = new Intent(mContext,
					MolDataDetailPcActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("molDetail", molDetail);
			mIntent.putExtras(mBundle);
			startActivity(mIntent);
			finish();
			break;
		// 参考合成路线
		case R.id.route:
			// This branch reopens this same page. The route tab is disabled during setup, and a
			// disabled view does not deliver touch clicks, so this branch is not normally reached
			// by tapping.
			Intent mIntent2 = new Intent(mContext,
					MolDataDetailRouteActivity.class);
			Bundle mBundle2 = new Bundle();
			mBundle2.putSerializable("molDetail", molDetail);
			mIntent2.putExtras(mBundle2);
			startActivity(mIntent2);
			finish();
			break;
		// 上下游产品
		case R.id.updown:
			Intent mIntent3 = new Intent(mContext,
					MolDataDetailUpdownActivity.class);
			Bundle mBundle3 = new Bundle();
			mBundle3.putSerializable("molDetail", molDetail);
			mIntent3.putExtras(mBundle3);
			startActivity(mIntent3);
			finish();
			break;
		// 安全信息
		case R.id.security:
			Intent mIntent4 = new Intent(mContext,
					MolDataDetailSecurityActivity.class);
			Bundle mBundle4 = new Bundle();
			mBundle4.putSerializable("molDetail", molDetail);
			mIntent4.putExtras(mBundle4);
			startActivity(mIntent4);
			finish();
			break;
		// MSDS
		case R.id.msds:
			Intent mIntent5 = new Intent(mContext, MolDataDetailMsdsActivity.class);
			Bundle mBundle5 = new Bundle();
			mBundle5.putSerializable("molDetail", molDetail);
			mIntent5.putExtras(mBundle5);
			startActivity(mIntent5);
			finish();
			break;
		// 核磁
		case R.id.nmr:
			Intent mIntent6 = new Intent(mContext, MolDataDetailNmrActivity.class);
			Bundle mBundle6 = new Bundle();
			mBundle6.putSerializable("molDetail", molDetail);
			mIntent6.putExtras(mBundle6);
			startActivity(mIntent6);
			finish();
			break;

		default:
			break;
		}
	}
}
