/*
 * Builds and drives one paged list of orders. The constructor inflates the layout, binds its
 * views, and wires pull-to-refresh, load-more and scroll listeners around a
 * MyOrderControllerAdapter. Requests go out through ProtocolUtils.getMyOrderList with this
 * controller's Handler. handleMessage receives the replies: it replaces the adapter data for page
 * 1, appends it for later pages and records the returned page in mPageIndex. Nothing is fetched
 * until initData is called, and mTyple decides both which orders are requested and how confirm and
 * cancel messages update rows.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.MyOrderControllerAdapter;
import com.lorderel.mbapp.bean.MyOrdersListItemModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.view.MBDialog;
import com.lorderel.mbapp.view.MBDialog.OnClickListener;
import com.lorderel.mbapp.view.PullRefreshAndLoadMoreListView;
import com.lorderel.mbapp.view.PullRefreshAndLoadMoreListView.OnLoadMoreListener;
import com.lorderel.mbapp.view.PullToRefreshListView.OnRefreshListener;

import java.util.List;

public class MyOrderController implements Callback {
	private View mView;
	Context mContext;
	private MyOrderControllerAdapter mAapter;
	@Bind(R.id.lv_content)
	PullRefreshAndLoadMoreListView mListView;
	@Bind(R.id.layout_noorder)
	LinearLayout mLL_center;
	@Bind(R.id.img_up)
	Button btn_top;
	/**
	 * Order type sent with every list request and given to the adapter; values 0 and 4 also change
	 * how handleMessage reacts to confirm and cancel messages.
	 */
	private int mTyple = 0;
	private Handler mHandler;
	/**
	 * Last page shown; it is set from the index carried by each list reply, so load-more asks for
	 * the page after it.
	 */
	int mPageIndex = 1;

	public interface GoWhatever {
		void goIndexView();
	}

	/**
	 * Static, so one callback is shared by every controller; it must be assigned before bnt_add is
	 * clicked.
	 */
	public static GoWhatever listenter;

	@OnClick({ R.id.bnt_add, R.id.img_up })
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.bnt_add:
			// Go to the index view, then close the hosting screen; mContext must be an Activity
			// for this cast.
			listenter.goIndexView();
			((Activity) mContext).finish();
			break;
		case R.id.img_up:
			mListView.setSelection(0);
			break;

		default:
			break;
		}
	}

	// 数据出错
	private void handlerDataError() {
		// Cancel closes the hosting activity, while OK retries through initData, which requests
		// the current mPageIndex again.
		final MBDialog mbDialog = new MBDialog(mContext,
				R.layout.mb_dialog_tip, R.style.Dialog, 0.8f, 0.3f);
		mbDialog.show();
		mbDialog.setOnClickListener(R.id.dialog_bnt_cancle,
				new OnClickListener() {
					@Override
					public void onClick(MBDialog dialog) {
						((Activity) mContext).finish();
					}
				}, true);
		mbDialog.setOnClickListener(R.id.dialog_bnt_ok, new OnClickListener() {
			@Override
			public void onClick(MBDialog dialog) {
				initData();
			}
		}, true);
	}

	// 0->所有订单 1->待付款，2->等待供应商确认付款，3->等待买家付款，4->已完成，5->已取消 -2->待确认
	public void initData() {
		// Hide the empty-state layout while loading; checkDataSize shows it again if page 1 comes
		// back empty.
		mLL_center.setVisibility(View.GONE);
		setChangeItemState();
		ProtocolUtils.getMyOrderList(mContext, mHandler, mTyple, mPageIndex);
	}

	/**
	 * Refresh always asks for page 1, and load-more asks for the next page; with mPageIndex 3 it
	 * requests page 4. mPageIndex itself only changes when the reply arrives.
	 */
	public void initData(boolean isRefresh) {
		if (isRefresh) {
			ProtocolUtils.getMyOrderList(mContext, mHandler, mTyple, 1);
		} else {
			ProtocolUtils.getMyOrderList(mContext, mHandler, mTyple,
					mPageIndex + 1);
		}
	}

	public void setChangeItemState() {
		// Each call overwrites a static field on OrderDetailActivity, so the detail screen reports
		// item changes to the adapter of whichever list called this last.
		OrderDetailActivity.listener = mAapter;
	}

	public void checkDataSize() {
		if (mAapter.getDataSize() > 0) {
			mLL_center.setVisibility(View.GONE);
		} else {
			mLL_center.setVisibility(View.VISIBLE);
		}
	}

	public MyOrderController(Context context, int typle) {
		mContext = context;
		mTyple = typle;
		mView = LayoutInflater.from(mContext).inflate(R.layout.my_order_list,
				null);
		ButterKnife.bind(this, mView);

		// The Handler uses this controller as its Callback, so protocol replies and adapter
		// messages all arrive in handleMessage on the creating thread.
		mHandler = new Handler(this);
		mAapter = new MyOrderControllerAdapter(mContext, mTyple, mHandler, this);
		mListView.setAdapter(mAapter);
		mListView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Reset the page before refreshing; the reply's index sets it again.
				mPageIndex = 1;
				initData(true);
			}
		});
		mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				initData(false);
			}
		});
		mListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Show the back-to-top button once the first visible row index passes 4, that is
				// from the sixth row on.
				if (firstVisibleItem > 4) {
					btn_top.setVisibility(View.VISIBLE);
				} else {
					btn_top.setVisibility(View.GONE);
				}
			}
		});
	}

	// 由mView初始化的地方获得该view
	public View getContentView() {
		return mView;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MbAppConfig.GET_MYORDER_LIST_EVENT: {
			Bundle data = msg.getData();
			String jsonString = data
					.getString("com.lorderel.mbapp.intent.extra.LIST_MYORDERS");
			int index = data.getInt("index");
			List<MyOrdersListItemModel> mDataList = null;
			try {
				mDataList = JSONArray.parseArray(jsonString,
						MyOrdersListItemModel.class);
			} catch (Exception e) {
				handlerDataError();
			}
			// Pages after the first are appended and end the load-more footer, while page 1
			// replaces the list, ends the refresh header and updates the empty state. For example,
			// index 2 appends and index 1 replaces.
			if (index > 1) {
				mAapter.loadMoreData(mDataList);
				mListView.onLoadMoreComplete();
			} else {
				mAapter.setData(mDataList);
				mListView.onRefreshComplete();
				checkDataSize();
			}
			mPageIndex = index;
		}
			break;
		case MbAppConfig.POST_CONFIRM_RECEVICED: {
			// msg.obj carries the row position as an Integer.
			int position = (Integer) msg.obj;
			// The type-4 list drops the confirmed row, while the all-orders list keeps it and sets
			// its state to 5.
			if (mTyple == 4) {
				mAapter.deleteDataByPositino(position);
			} else if (mTyple == 0) {
				mAapter.changeDataStateByPostion(position, 5);
			}
		}
			break;
		case MbAppConfig.GET_CANCLE_ORDER_MOMMODITY: {
			int position = (Integer) msg.obj;
			// The all-orders list keeps the cancelled row with state -2; every other type removes
			// it.
			if (mTyple == 0) {
				mAapter.changeDataStateByPostion(position, -2);
			} else {
				mAapter.deleteDataByPositino(position);
			}
		}
			break;
		// A failed request stops both loading indicators so neither stays spinning; the shown data
		// is left as it was.
		case MbAppConfig.GETDATA_ERROREVENT:
			mListView.onLoadMoreComplete();
			mListView.onRefreshComplete();
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run too, which does nothing for a
		// plain Handler.
		return false;
	}
}
