/*
 * Shows a paged list of offers that loads more as the user scrolls, and opens the offer detail
 * screen when an item is tapped. onCreate requests page 1 through ProtocolUtils with mHandler. The
 * GETOFFER reply replaces offerLists and switches between the list and an empty-state label. The
 * GETOFFERMORE reply appends to offerLists. pageIndex tracks the last page loaded; load-more asks
 * for the page after it, and refresh resets it to 1.
 */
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.OfferListAdapter;
import com.lorderel.mbapp.bean.OfferModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class OfferListActivity extends Activity implements View.OnClickListener {
	LoadMoreListView offerListView;
	private Button mButton_Refresh;
	Handler mHandler;
	private Context mContext;
	List<OfferModel> offerLists;
	OfferListAdapter offerAdapter;
	private String list_filter;
	private String filter;
	private OfferModel offer;
	private String offerlist;
	private Button mBackBtn;
	private final String mPageName = "OfferListActivity";
	TextView mTViewNULL;

	/**
	 * Last page whose items are in offerLists; load-more requests pageIndex + 1.
	 */
	int pageIndex = 1;

	public OfferListActivity() {
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MbAppConfig.GETOFFER_EVENT:
					String offerStr = msg.getData().getString(
							"com.lorderel.mbapp.intent.extra.LIST_OFFER");
					System.out.println(offerStr);
					// Replaces the whole list. A null parse becomes an empty list, so later
					// load-more appends always have a list to add to.
					offerLists = JSONArray.parseArray(offerStr,
							OfferModel.class);
					if (offerLists == null) {
						offerLists = new ArrayList<OfferModel>();
					}
					// An empty first page hides the list and shows the no-offer text.
					if (offerLists != null && offerLists.size() > 0) {
						offerListView.setVisibility(View.VISIBLE);
						offerAdapter.setOfferList(offerLists);
						mTViewNULL.setVisibility(View.GONE);
					} else {
						offerListView.setVisibility(View.GONE);
						mTViewNULL.setVisibility(View.VISIBLE);
					}

					break;

				case MbAppConfig.GETOFFERMORE_EVENT:
					String offers = msg.getData().getString(
							"com.lorderel.mbapp.intent.extra.LIST_OFFER");
					List<OfferModel> mOfferLists = JSONArray
							.parseArray(offers, OfferModel.class);
					boolean hasItems = mOfferLists != null && mOfferLists.size() > 0;
					if (hasItems) {
						offerLists.addAll(mOfferLists);
						offerAdapter.setOfferList(offerLists);
					}

					// Called even when the page is empty or fails to parse, so the list's loading
					// state always ends.
					offerListView.onLoadMoreComplete();
					// pageIndex only advances after a page with items arrives. For example, with pageIndex at
					// 1 the app requests page 2 and pageIndex becomes 2 on success. A failed
					// request leaves it at 1, so the next load-more asks for page 2 again.
					if (hasItems) {
						pageIndex++;
					}
					break;
				}
			}
		};
	}

	public void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mButton_Refresh.setOnClickListener(this);

		offerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// The tapped item's inquiry_id is the only extra passed, so
				// OfferDetailListActivity gets no status or type extras from here.
				OfferModel offerModel = (OfferModel) adapterView
						.getItemAtPosition(position);
				Intent intent = new Intent(OfferListActivity.this,
						OfferDetailListActivity.class);
				intent.putExtra("inquiry_id", offerModel.getInquiry_id());
				startActivity(intent);
			}
		});

		offerListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				ProtocolUtils.getOfferList(OfferListActivity.this, mHandler,
						pageIndex + 1);
			}

		});

	}

	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.activity_back);
		mButton_Refresh = (Button) findViewById(R.id.refresh_btn);
		offerListView = (LoadMoreListView) findViewById(R.id.offerListView);
		mTViewNULL = (TextView) findViewById(R.id.tv_noOffer);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back:
			finish();
			break;
		case R.id.refresh_btn:
			// Resets paging together with the page-1 request; the GETOFFER reply then replaces the
			// list instead of appending.
			pageIndex = 1;
			ProtocolUtils.getOfferList(this, mHandler, 1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer_list);
		mContext = this;
		initLayout();
		initClickListener();
		// Gives GETOFFERMORE a list to append to even before the first reply arrives.
		offerLists = new ArrayList<OfferModel>();
		offerAdapter = new OfferListAdapter(this);
		offerListView.setAdapter(offerAdapter);
		ProtocolUtils.getOfferList(this, mHandler, 1);
	}

}
