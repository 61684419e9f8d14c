/*
 * Lists the current user's system messages and opens a type-specific screen when one is tapped.
 * onCreate binds views, attaches the back and item click handlers, and sets an empty adapter. The
 * data itself is loaded in onResume, so the list is re-read from the database each time the screen
 * returns to the front, for example after a detail screen has marked a message read. prepareData
 * switches between the list and an empty-state text depending on whether any rows came back.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.SystemMsgListAdapter;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 * 
 */
public class SystemMsgListActivity extends Activity implements View.OnClickListener {

	private String filter;
	private String list_filter;
	private Button mBackBtn;
	private Context mContext;
	private final String mPageName = "SystemMsgListActivity";
	private TextView mTViewNULL;
	private String sysMsglist;
	private SystemMsgListAdapter systemMsgAdapter;
	private SysMessage systemMsg;
	private ListView sysMsgListView;
	private List<SysMessage> sysMsgLists;
	

	private void prepareData() {
		LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
		// Queries types "2" and "3" for the logged-in user's id; a missing user object would throw
		// here.
		sysMsgLists = DbService.getInstance(mContext).loadAllSysMessage("2", "3", lordeRelUser.getUser_id());
		if (sysMsgLists!=null && sysMsgLists.size()>0) {
			sysMsgListView.setVisibility(View.VISIBLE);
			systemMsgAdapter.setSysMessageList(sysMsgLists);
			mTViewNULL.setVisibility(View.GONE);
		}else {
			sysMsgListView.setVisibility(View.GONE);
			mTViewNULL.setVisibility(View.VISIBLE);
		}
	}

	public void initClickListener() {
		mBackBtn.setOnClickListener(this);

		sysMsgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter, so its position matches the rows passed in
				// prepareData; a type outside "1" to "5" matches no branch and the tap does
				// nothing.
				SysMessage sysMessage = (SysMessage) parent.getItemAtPosition(position);
				// 1商品，2、3系统，4订单，5询价
				if ("1".equals(sysMessage.getType())) {
					// 商品消息
					Intent intent = new Intent(SystemMsgListActivity.this,ProductMsgListActivity.class);
					startActivity(intent);
				}else if("2".equals(sysMessage.getType()) || "3".equals(sysMessage.getType())) {
					// 系统类型消息
					Intent intent = new Intent(SystemMsgListActivity.this,SystemMsgDetailActivity.class);
					// The detail screen loads the message content as a URL and shows the title as
					// its header text.
					intent.putExtra("msgId", sysMessage.getId());
					intent.putExtra("msgUrl", sysMessage.getContent());
					intent.putExtra("titleType", sysMessage.getTitle());
					startActivity(intent);
				}else if("4".equals(sysMessage.getType())) {
					// 订单消息
					Intent intent = new Intent(SystemMsgListActivity.this,OrderMsgListActivity.class);
					startActivity(intent);
				}else if("5".equals(sysMessage.getType())) {
					// 询价消息
					Intent intent = new Intent(SystemMsgListActivity.this,InquireMsgListActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.product_details_back_btn);
		sysMsgListView = (ListView) findViewById(R.id.sysmsg_listview);
		mTViewNULL = (TextView) findViewById(R.id.mTViewNULL);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_details_back_btn:
			SystemMsgListActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sysmsg_list);
		mContext = this;
		initLayout();
		initClickListener();
		// Placeholder list; prepareData replaces it with the query result.
		sysMsgLists = new ArrayList<SysMessage>();
		systemMsgAdapter = new SystemMsgListAdapter(this);
		sysMsgListView.setAdapter(systemMsgAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		prepareData();
		// Forces the list to redraw after prepareData has swapped in fresh rows.
		systemMsgAdapter.notifyDataSetChanged();
	}

}
