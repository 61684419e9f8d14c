/*
 * Loads the user's inquiry orders page by page into a load-more list. init creates the handler,
 * backing list and adapter, so it must run before initData or loadMoreDada. initData requests page
 * 1. The first-page response replaces the list and sets the next page to 2, and each load-more
 * response appends its rows and advances the page. For example, after page 1 the index is 2, so a
 * load more fetches page 2 and the index becomes 3.
 */
package com.lorderel.mbapp.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.MyInquireListAdapter;
import com.lorderel.mbapp.bean.InquiryOrderListModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class MyInqueryManagerController extends BaseInqueryManagerController
		implements Handler.Callback {

	private Handler mHandler;
	private List<InquiryOrderListModel> inquires_list;
	private MyInquireListAdapter adapter;
	/**
	 * Holds the page number for the next request, not the page last loaded.
	 */
	private int mPpageIndex;

	public MyInqueryManagerController(Context mContext) {
		super(mContext);

	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MbAppConfig.GET_INQUIRY_ORDER_LIST_EVENT:
			List<InquiryOrderListModel> newList;
			try {
				String list = msg.getData().getString(
						"com.lorderel.mbapp.intent.extra.LIST_INQUIRY");
				newList = JSONArray.parseArray(list,
						InquiryOrderListModel.class);
				// The old rows are cleared only after parsing succeeds. If parsing throws, the
				// previous list and the isInitDataSuccess flag stay as they were.
				inquires_list.clear();
				isInitDataSuccess = true;
				if (newList.size() == 0) {
					tv_nothing.setVisibility(View.VISIBLE);
				}
				if (newList.size() > 0) {
					inquires_list.addAll(newList);
					tv_nothing.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
				mPpageIndex = 2;
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case MbAppConfig.GET_INQUIRY_ORDER_LIST_MORE_EVENT:
			try {
				String newListStr = msg.getData().getString(
						"com.lorderel.mbapp.intent.extra.LIST_INQUIRY");
				List<InquiryOrderListModel> listMore = JSONArray.parseArray(
						newListStr, InquiryOrderListModel.class);
				// The page index advances even when the returned page is empty.
				mPpageIndex++;
				if (listMore.size() > 0) {
					inquires_list.addAll(listMore);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// These run even when parsing fails, so the list redraws and the load-more footer
			// always stops loading.
			adapter.notifyDataSetChanged();
			listView.onLoadMoreComplete();
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	public void init() {
		mHandler = new Handler(this);
		inquires_list = new ArrayList<InquiryOrderListModel>();
		adapter = new MyInquireListAdapter(inquires_list, context,
				R.layout.view_my_inquire_list_item);

		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				loadMoreDada();

			}
		});

	}

	@Override
	public void initData() {
		mPpageIndex = 1;
		ProtocolUtils.getINQUIRY_ORDER_SENDLIST(context, mHandler, mPpageIndex);

	}

	public void loadMoreDada() {
		ProtocolUtils.getINQUIRY_ORDER_SENDLIST(context, mHandler, mPpageIndex);
	}

	@Override
	public void setViewID() {
	}

}
