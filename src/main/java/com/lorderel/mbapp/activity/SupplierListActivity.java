/*
 * Shows the supplier list for one compound, identified by the CAS number and id passed in the
 * launching intent, in a list that supports pull-to-refresh and load-more. Every fetch goes
 * through getDataFromServer, which passes the current page, sort code and filter model to
 * ProtocolUtils. Results come back as messages on mHanlder, and handleMessage either replaces or
 * appends adapter data depending on the refresh type carried in msg.obj. The sort tabs, the popup
 * of sort options and the filter screen each change mSortNUM or postFilterSupplier and then reload
 * from page one. Touch and scroll listeners show or hide a top bar and a back-to-top button.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.SupplierListAdapter;
import com.lorderel.mbapp.bean.PostFilterSupplierModel;
import com.lorderel.mbapp.bean.SupplierModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.DensityUtil;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.ScreenUtil;
import com.lorderel.mbapp.view.PullRefreshAndLoadMoreListView;
import com.lorderel.mbapp.view.PullRefreshAndLoadMoreListView.OnLoadMoreListener;
import com.lorderel.mbapp.view.PullToRefreshListView.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 化学品供应商列表
 */
public class SupplierListActivity extends Activity implements Callback {
	private String mMol_cas;
	/**
	 * Index into sortRLS of the highlighted sort tab, or -1 for none; onCreate sets it to 0.
	 */
	private int sortedRLIndex = -1;
	/**
	 * Direction state for the prepare-time tab: -1 means never tapped, 0 means code 21 was last
	 * sent, 1 means code 20 was last sent.
	 */
	private int isPrepareTimeDesc = -1;
	/**
	 * Same three-state scheme as isPrepareTimeDesc, for the purity tab with codes 31 and 30.
	 */
	private int isPurityDesc = -1;
	private String mMol_id;
	private SupplierListAdapter mAdapterSupplier;
	RelativeLayout[] sortRLS;
	private TextView tv_no_data;
	PullRefreshAndLoadMoreListView mListViewSupplier;
	View mTopView;
	Button mBtntoTop;
	PopupWindow mPop_price;
	boolean ispopShow;
	private PostFilterSupplierModel postFilterSupplier;
	private Handler mHanlder;
	/**
	 * Raw "country" JSON text from the last successful response; it is forwarded to the filter
	 * screen and stays null until a response parses.
	 */
	private String mSupplierConuntriesModelListsStr;//进入筛选界面前需要的数据
	/**
	 * Must match the check in onActivityResult, or filter results are ignored.
	 */
	public static final int REQUEST_CODE = 82;
	public static final int REFRESH_DATA_NOMAIL = 0;
	public static final int REFRESH_DATA_REFRESH = 1;
	public static final int REFRESH_DATA_LOAD_MORE = 2;

	/**
	 * Normal and refresh loads restart at page 1, while load-more sends the current mPageIndex as
	 * advanced by handleMessage. The current sort code and filter go with every request; the
	 * filter is null until the filter screen first returns a result.
	 */
	final void getDataFromServer(int refreshType, boolean showLoading) {

		if (refreshType == REFRESH_DATA_NOMAIL
				|| refreshType == REFRESH_DATA_REFRESH) {
			mPageIndex = 1;
		}

		ProtocolUtils.getSupplierList(SupplierListActivity.this, mHanlder,
				refreshType, showLoading, mMol_id, mMol_cas, mPageIndex,
				mSortNUM, postFilterSupplier);
	}

	/**
	 * 页码
	 */
	private int mPageIndex = 1;

	private void initData() {

		// The adapter must be attached before the first request, because handleMessage writes
		// results straight into it.
		mAdapterSupplier = new SupplierListAdapter(this,mMol_id);
		mListViewSupplier.setAdapter(mAdapterSupplier);

		// 0 is REFRESH_DATA_NOMAIL, so the list starts from page 1 with the loading indicator
		// shown.
		getDataFromServer(0, true);
	}
	final void setListViewPos(int pos) {
		// smoothScrollToPosition exists from API level 8; older devices jump with setSelection
		// instead.
		if (Build.VERSION.SDK_INT >= 8) {

			mListViewSupplier.smoothScrollToPosition(pos);

		} else {

			mListViewSupplier.setSelection(pos);
		}
		// Showing the top bar here undoes any hiding done by the gesture listener.
		mTopView.setVisibility(View.VISIBLE);
	}

