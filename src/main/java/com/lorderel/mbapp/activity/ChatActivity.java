/*
 * Drives the chat screen for one inquiry. onCreate reads the conversation keys from the launching
 * Intent and builds the views in init. It then asks ProtocolUtils for page 1 of the reply list and
 * marks the replies, and any offer, as read. Results come back through ReplyHandler, which
 * replaces or extends message_pool and pushes it into MessageListAdapter, while
 * ChatBroadcastReceiver appends pushed messages that match this inquiry and sender. The helper
 * listeners and handler read and write this activity's package-private fields directly, so
 * message_pool, pageIndex, index and top are state they all share.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.IMMessage;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.IMMsgComparator;
import com.lorderel.mbapp.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 */
public class ChatActivity extends Activity {

	/**
	 * from_type picks the head icon, the send target and whether the offer button shows.
	 * inquiry_id and from_user identify the conversation and filter incoming broadcasts.
	 */
	String from_type, from_user, inquiry_id, subject;
	private String from_user_name;
	private String no_read_offer;
	private String is_read;
	private String offer_id;

	private int status;

	Context mContext;

    private final String mPageName = "ChatActivity";

	private TextView tvProductTitle, tvSubject;
	private Button queryOffer;

	MessageListAdapter msgAdapter = null;

	EditText messageInput = null;
	Button messageSendBtn = null;

	// 聊天用户
	private String to_name;
	String userId;

	private int recordCount = 0;

	/**
	 * Holds the messages the list shows. ReplyHandler can swap in a new list object, and
	 * refreshList then points the adapter at it.
	 */
	List<IMMessage> message_pool = new ArrayList<IMMessage>();

	private ImageView iv_status;

	/**
	 * RefreshListener saves the first visible position and its pixel offset here before loading an
	 * older page. ReplyHandler restores them so the view does not jump when rows are inserted
	 * above.
	 */
	int index = 0, top = 0;

	View topView;

	private Button titleBack;

	PullToRefreshListView listView;

	/**
	 * Orders each loaded page before it is merged into message_pool.
	 */
	IMMsgComparator msgComparator;

	// 分页号
	int pageIndex = 1;

	/**
	 * Returns the live list, not a copy, so the adapter built in init shares it with later
	 * appends.
	 */
	protected List<IMMessage> getMessages() {
		return message_pool;
	}

	/**
	 * Looks up the views and wires their listeners; the adapter is built over the same list object
	 * that message_pool refers to at this point.
	 */
	private void init() {
		titleBack = (Button) findViewById(R.id.ib_title_back);
		titleBack.setOnClickListener(new BackClickListener(this));
		tvProductTitle = (TextView) findViewById(R.id.tv_title_product);
		tvSubject = (TextView) findViewById(R.id.tv_title_subject);
		tvProductTitle.setText(from_user_name);
		tvSubject.setText(subject);

		queryOffer = (Button) findViewById(R.id.queryOffer_history);

		listView = (PullToRefreshListView) findViewById(R.id.listview_chat_message);
		listView.setCacheColorHint(0);
		msgComparator = new IMMsgComparator();
		msgAdapter = new MessageListAdapter(this, this, getMessages(), listView);

		listView.setOnRefreshListener(new RefreshListener(this));

		LayoutInflater.from(mContext);
		listView.setAdapter(msgAdapter);

		messageInput = (EditText) findViewById(R.id.message_input);
		messageInput.addTextChangedListener(mTextWatcher);
		messageSendBtn = (Button) findViewById(R.id.message_input_sendbtn);
		messageSendBtn.setOnClickListener(new SendClickListener(this));
		// Starts disabled; InputTextWatcher enables it once the input is non-empty.
		messageSendBtn.setClickable(false);

		queryOffer.setOnClickListener(new OfferClickListener(this));
		
		// A from_type of "1" hides the offer history button but keeps its space, because it is set
		// INVISIBLE rather than GONE. Any other value, including null, shows the button.
		if ("1".equals(from_type)) {
			queryOffer.setVisibility(View.INVISIBLE);
		} else {
			queryOffer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_chat);

		Intent intent = getIntent();

		from_type = intent.getStringExtra("from_type");
		inquiry_id = intent.getStringExtra("inquiry_id");
		from_user = intent.getStringExtra("from_user");
		from_user_name = intent.getStringExtra("from_user_name");
		subject = intent.getStringExtra("subject");
		no_read_offer = intent.getStringExtra("no_read_offer");
		is_read = intent.getStringExtra("is_read");
		offer_id = intent.getStringExtra("offer_id");
		// status falls back to 0 when the extra is absent.
		status = intent.getIntExtra("status", 0);

		// The adapter compares userId with each message's sender to decide which bubble the
		// message is drawn in.
		userId = MbApplication.getInstance().getLordeRelUser().getUser_id();
		mContext = this;
		// init runs before the requests below, so the adapter and list exist when ReplyHandler
		// receives a result.
		init();

		// 获取List<ReplayDetail>
		ProtocolUtils.getReplyDetailList(this, mHandler, 1, inquiry_id,
				from_user);
		System.out.println("inquiry_id==" + inquiry_id);
		System.out.println("from_user==" + from_user);
		System.out.println("is_read==" + is_read);

		// 当前询盘未读状态,发送广播
		if ("0".equals(is_read)) {
			// Only an unread inquiry ("0") triggers this broadcast, which carries inquiry_id and
			// from_user.
			Intent intentBroadcast = new Intent();
			intentBroadcast
					.setAction("com.lorderel.mbapp.intent.action.ACTION_REPLY_BROADCAST");
			intentBroadcast.putExtra("inquiry_id", inquiry_id);
			intentBroadcast.putExtra("from_user", from_user);
			ChatActivity.this.sendBroadcast(intentBroadcast);
		}
		// The read flag is requested every time the screen opens, whatever is_read holds.
		ProtocolUtils.replyRead(this, mHandler, inquiry_id, from_user);
		// offer已读
		if (offer_id != null && offer_id.length() > 0) {
			ProtocolUtils.offerRead(this, mHandler, inquiry_id, offer_id);
		}

		IntentFilter intentFilter = new IntentFilter(
				"com.lorderel.mbapp.intent.action.ACTION_CHAT_BROADCAST");
		// Registered here and unregistered in onDestroy, so pushed messages are handled only while
		// this activity exists.
		this.registerReceiver(mReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pushes the pool again when the screen returns to the foreground, and skips a null or
		// empty pool.
		if (message_pool != null && message_pool.size() > 0) {
			msgAdapter.refreshList(getMessages());
		}
	}

	/**
	 * Ignores null or empty lists, so this method can never clear the display.
	 */
	protected void refreshMessage(List<IMMessage> msgList) {

		if (msgList != null && msgList.size() > 0) {

			msgAdapter.refreshList(msgList);

		}
	}

    /**
     * Receives the results of the ProtocolUtils requests made from this screen. It is created with
     * the activity, on the thread that builds it.
     */
    Handler mHandler = new ReplyHandler(this);

	/**
	 * 文本发送，文本改变事件监听器
	 */
	TextWatcher mTextWatcher = new InputTextWatcher(this);

	private BroadcastReceiver mReceiver = new ChatBroadcastReceiver(this);

}
