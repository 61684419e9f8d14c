/*
 * Lists the messages DbService returns for the key "5" and the current user's id, loaded once in
 * onCreate, with a placeholder text when there are none. Tapping a row opens
 * InquiryOrderDetailActivity with the message id as inquiry_id and a type flag taken from the
 * message content. The back control finishes the activity.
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
import com.lorderel.mbapp.adapter.InquireMsgListAdapter;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;

import java.util.ArrayList;
import java.util.List;

public class InquireMsgListActivity extends Activity implements View.OnClickListener{
	private Button mBackBtn;
	private Context mContext;
	private final String mPageName = "InquireMsgListActivity";
	private ListView inquireMsgListView;
	private List<SysMessage> inquireMsgLists;
	private SysMessage inquireMsg;
	private InquireMsgListAdapter inquireMsgAdapter;
	private String inquireMsglist;
	private TextView mTViewNULL;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inquiremsg_list);

		mContext = this;
		initLayout();
		initClickListener();
		inquireMsgLists = new ArrayList<SysMessage>();
		// The adapter is attached before prepareData runs, so the list it sets there is the one
		// shown.
		inquireMsgAdapter = new InquireMsgListAdapter(this);
		inquireMsgListView.setAdapter(inquireMsgAdapter);

		// 加载数据
		prepareData();
	}

	
	private void prepareData() {
		// This assumes getLordeRelUser returns a user. A null one fails on getUser_id.
		LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
		inquireMsgLists = DbService.getInstance(mContext).loadSysMessage(
				"5" , lordeRelUser.getUser_id());
		// A null or empty result hides the list and shows mTViewNULL instead.
		if(inquireMsgLists!=null&&inquireMsgLists.size()>0){
			inquireMsgListView.setVisibility(View.VISIBLE);
			inquireMsgAdapter.setSysMessageList(inquireMsgLists);
			mTViewNULL.setVisibility(View.GONE);
		}else{
			inquireMsgListView.setVisibility(View.GONE);
			mTViewNULL.setVisibility(View.VISIBLE);
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		 // Only redraws the list already in the adapter; the database is not queried again, so
		 // messages stored after onCreate do not appear until the activity is recreated.
		 inquireMsgAdapter.notifyDataSetChanged();
	}

	public void initClickListener() {
		mBackBtn.setOnClickListener(this);
		 inquireMsgListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){  
	         @Override  
	         public void onItemClick(AdapterView<?> parent, View view, int position,  
	                 long id) {  
	             SysMessage sysMessage= (SysMessage) parent.getItemAtPosition(position);  
	                Intent intent2 = new Intent(InquireMsgListActivity.this, InquiryOrderDetailActivity.class);
				    intent2.putExtra("inquiry_id", sysMessage.getMsgId());
				    // Content of exactly "1" gives type 1; anything else, null included, gives 0.
				    if("1".equals(sysMessage.getContent())){
				    	intent2.putExtra("type", 1);
				    }else{
				    	intent2.putExtra("type", 0);
				    }
					startActivity(intent2);
	       
	     }
	 });   
	}
	
	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.ll_back);
		inquireMsgListView  = (ListView) findViewById(R.id.inquiremsg_listview);
		mTViewNULL=(TextView)findViewById(R.id.tv_null_datas);
	}

	@Override
	public void onClick(View v) {
		// Only ll_back is handled, since it is the only view registered with this listener.
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		
		}
	}

}