	GestureDetector mgest;
	int mListViewHeight;
	boolean scrollFlag = false;// 标记是否滑动

	private void setViewID() {
		// Tab order sets the indices used everywhere else: 0 opens the sort popup, 1 sorts by
		// prepare time, 2 sorts by purity. Each tab's first child is taken as its label TextView.
		sortRLS = new RelativeLayout[] {
				(RelativeLayout) findViewById(R.id.rl_SupplierList_sort_type),
				(RelativeLayout) findViewById(R.id.rl_SupplierList_sort_prepareTime),
				(RelativeLayout) findViewById(R.id.rl_SupplierList_sort_purity), };
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		mTopView = findViewById(R.id.rl_layout_topview_supplierlist);
		mBtntoTop = (Button) findViewById(R.id.btn_to_top_supplierlist);
		mBtntoTop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setListViewPos(0);
			}

		});
		mListViewSupplier = (PullRefreshAndLoadMoreListView) findViewById(R.id.listView_supplierlist);
		mListViewSupplier.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				getDataFromServer(REFRESH_DATA_LOAD_MORE, false);
			}
		});
		mListViewSupplier.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				getDataFromServer(REFRESH_DATA_REFRESH, false);
			}
		});

		mgest = new GestureDetector(new OnGestureListener() {
			public static final int distance = 60;

			@Override
			public boolean onDown(MotionEvent e) {
				// The list height is read lazily on the first down event and kept once it is
				// nonzero; until then the scroll listener keeps the to-top button hidden.
				if (mListViewHeight == 0) {
					mListViewHeight = ScreenUtil
							.getScreenViewBottomHeight(mListViewSupplier);
				}
				return false;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				// distanceY is the change between successive scroll events, so the top bar changes
				// only on a single step of at least 60 pixels: finger moving up hides it, finger
				// moving down shows it.
				if (distanceY >= distance) {
					mTopView.setVisibility(View.GONE);
				}
				if (distanceY <= -distance) {
					mTopView.setVisibility(View.VISIBLE);
				}
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}
		});
		mListViewSupplier.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the list still handle every touch; the detector only
				// watches.
				mgest.onTouchEvent(event);
				return false;
			}
		});

		mListViewSupplier.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Shows the back-to-top button once the estimated scroll offset reaches the list's
				// measured height.
				if (mListViewHeight > 0 && getScrollY() >= mListViewHeight) {
					mBtntoTop.setVisibility(View.VISIBLE);
				} else {
					mBtntoTop.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case OnScrollListener.SCROLL_STATE_IDLE:
					scrollFlag = false;
					// 判断滚动到底部
					if (mListViewSupplier.getLastVisiblePosition() == (mListViewSupplier
							.getCount() - 1)) {
						mBtntoTop.setVisibility(View.VISIBLE);
					}
					// 判断滚动到顶部
					if (mListViewSupplier.getFirstVisiblePosition() == 0) {
						mBtntoTop.setVisibility(View.GONE);
					}
					break;
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					scrollFlag = true;
					break;
				case OnScrollListener.SCROLL_STATE_FLING:
					scrollFlag = false;
					break;
				}
			}
		});
	}

	/**
	 * Estimates the list's scroll offset as if every row had the height of the first visible
	 * child. For example, with first visible position 3, a child top of -20 and a child height of
	 * 100, the result is 20 + 300 = 320. It returns 0 while the list has no children.
	 */
	public int getScrollY() {
		View c = mListViewSupplier.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = mListViewSupplier.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight();
	}

	/**
	 * Sort code sent with each request; the default 10 matches the first popup option.
	 */
	int mSortNUM = 10;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// On failure msg.obj holds the refresh type, and only the matching spinner is stopped; a
		// normal load has nothing to stop.
		case MbAppConfig.GETLISTSUPPLIERSCOUNTRIES_ERROREVENT:
			switch ((Integer) msg.obj) {
			case REFRESH_DATA_REFRESH:
				mListViewSupplier.onRefreshComplete();
				break;
			case REFRESH_DATA_LOAD_MORE:
				mListViewSupplier.onLoadMoreComplete();
				break;
			default:
				break;
			}
			break;
		case MbAppConfig.GETLISTSUPPLIERS_EVENT:

			String jsons = msg.getData().getString("com.lorderel.mbapp.intent.extra.LIST_SUPPLIERS");
			String storeList = null;
			// store_list is read before country, so if store_list is missing country is not
			// updated either, and storeList stays null.
			try {
				JSONObject jsonobject = new JSONObject(jsons);
				storeList = jsonobject.getString("store_list");
				mSupplierConuntriesModelListsStr = jsonobject
						.getString("country");
			} catch (Exception e) {
				// 解析失败时按空列表处理
			}

			int actionCode = (Integer) msg.obj;
			List<SupplierModel> supplierList = JSONArray.parseArray(storeList,
					SupplierModel.class);
			// A null parse result becomes an empty list, so the branches below only need to check
			// the size.
			if (supplierList == null) {
				supplierList = new ArrayList<SupplierModel>();
			}

			switch (actionCode) {
			case REFRESH_DATA_NOMAIL:

				// A normal load always replaces the adapter data, even with an empty list, and the
				// empty-state text reflects whether anything came back.
				if (supplierList.size() > 0) {
					if (mPageIndex != 2) {
						mPageIndex++;
					}
					tv_no_data.setVisibility(View.GONE);
				} else {
					tv_no_data.setVisibility(View.VISIBLE);
				}

				mAdapterSupplier.setDataAndRefresh(supplierList);
				break;
			case REFRESH_DATA_REFRESH:
				// A refresh that returns nothing keeps the rows already shown rather than clearing
				// them.
				if (supplierList.size() > 0) {
					mAdapterSupplier.setDataAndRefresh(supplierList);
				}
				mListViewSupplier.onRefreshComplete();

				if (mPageIndex != 2) {
					mPageIndex++;
				}
				if (tv_no_data.getVisibility() == View.VISIBLE
						&& supplierList.size() > 0) {
					tv_no_data.setVisibility(View.GONE);
				}
				break;

			case REFRESH_DATA_LOAD_MORE:
				// Appends the rows and advances the page only when rows arrived. An empty page
				// shows a short toast instead, so the next load-more asks for the same page again.
				if (supplierList.size() > 0) {
					mAdapterSupplier.loadMoreDataAndRefresh(supplierList);
					mPageIndex++;
				} else {
					Toast.makeText(SupplierListActivity.this,
							"\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86",
							Toast.LENGTH_SHORT).show();
				}
				mListViewSupplier.onLoadMoreComplete();

				break;
			default:
				break;
			}

			break;

		default:
			break;
		}

		// Returning false also lets the Handler's own handleMessage run, which does nothing for a
		// plain Handler.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE) {
			if (resultCode == FilterSupplierActivity.RESOULT_CODE) {
				Bundle bundle = data.getExtras();
				String[] supplierTypesSelected = bundle
						.getStringArray("supplier_types");
				String prepareTimeSelected = bundle.getString("prepare_time");
				String purityTimeSelected = bundle.getString("supplier_purity");
				String countrySelected = bundle.getString("supplier_country");
				// Builds a fresh filter each time, so options cleared on the filter screen do not
				// carry over from the previous filter.
				PostFilterSupplierModel postFilterSupplier = new PostFilterSupplierModel();
				if (supplierTypesSelected.length != 0) {
					postFilterSupplier
							.setSupply_type(supplierTypesSelected);
				}
				// The value "0" from the filter screen is sent as an empty delivery time; purity
				// below follows the same rule.
				if (!prepareTimeSelected.equals("0")) {
					postFilterSupplier.setDelivery_time(prepareTimeSelected);
				} else {
					postFilterSupplier.setDelivery_time("");
				}
				if (!purityTimeSelected.equals("0")) {
					postFilterSupplier.setPurity(purityTimeSelected);
				} else {
					postFilterSupplier.setPurity("");
				}
				if (!countrySelected.equals("")) {
					postFilterSupplier.setCountry(countrySelected);
				} else {
					postFilterSupplier.setCountry("");
				}
				// Replaces the shared filter before reloading, because getDataFromServer reads the
				// field rather than taking it as a parameter.
				this.postFilterSupplier = postFilterSupplier;
				getDataFromServer(REFRESH_DATA_NOMAIL, true);
			}
		}
	}

	public void onBackClick(View view) {
		finish();
	}

	/** 产品名称 */
	private String mProductName;
	/** 标识用户是否可发限价询单 */
	private boolean mIsCanInqiry = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_supplier_list);
		Intent intent = this.getIntent();
		mMol_cas = intent.getStringExtra("CASNum");
		mMol_id = intent.getStringExtra("Mol_id");
		mProductName = intent.getStringExtra("productName");
		// Inquiry is allowed while the count extra is below 6; a missing extra counts as 0, which
		// allows it.
		mIsCanInqiry = intent.getIntExtra("has_inquiry_num", 0) < 6;

		// The handler must exist before initData, since every request posts its result to it.
		mHanlder = new Handler(this);

		setViewID();

		// Highlights tab 0 to match sortedRLIndex = 0, so the first tap on tab 0 goes through the
		// already-selected branch of setSortRLSelected.
		TextView tvSelected = ((TextView) sortRLS[0].getChildAt(0));
		tvSelected.setTextColor(getResources().getColor(
				R.color.dodge_blue));
		tvSelected.setSelected(true);
		sortedRLIndex = 0;

		initData();
	}

	public void onFilterClick(View view) {
		Intent intent = new Intent(SupplierListActivity.this,
				FilterSupplierActivity.class);
		if (mSupplierConuntriesModelListsStr != null) {
			intent.putExtra("com.lorderel.mbapp.intent.extra.LIST_SUPPLIES_COUNTRIES",
					mSupplierConuntriesModelListsStr);
		}
		intent.putExtra("mol_id",mMol_id);
		intent.putExtra("cas_no",mMol_cas);
		SupplierListActivity.this.startActivityForResult(
				intent, REQUEST_CODE);
	}

	public void onInquireClick(View view) {
		// A login flag of "1" in preferences counts as logged in. Otherwise the login screen is
		// opened with the same extras the inquiry screen would get.
		if ("1".equals(PreferencesUtils
				.getLogin(SupplierListActivity.this))) {
			if (mIsCanInqiry) {
				Intent intent = new Intent(SupplierListActivity.this, PostInquiryActivity.class);
				intent.putExtra("mol_id", mMol_id);
				intent.putExtra("cas_no", mMol_cas);
				intent.putExtra("type", "1");
				intent.putExtra("goods_id", "");
				startActivity(intent);
			} else {
				// Over the inquiry limit, a dialog with a single dismiss button is shown instead
				// of the inquiry screen.
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						this);
				View contentView = LayoutInflater.from(this).inflate(
						R.layout.warn_beyond_max_inquiry_num, null);
				builder.setView(contentView);
				final Dialog dialog = builder.create();
				
				((Button)contentView.findViewById(R.id.btn_warn_dialog)).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(SupplierListActivity.this, LoginActivity.class);
			intent.putExtra("mol_id", mMol_id);
			intent.putExtra("cas_no", mMol_cas);
			intent.putExtra("type", "1");
			intent.putExtra("goods_id", "");
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page end and pause are paired with the page start and resume calls in onResume.
		MobclickAgent.onPageEnd("SupplierListActivity");
		MobclickAgent.onPause(this);
	}

	public void onPostInquiryOrder(View view) {
		if ("1".equals(PreferencesUtils
				.getLogin(SupplierListActivity.this))) {
			Intent intent = new Intent(SupplierListActivity.this, PublishActivity.class);
			intent.putExtra("productName", mProductName);
			intent.putExtra("CASNum", mMol_cas);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(SupplierListActivity.this, LoginActivity.class);
			intent.putExtra("productName", mProductName);
			intent.putExtra("CASNum", mMol_cas);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SupplierListActivity");
		MobclickAgent.onResume(this);
	}

	public void onTopViewClick(View view) {
		// The popup is built once, on the first tap of any tab, and reused afterwards. Tapping its
		// background dismisses it, and every dismissal resets tab 0's arrow to down.
		if (mPop_price == null) {
			View v = LayoutInflater.from(this).inflate(
					R.layout.popview_sortedsupplier, null);
			mPop_price = new PopupWindow(v, DensityUtil.getWidthAndHeight(this)[0],
					LayoutParams.MATCH_PARENT, false);
			v.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mPop_price.dismiss();
					ispopShow = false;
				}
			});
			mPop_price.setOutsideTouchable(true);
			mPop_price.setTouchable(true);
			mPop_price.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.popview_bg));
			mPop_price.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					TextView tvPrice = (TextView) sortRLS[0].getChildAt(0);
					tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.selected_img_down, 0);
					ispopShow = false;
				}
			});
			setPoPSListener();
		}

		// The tapped view's tag must be a numeric string that indexes sortRLS: 0, 1 or 2.
		setSortRLSelected(Integer.valueOf((String) view.getTag()));
	}

	/**
	 * Each option copies its label onto tab 0 and reloads only when its sort code differs from the
	 * current one, so choosing the active option just closes the popup.
	 */
	public void setPOPcellListenter(View targetView, final int sortNUM) {
		final TextView tvPrice = (TextView) sortRLS[0].getChildAt(0);
		targetView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvPrice.setText(((RadioButton) v).getText());

				if (mSortNUM != sortNUM) {
					mSortNUM = sortNUM;
					getDataFromServer(REFRESH_DATA_NOMAIL, true);
				}

				if (mPop_price.isShowing()) {
					mPop_price.dismiss();
					ispopShow = false;
				}
			}
		});
	}

	/**
	 * Links the three popup options to sort codes 10, 11 and 12.
	 */
	public void setPoPSListener() {

		setPOPcellListenter(
				mPop_price.getContentView().findViewById(R.id.rb_poPSupply_suiji),
				10);
		setPOPcellListenter(
				mPop_price.getContentView().findViewById(R.id.rb_poPSupply_jiage),
				11);
		setPOPcellListenter(
				mPop_price.getContentView().findViewById(R.id.rb_poPSupply_biaozhun),
				12);
	}

	/**
	 * When a different tab is tapped, it is highlighted, the old one is greyed out and, for tab 0,
	 * the popup opens with an up arrow. When tab 0 is tapped again, the popup toggles open or
	 * closed. Tabs 1 and 2 reload on every tap, even repeated taps, and alternate direction. For
	 * example, tab 1 sends 21 with a down arrow, then 20 with an up arrow, then 21 again. Their
	 * direction state survives switching to another tab.
	 */
	public void setSortRLSelected(int rlSelectedID) {
		TextView tv = (TextView) sortRLS[rlSelectedID].getChildAt(0);
		if (sortedRLIndex != rlSelectedID) {
			tv.setTextColor(getResources().getColor(R.color.dodge_blue));
			tv.setSelected(true);
			if (sortedRLIndex != -1) {
				TextView tvLastSelected = ((TextView) sortRLS[sortedRLIndex]
						.getChildAt(0));
				tvLastSelected.setTextColor(getResources().getColor(
						R.color.dark_gray));
				tvLastSelected.setSelected(false);
			}
			sortedRLIndex = rlSelectedID;
			if (rlSelectedID == 0) {
				// mPop_price is non-null here because onTopViewClick creates it before calling
				// this method.
				mPop_price.showAsDropDown(sortRLS[rlSelectedID], 0, 0);
				TextView tvPrice = (TextView) sortRLS[0].getChildAt(0);
				tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.selected_img_up, 0);
				ispopShow = true;
			}
		} else {
			if (rlSelectedID == 0) {
				if (ispopShow) {
					mPop_price.dismiss();
					ispopShow = false;
				} else {
					mPop_price.showAsDropDown(sortRLS[rlSelectedID], 0, 0);
					TextView tvPrice = (TextView) sortRLS[0].getChildAt(0);
					tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.selected_img_up, 0);
					ispopShow = true;
				}
			}
		}

		if (rlSelectedID == 1) {

			if (isPrepareTimeDesc == -1 || isPrepareTimeDesc == 1) {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.selected_img_down, 0);
				mSortNUM = 21;
				getDataFromServer(REFRESH_DATA_NOMAIL, true);
				isPrepareTimeDesc = 0;
			} else {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.selected_img_up, 0);
				mSortNUM = 20;
				getDataFromServer(REFRESH_DATA_NOMAIL, true);
				isPrepareTimeDesc = 1;
			}
		} else if (rlSelectedID == 2) {
			if (isPurityDesc == -1 || isPurityDesc == 1) {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.selected_img_down, 0);
				mSortNUM = 31;
				getDataFromServer(REFRESH_DATA_NOMAIL, true);
				isPurityDesc = 0;
			} else {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.selected_img_up, 0);
				mSortNUM = 30;
				getDataFromServer(REFRESH_DATA_NOMAIL, true);
				isPurityDesc = 1;
			}
		}
	}

	public void showToast(String strTileRou) {
		Toast.makeText(SupplierListActivity.this, strTileRou,
				Toast.LENGTH_LONG).show();
	}
	
	private final String mPageName = "SupplierListActivity";
	
}
