/*
 * Lists the replies for one inquiry, or runs in system-message mode when no inquiryId extra is
 * given, and opens ChatActivity for a tapped reply. ProtocolUtils.getReplyList posts its results
 * to mHandler. GETREPLY_EVENT replaces replyMsgLists with the parsed first page, while
 * GETREPLYMORE_EVENT appends a later page and advances pageIndex, which the load-more listener
 * uses to request the next page. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, marks a matching reply as read through updateList. The handler, the receiver and the
 * adapter all work from replyMsgLists.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.ReplyMsgListAdapter;
import com.lorderel.mbapp.bean.ReplyModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.view.LoadMoreListView;
import com.lorderel.mbapp.view.LoadMoreListView.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ReplyMsgListActivity extends Activity implements OnClickListener {

	private Button mBackBtn, mSysMsgBtn;

	TextView mTViewNULL;

	private TextView mTitle, mContent;

	LoadMoreListView replyMsgListView;

	private Context mContext;

	ReplyMsgListAdapter replyMsgAdapter;

	private ReplyModel replyMsg;

	/**
	 * Last page that has arrived; load-more asks for pageIndex + 1, and the handler increments it
	 * only once that page's message arrives.
	 */
	int pageIndex = 1;

	private String resMsglist, list_filter;

	List<ReplyModel> replyMsgLists;

	/**
	 * A null or empty value selects system-message mode in initLayoutValue.
	 */
	String inquiryId = "";

	private String filter;

	private String productName = "";
	private String inquiryDate = "";

	/**
	 * Format string that takes a formatted day, used for both the header and the chat subject.
	 */
	String inquiryDateStr = "";

	private final String mPageName = "ReplyMsgListActivity";

	public void initLayout() {

		mBackBtn = (Button) findViewById(R.id.id_back);
		mSysMsgBtn = (Button) findViewById(R.id.id_system_msg);

		replyMsgListView = (LoadMoreListView) findViewById(R.id.id_reply_listview);

		mTitle = (TextView) findViewById(R.id.id_title);
		mContent = (TextView) findViewById(R.id.id_content);

		mTViewNULL = (TextView) findViewById(R.id.id_id_null);

	}

	/**
	 * Without an inquiry, the header shows the system-message title and button; with one, it shows
	 * the product name and the inquiry date. inquiryDate holds seconds as a string and must parse
	 * as a long; it is multiplied by 1000 to get milliseconds, so "120" becomes 120000.
	 */
	public void initLayoutValue() {

		if (inquiryId == null || inquiryId.length() <= 0) {
			mTitle.setText(R.string.inquiry_system_msg);
			mContent.setText("");
			mTitle.setVisibility(View.VISIBLE);
			mContent.setVisibility(View.GONE);
			mSysMsgBtn.setVisibility(View.VISIBLE);
		} else {
			mTitle.setText(productName);
			mContent.setText(String.format(inquiryDateStr,
					DateUtil.getDay1(Long.parseLong(inquiryDate) * 1000)));

			mTitle.setVisibility(View.VISIBLE);
			mContent.setVisibility(View.VISIBLE);
			mSysMsgBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Only the reply broadcast action leads to updateList, which receives the inquiry_id and
	 * from_user extras.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
        	
            String str2 = paramAnonymousIntent.getAction();
            System.out.println("inquiry_id=="+str2);
            if ("com.lorderel.mbapp.intent.action.ACTION_REPLY_BROADCAST".equals(str2)) {
            	System.out.println("inquiry_id=="+str2);
                String inquiry_id = paramAnonymousIntent.getStringExtra("inquiry_id");
                String from_user = paramAnonymousIntent.getStringExtra("from_user");
                
                updateList(inquiry_id, from_user);
            }
            
        }
    };
    

	public void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mSysMsgBtn.setOnClickListener(this);

		// Builds the chat extras from the tapped ReplyModel. start_time is converted from seconds
		// to milliseconds before formatting, and no_read_offer and is_read are sent as strings by
		// concatenating them with an empty string.
		replyMsgListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ReplyModel data = (ReplyModel) parent
						.getItemAtPosition(position);

				Intent intent = new Intent(ReplyMsgListActivity.this,
						ChatActivity.class);

				intent.putExtra("from_type", data.getFrom_type());
				intent.putExtra("inquiry_id", data.getInquiry_id());
				intent.putExtra("from_user", data.getFrom_user());

				intent.putExtra("from_user_name", data.getFrom_store_name());

				intent.putExtra("subject", String.format(inquiryDateStr,
						DateUtil.getDay1(Long.parseLong(data.getStart_time()) * 1000)));

				intent.putExtra("no_read_offer", "" + data.getNo_read_offer());
				intent.putExtra("is_read", "" + data.getIs_read());
				intent.putExtra("status", data.getS_status());

				startActivity(intent);

			}
		});

		// Requests the page after the last one loaded; the result comes back as
		// GETREPLYMORE_EVENT.
		replyMsgListView.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				ProtocolUtils.getReplyList(ReplyMsgListActivity.this,
						mHandler, pageIndex + 1, inquiryId);
			}
		});
	}

	@Override
	public void onClick(View clickView) {

		switch (clickView.getId()) {
		case R.id.id_back:
			finish();

			break;
		case R.id.id_system_msg:
			Intent intent = new Intent();
			intent.setClass(this, SystemMsgListActivity.class);

			startActivity(intent);

			break;
		default:
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_reply_list);

		mContext = this;

		Intent intent = getIntent();
		inquiryId = intent.getStringExtra("inquiryId");

		productName = intent.getStringExtra("productName");
		inquiryDate = intent.getStringExtra("inquiryDate");

		inquiryDateStr = getString(R.string.inquiry_my_date);

		initLayout();
		initClickListener();

		// The list and adapter are created before the first request is sent, so the handler has
		// both when the reply arrives.
		replyMsgLists = new ArrayList<ReplyModel>();

		replyMsgAdapter = new ReplyMsgListAdapter(this);
		replyMsgListView.setAdapter(replyMsgAdapter);

		// Starts with page 1, whose result comes back as GETREPLY_EVENT.
		ProtocolUtils.getReplyList(this, mHandler, 1, inquiryId);

		initLayoutValue();
		
		IntentFilter mIntentFilter = new IntentFilter("com.lorderel.mbapp.intent.action.ACTION_REPLY_BROADCAST");
        registerReceiver(this.mReceiver, mIntentFilter);

	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			// first page of replies
			case MbAppConfig.GETREPLY_EVENT:
				Bundle bundle = message.getData();
				String replyListJson = bundle
						.getString("com.lorderel.mbapp.intent.extra.LIST_REPLY");

				System.out.println(replyListJson);
				// Replaces the list outright; a null or empty result hides the list view and shows
				// the empty-state text instead.
				replyMsgLists = JSONArray.parseArray(replyListJson, ReplyModel.class);

				if (replyMsgLists == null || replyMsgLists.size() <= 0) {
					replyMsgListView.setVisibility(View.GONE);
					mTViewNULL.setVisibility(View.VISIBLE);
				} else {
					replyMsgListView.setVisibility(View.VISIBLE);
					replyMsgAdapter.setResplyMsgList(replyMsgLists);
					mTViewNULL.setVisibility(View.GONE);
				}

				break;

			// next page of replies
			case MbAppConfig.GETREPLYMORE_EVENT:
				Bundle bundle1 = message.getData();
				List<ReplyModel> replyMsgLists_add = JSONArray.parseArray(bundle1
						.getString("com.lorderel.mbapp.intent.extra.LIST_REPLY"), ReplyModel.class);
				

				// Appends to the existing list, hands the whole list back to the adapter, tells
				// the list view that loading has completed, and only then counts the page as
				// loaded.
				replyMsgLists.addAll(replyMsgLists_add);

				replyMsgAdapter.setResplyMsgList(replyMsgLists);

				replyMsgListView.onLoadMoreComplete();
				pageIndex++;

				break;

			default:
				break;
			}
		}
	};

	@Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(this.mReceiver);
    }
    /**
     * Finds the reply whose inquiry id and sender both match, and the last match wins if several
     * match; str must be non-null because equals is called on it. The match is flagged as read
     * (is_read 1), and the adapter receives the list again even when nothing matched. An empty
     * list leaves everything unchanged.
     */
    public void updateList(String str, String from_user)
    {
    	if (replyMsgLists != null && replyMsgLists.size() > 0)
        {
    		ReplyModel item = null;
    		int j = 0;
            for (int i = 0;  i < replyMsgLists.size(); i++ )
            {
                if ((str.equals(replyMsgLists.get(i).getInquiry_id())) && (from_user.equals(replyMsgLists.get(i).getFrom_user())))
                {
                    item = replyMsgLists.get(i);
                    j = i;
                }
            }
            if (item != null)
            {
            	item.setIs_read(1);
            	replyMsgLists.set(j, item);
            }
            replyMsgAdapter.setResplyMsgList(replyMsgLists);
            
        }
        
        
    }

}
