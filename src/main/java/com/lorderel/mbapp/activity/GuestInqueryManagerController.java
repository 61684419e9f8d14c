/*
 * Pages a list of inquiry orders into a load-more list view. init builds the handler, backing list
 * and adapter, so it must run before initData. initData asks ProtocolUtils for page 1, and
 * loadMoreDada asks for the page held in mPpageIndex. Results come back as JSON in messages to
 * mHandler. A first-page event replaces the list, and a more event appends to it.
 */
package com.lorderel.mbapp.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.GuestInquireListAdapter;
import com.lorderel.mbapp.bean.InquiryOrderListModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;

import java.util.ArrayList;
import java.util.List;

public class GuestInqueryManagerController extends BaseInqueryManagerController implements
    android.os.Handler.Callback{

	public GuestInqueryManagerController(Context ctx){
		super(ctx);
	}

	private List<InquiryOrderListModel> inquires_list;
	private GuestInquireListAdapter adapter;

	private Handler mHandler;
	/**
	 * Next page to request; 1 on a fresh load.
	 */
	private int mPpageIndex;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MbAppConfig.GET_INQUIRY_ORDER_LIST_EVENT:
			try {
				List<InquiryOrderListModel> list = JSONArray
						.parseArray(msg.getData().getString("com.lorderel.mbapp.intent.extra.LIST_INQUIRY"), InquiryOrderListModel.class);
				// Cleared first so a reload replaces the rows rather than adding to them.
				inquires_list.clear();
				isInitDataSuccess =true;
				if (list.size() == 0) {
					tv_nothing.setVisibility(View.VISIBLE);
				} else if (list.size() > 0) {
					inquires_list.addAll(list);
					tv_nothing.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
				// After page 1 the next load asks for page 2; each later more event moves it on by
				// one.
				mPpageIndex = 2;
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case MbAppConfig.GET_INQUIRY_ORDER_LIST_MORE_EVENT:
			try {
				List<InquiryOrderListModel> list = JSONArray
						.parseArray(msg.getData().getString("com.lorderel.mbapp.intent.extra.LIST_INQUIRY"), InquiryOrderListModel.class);
				// Advances even when the page was empty, but not when parsing throws.
				mPpageIndex++;
				if (list.size() > 0) {
					inquires_list.addAll(list);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Outside the try, so the list leaves its loading state even after a parse failure.
			adapter.notifyDataSetChanged();
			listView.onLoadMoreComplete();
			break;
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}

	@Override
	public void init() {
		// The handler is bound to the looper of the thread calling init.
		mHandler = new Handler(this);
		inquires_list = new ArrayList<InquiryOrderListModel>();
		adapter = new GuestInquireListAdapter(inquires_list, context,
				R.layout.guest_inquire_list_item_view);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new MoreLoadListener(this));
	}

	@Override
	public void initData() {
		mPpageIndex = 1;
		ProtocolUtils.getINQUIRY_ORDER_receivelist(context, mHandler,mPpageIndex);

	}

	@Override
	public void setViewID() {

	}

	public void loadMoreDada() {
		ProtocolUtils.getINQUIRY_ORDER_receivelist(context, mHandler,mPpageIndex);
	}


}
