/*
 * Shows a paged list of inquiries fetched through ProtocolUtils, and every result arrives as a
 * message on mHandler. A first-page result replaces the list and shows either the list or the "no
 * list" text; a load-more result appends entries and advances pageIndex; a delete result removes
 * the entry with the returned id. The adapter is given the same handler, and the refresh button
 * starts again from page 1.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.InquiryListAdapter;
import com.lorderel.mbapp.bean.InquriyModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class InquiryListActivity extends Activity implements View.OnClickListener {

	private final String mPageName = "InquiryListActivity";

	private Button mBackBtn;
	private Context mContext;

	LoadMoreListView inquiryListView;
	InquiryListAdapter inquiryAdapter;
	List<InquriyModel> inquiryLists;

	private Button mButton_Refresh;

	TextView mTViewNULL;

	/**
	 * Last page loaded successfully; load-more asks for pageIndex + 1.
	 */
	int pageIndex = 1;

	/**
	 * Scans the whole list, so the last entry whose inquiry_id equals deleteId is the one removed,
	 * then passes the list back to the adapter. Nothing happens when the list is null or empty,
	 * and deleteId must not be null because equals is called on it.
	 */
	public void deleteInquiry(String deleteId) {

		int index;
		if (inquiryLists != null && inquiryLists.size() > 0) {

			InquriyModel deleteInquiryModel = new InquriyModel();

			for (index = 0; index < inquiryLists.size(); index++) {

				if (deleteId.equals(inquiryLists.get(index).getInquiry_id())) {

					deleteInquiryModel = inquiryLists.get(index);

				}
			}
			if (deleteInquiryModel != null) {
				inquiryLists.remove(deleteInquiryModel);
			}

			inquiryAdapter.setInquriyList(inquiryLists);

		}

	}

	/**
	 * Uses fields that initLayout sets, so initLayout must run first.
	 */
	public void initClickListener() {

		mBackBtn.setOnClickListener(this);
		mButton_Refresh.setOnClickListener(this);

		inquiryListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> av, View v, int pos,
							long id) {

						InquriyModel comand = (InquriyModel) av
								.getItemAtPosition(pos);
					}
				});
		inquiryListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				ProtocolUtils.getInquiryList(InquiryListActivity.this,
						mHandler, pageIndex + 1);
			}
		});

	}

	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.btn_top_nav_back);
		mButton_Refresh = (Button) findViewById(R.id.button_refresh_account);
		inquiryListView = (LoadMoreListView) findViewById(R.id.listview_goods_detail);
		mTViewNULL = (TextView) findViewById(R.id.tv_no_list);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MbAppConfig.GETINQUIRY_EVENT:// 获取询价列表成功
				// The JSON array arrives in the bundle under this extra key and is parsed into
				// InquriyModel objects.
				String inquiryInfo = msg.getData().getString(
						"com.lorderel.mbapp.intent.extra.LIST_INQUIRY");

				System.out.println(inquiryInfo);

				try {
					inquiryLists = JSONArray.parseArray(inquiryInfo,
							InquriyModel.class);
					// A null parse result becomes an empty list, so the else branch shows the
					// empty-state text.
					if (inquiryLists == null) {
						inquiryLists = new ArrayList<InquriyModel>();
					}
					if (inquiryLists != null && inquiryLists.size() > 0) {
						inquiryListView.setVisibility(View.VISIBLE);
						inquiryAdapter.setInquriyList(inquiryLists);
						mTViewNULL.setVisibility(View.GONE);
					} else {

						inquiryListView.setVisibility(View.GONE);
						mTViewNULL.setVisibility(View.VISIBLE);

					}
				} catch (Exception e) {
					// Any parse error counts as an empty result: the adapter is cleared and the
					// empty text is shown.
					inquiryLists = new ArrayList<InquriyModel>();
					inquiryAdapter.setInquriyList(inquiryLists);
					inquiryListView.setVisibility(View.GONE);
					mTViewNULL.setVisibility(View.VISIBLE);
				}

				break;
			case MbAppConfig.GETINQUIRYMORE_EVENT:// inquiryListView的LoadmoreListener

				String inquiryInfo1 = msg.getData().getString(
						"com.lorderel.mbapp.intent.extra.LIST_INQUIRY");

				List<InquriyModel> InquriyLists1 = JSONArray.parseArray(
						inquiryInfo1, InquriyModel.class);
				boolean hasItems = InquriyLists1 != null && InquriyLists1.size() > 0;
				if (hasItems) {
					inquiryLists.addAll(InquriyLists1);
					inquiryAdapter.setInquriyList(inquiryLists);
				}
				// Ends the list's loading state whether or not any items arrived.
				inquiryListView.onLoadMoreComplete();
				// For example, at pageIndex 1 a load-more requests page 2; five returned items
				// make pageIndex 2, while an empty reply keeps it at 1, so the next load-more asks
				// for page 2 again.
				if (hasItems) {
					pageIndex++;
				}
				break;
			case MbAppConfig.DELETE_INQUIRY_EVENT:
				Bundle b = msg.getData();
				String IsDeleteOk = b
						.getString("com.lorderel.mbapp.intent.extra.DELETE_INQUIRY");
				String deleteInquiryID = b
						.getString("com.lorderel.mbapp.intent.extra.DELETEID_INQUIRY");
				// A delete counts as successful only when the flag is the exact string "true".
				if ("true".equals(IsDeleteOk)) {
					deleteInquiry(deleteInquiryID);
				}
				break;

			default:
				break;
			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_top_nav_back:

			finish();
			break;
		case R.id.button_refresh_account:
			// Resets paging so that later load-more requests continue from page 2.
			pageIndex = 1;

			ProtocolUtils.getInquiryList(InquiryListActivity.this, mHandler,
					pageIndex);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_inquiry_list_activity_layout);
		mContext = this;
		initLayout();
		initClickListener();
		// The list and the adapter are created before the page-1 request is sent, so the handler
		// finds them when results arrive.
		inquiryLists = new ArrayList<InquriyModel>();
		inquiryAdapter = new InquiryListAdapter(InquiryListActivity.this,
				mHandler);
		inquiryListView.setAdapter(inquiryAdapter);
		ProtocolUtils.getInquiryList(this, mHandler, 1);
	}

}
