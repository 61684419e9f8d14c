/*
 * Lists the stored messages of one type for the logged-in user and opens the matching detail or
 * settings screen when a row is tapped. The type comes from the "msgType" intent extra and drives
 * the title, the click routing and the analytics events. prepareData reads the messages from
 * DbService and switches between the list and the empty text; it runs once in onCreate and again
 * on each NewMsgEvent. onCreate must find the views and create the adapter before prepareData
 * runs, and it registers with EventBus, which onDestroy undoes.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.inquiry.customer.view.impl.CustomerInquiryDetailActivity;
import com.lorderel.mbapp.module.inquiry.me.view.impl.MyInquiryDetailActivity;
import com.lorderel.mbapp.module.personal.view.adapter.MsgDetailListAdapter;
import com.lorderel.mbapp.module.setting.view.impl.PersonalDataSettingActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情列表
 */
public class MsgDetailListActivity extends AppCompatActivity implements
		View.OnClickListener {

	/**
	 * 消息类型---1:询盘; 2:系统; 3:新闻
	 */
	String msgType;

	Context mContext;

	private TextView mTViewNULL;

	private ListView msgDetailListView;
	private MsgDetailListAdapter msgDetailAdapter;
	private List<SysMessage> msgDetailLists;
	private SysMessage orderMsg;
	private String msgDetaillist, filter, list_filter;

	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	private final String mPageName = "MsgDetailListActivity";

	private void prepareData() {
		LoginInfo mLordeRelUser = MbApplication.getInstance().getLordeRelUser();

		// Reads the messages for msgType and the current user's id, so it relies on
		// getLordeRelUser returning a user.
		msgDetailLists = DbService.getInstance(mContext).loadSysMessage(
				msgType, mLordeRelUser.getUser_id());
		// A null or empty result hides the list and shows the empty text without handing anything
		// to the adapter.
		if (msgDetailLists != null && msgDetailLists.size() > 0) {
			msgDetailListView.setVisibility(View.VISIBLE);
			msgDetailAdapter.setSysMessageList(msgDetailLists);
			mTViewNULL.setVisibility(View.GONE);
		} else {
			msgDetailListView.setVisibility(View.GONE);
			mTViewNULL.setVisibility(View.VISIBLE);
		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		// 透明状态栏
		Window win = getWindow();
		// Only the translucent status bar bit is set or cleared; other window flags are kept.
		// setActionBar calls this only on API 19 or later.
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	public void initClickListener() {

		msgDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = null;
				// News messages open NewsMsgDetailActivity with the message's id and url.
				if ("3".equals(msgType)) { // 新闻消息
					MobclickAgentEvents.actionEvent(mContext, "newsmsg", "item");
					SysMessage message = (SysMessage) parent
							.getItemAtPosition(position);
					intent = new Intent(MsgDetailListActivity.this,
							NewsMsgDetailActivity.class);
					intent.putExtra("msgId", message.getId());
					intent.putExtra("msgUrl", message.getUrl());
					startActivity(intent);
				} else if ("2".equals(msgType)) { // 系统消息
					SysMessage message = (SysMessage) parent
							.getItemAtPosition(position);
					intent = new Intent();

					String cate = message.getCate_name();

					// System messages pick a settings screen by category: 1, 2 and 5 to 8 open
					// PersonalDataSettingActivity, while 3 and 4 open AccountSetActivity.
					if ("1".equals(cate) || "2".equals(cate)) {
						intent = new Intent(mContext,
								PersonalDataSettingActivity.class);
					} else if ("3".equals(cate) || "4".equals(cate)) {
						intent = new Intent(mContext, AccountSetActivity.class);
					} else if ("5".equals(cate) || "6".equals(cate)
							|| "7".equals(cate) || "8".equals(cate)) {
						intent = new Intent(mContext,
								PersonalDataSettingActivity.class);
					}

					// The plain Intent created above has no component, so an unmatched category
					// such as "9" starts nothing.
					if (intent.getComponent() != null) {
						startActivity(intent);
					}

				} else if ("1".equals(msgType)) { // 询盘消息
					MobclickAgentEvents.actionEvent(mContext, "inquirymsg",
							"item");
					SysMessage message = (SysMessage) parent
							.getItemAtPosition(position);
					intent = new Intent();
					String cate = message.getCate_name();
					String inquiryId = message.getMsgId();

					// Inquiry messages open a detail screen by category: 1 to 4 open the user's
					// own inquiry and 5 to 10 a customer inquiry. Both pass the message's msgId as
					// inquiry_id.
					if ("1".equals(cate) || "2".equals(cate) || "3".equals(cate) || "4".equals(cate)) { // 我的询盘详情
						intent = new Intent(mContext,
								MyInquiryDetailActivity.class);
						intent.putExtra("inquiry_id", inquiryId);
					} else if ("5".equals(cate) || "6".equals(cate) || "7".equals(cate) || "8".equals(cate)
                             || "9".equals(cate) || "10".equals(cate)) { // 客户询盘详情
						intent = new Intent(mContext,
								CustomerInquiryDetailActivity.class);
						intent.putExtra("inquiry_id", inquiryId);
					}

					// Categories outside 1 to 10 leave the component null, so no screen opens.
					if (intent.getComponent() != null) {
						startActivity(intent);
					}

				}

			}
		});

	}

	public void initLayout() {
		msgDetailListView = (ListView) findViewById(R.id.msg_detail_lv);
		mTViewNULL = (TextView) findViewById(R.id.result_null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_head_left:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_detail);

		mContext = this;
		// msgType is read before setActionBar, which uses it to pick the title.
		msgType = getIntent().getStringExtra("msgType");
		setActionBar();
		initLayout();
		initClickListener();

		// The adapter must exist and be set on the list before prepareData hands it the messages.
		msgDetailLists = new ArrayList<SysMessage>();
		msgDetailAdapter = new MsgDetailListAdapter(this);
		msgDetailListView.setAdapter(msgDetailAdapter);
		prepareData();

		// Registered last, so onEventMainThread only runs once the list is ready; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_msg_detail, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	/**
	 * 收到新消息事件时刷新列表
	 */
	public void onEventMainThread(NewMsgEvent event) {
		// Reloads from the database rather than patching the list, so newly stored messages of
		// this type appear. EventBus calls this on the main thread for each posted NewMsgEvent.
		prepareData();
		msgDetailAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				// Only news and inquiry messages log a back event; type "2" logs nothing before
				// finishing.
				if ("3".equals(msgType)) {
					MobclickAgentEvents.actionEvent(MsgDetailListActivity.this,
							"newsmsg", "back");
				} else if ("2".equals(msgType)) {

				} else if ("1".equals(msgType)) {
					MobclickAgentEvents.actionEvent(MsgDetailListActivity.this,
							"inquirymsg", "back");
				}
				finish();
				break;
			case R.id.msg_set:
				if ("3".equals(msgType)) {
					MobclickAgentEvents.actionEvent(MsgDetailListActivity.this,
							"newsmsg", "set");
				} else if ("2".equals(msgType)) {

				} else if ("1".equals(msgType)) {
					MobclickAgentEvents.actionEvent(MsgDetailListActivity.this,
							"inquirymsg", "set");
				}
				// Opens MsgSetActivity for every message type; only the analytics event differs.
				startActivity(new Intent(MsgDetailListActivity.this,
						MsgSetActivity.class));
				break;
		}
		// Both handled items still return the superclass result.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the current list on return, for example from a detail screen, without reloading
		// it from the database.
		msgDetailAdapter.notifyDataSetChanged();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	/**
	 * 设置状态栏颜色和标题栏
	 */
	public void setActionBar() {
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.appColorPrimary);
		}
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setDisplayShowTitleEnabled(true);
		// An unknown or missing msgType leaves the title empty.
		String msgTypeName = "";
		if ("3".equals(msgType)) {
			msgTypeName = getString(R.string.msg_text_bulletins);
		} else if ("2".equals(msgType)) {
			msgTypeName = getString(R.string.msg_text_orders);
		} else if ("1".equals(msgType)) {
			msgTypeName = getString(R.string.msg_text_inquiry);
		}
		actionbar.setTitle(msgTypeName);
	}
}
