/*
 * Receives push broadcasts from the JPush SDK, logs each one, and acts only on custom messages. A
 * custom message is JSON whose "done" must be "true" and whose "retval" holds a nested JSON with
 * an integer "type" and a "data" string. Type 1 is stored as a system message, and type 2 is
 * forwarded as a chat broadcast limited to this package. Types 3 to 5 are stored for the logged-in
 * user, shown as a notification and announced by a new-or-read broadcast. Every notification uses
 * id 1, so a newer one replaces the older.
 */
package com.lorderel.mbapp.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.ComProductDetailActivity;
import com.lorderel.mbapp.activity.InquiryOrderDetailActivity;
import com.lorderel.mbapp.activity.OrderDetailActivity;
import com.lorderel.mbapp.bean.InquireMsg;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.bean.OrderMsg;
import com.lorderel.mbapp.bean.ProductMsg;
import com.lorderel.mbapp.bean.SystemMsg;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;

/**
 * 自定义接收器
 */
public class LordeRelReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	/**
	 * Callers in this class pass only "3", "4" or "5" as type, which pick the product, order or
	 * inquiry detail screen; connectId becomes that screen's id extra.
	 */
	private void noticeMessage(Context context, String title, String content,
			String type, String connectId,String isLimit) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Cancelling id 1 and then notifying with the same id keeps at most one of these
		// notifications visible at a time.
		mNotificationManager.cancel(1);
		CharSequence from = title;
		CharSequence message = content;

		long when = System.currentTimeMillis();
		// This constructor sets the small icon, the ticker text and the timestamp.
		Notification notification = new Notification(R.drawable.ic_launcher,
				title, when);

		Intent notificationIntent = null;
		if ("3".equals(type)) {
			notificationIntent = new Intent(context,
					ComProductDetailActivity.class);
			notificationIntent.putExtra("product_id", connectId);

			// Request code 0 with FLAG_UPDATE_CURRENT means a later notification for the same
			// activity overwrites the extras of the pending intent already issued.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			setLatestEventInfo(notification, from, message, contentIntent);
		} else if ("4".equals(type)) {
			notificationIntent = new Intent(context,
					OrderDetailActivity.class);
			notificationIntent.putExtra("orderId", connectId);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			setLatestEventInfo(notification, from, message, contentIntent);
			
		} else if ("5".equals(type)) {
			notificationIntent = new Intent(context,
					InquiryOrderDetailActivity.class);
			notificationIntent.putExtra("inquiry_id", connectId);
			
			// isLimit "1" gives the int extra type 1, and anything else, including null, gives 0.
			if("1".equals(isLimit)){
				notificationIntent.putExtra("type",1);
			}else{
				notificationIntent.putExtra("type",0);
			}
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			setLatestEventInfo(notification, from, message, contentIntent);
		}

		// Removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		mNotificationManager.notify(1, notification);
	}

	/**
	 * What Notification.setLatestEventInfo did before the platform dropped it (API 23): the tap
	 * target and the texts shown.
	 */
	private static void setLatestEventInfo(Notification notification, CharSequence title,
			CharSequence text, PendingIntent contentIntent) {
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		notification.contentIntent = contentIntent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG,
				"[MyReceiver] onReceive - " + intent.getAction()
						+ ", extras: " + printBundle(bundle));

		// Only ACTION_MESSAGE_RECEIVED leads to processing; every other action is only logged.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 接收Registration Id : "
							+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Read from the intent rather than the bundle, defaulting to false when the extra is
			// absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	// Stores pushed messages, shows notifications and broadcasts updates by message type
	private void processCustomMessage(Context context, Bundle bundle) {
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		// An absent or empty message is ignored.
		if(null != message && message.length() > 0) {
			JSONObject messages = JSONObject.parseObject(message);
			String done = messages.getString("done");
			// Only an envelope with "done" = "true" and a non-empty "retval" is dispatched;
			// anything else is dropped without a log.
			if("true".equals(done)) {
				String retval = messages.getString("retval");
				if(null != retval && retval.length() > 0) {
					JSONObject  json = JSONObject.parseObject(retval);
					// Type values outside 1 to 5 match no case and do nothing.
					int type = json.getInteger("type");
					String dataStr = json.getString("data");
					switch(type) {
					case 1: {
						SystemMsg systemMsg = JSON.parseObject(dataStr, SystemMsg.class);
						
						// Type 1 is saved without a user id and without a notification, unlike
						// types 3 to 5.
						SysMessage objective = new SysMessage();
						objective.setMsgId((systemMsg.getId()));
						objective.setIsread(false);
						objective.setCate_name(systemMsg.getCate_name());
						objective.setType(systemMsg.getCate_id());
						objective.setTime(systemMsg.getTime());
						objective.setTitle(systemMsg.getTitle());
						
						String url = systemMsg.getContent();
						if(url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
							url = "http://" + url;
						}
						objective.setContent(url);

						DbService.getInstance(context).saveSysMessage(objective);
		            	// Sent after the save; the intent carries no extras, so receivers have to
		            	// reload the stored messages themselves.
		            	Intent i = new Intent();
		            	i.setAction("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST");
		            	context.sendBroadcast(i);
						break;
					}
					case 2:
						Intent intent = new Intent();
						intent.setAction("com.lorderel.mbapp.intent.action.ACTION_CHAT_BROADCAST");
						// setPackage limits delivery to receivers in this app, and the data string
						// is passed on unparsed under "message".
						intent.setPackage(context.getPackageName());
						intent.putExtra("message", dataStr);
						context.sendBroadcast(intent);
						break;
					case 3:
						// Types 3 to 5 need a logged-in user; without one, the message is neither
						// stored nor notified.
						LordeRelUser mbuser = MbApplication.getInstance().getLordeRelUser();
						if(mbuser != null){
							ProductMsg productMsg = JSON.parseObject(dataStr, ProductMsg.class);
							SysMessage obj = new SysMessage();
							obj.setMsgId((productMsg.getProduct_id()));
							obj.setIsread(false);
							obj.setCate_name(productMsg.getTitle());
							// Product messages are stored with type "1", while the notification
							// below uses "3" to open the product screen.
							obj.setType("1");
							obj.setTime(productMsg.getAdd_time());
							obj.setTitle(productMsg.getContent());
							obj.setContent(productMsg.getContent());
							obj.setUrl(productMsg.getImg_url());
							obj.setProductName(productMsg.getName());
							obj.setProductId(productMsg.getProduct_id());
							obj.setProductPrice(productMsg.getGoods_price());
							obj.setUserId(mbuser.getUser_id());

							DbService.getInstance(context).saveSysMessage(obj);
							// The "0" passed as isLimit has no effect, because only type "5" reads
							// it.
							noticeMessage(context, productMsg.getTitle(),productMsg.getContent(),"3",productMsg.getProduct_id(),"0");
							Intent i = new Intent();
			            	i.setAction("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST");
			            	context.sendBroadcast(i);
		            	}
		            	break;
					case 4:
						mbuser = MbApplication.getInstance().getLordeRelUser();
						if(mbuser != null){
							OrderMsg orderMsg = JSON.parseObject(dataStr, OrderMsg.class);
							SysMessage obj = new SysMessage();
							obj.setMsgId((orderMsg.getOrder_id()));
							obj.setIsread(false);
							obj.setCate_name(orderMsg.getTitle());
							// Order messages keep "4" both as the stored type and as the
							// notification routing type.
							obj.setType("4");
							obj.setTime(orderMsg.getAdd_time());
							obj.setTitle(orderMsg.getContent());
							obj.setContent(orderMsg.getContent());
							obj.setUserId(mbuser.getUser_id());

							DbService.getInstance(context).saveSysMessage(obj);
							noticeMessage(context, orderMsg.getTitle(),orderMsg.getContent(),"4",orderMsg.getOrder_id(),"0");
							Intent i = new Intent();
			            	i.setAction("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST");
			            	context.sendBroadcast(i);
		            	}
		            	break;
					case 5:
						mbuser = MbApplication.getInstance().getLordeRelUser();
						if(mbuser != null){
							InquireMsg orderMsg = JSON.parseObject(dataStr, InquireMsg.class);
							SysMessage obj = new SysMessage();
							obj.setMsgId((orderMsg.getInquiry_id()));
							obj.setIsread(false);
							obj.setCate_name(orderMsg.getTitle());
							obj.setType("5");
							obj.setTime(orderMsg.getTime());
							// For inquiries the content column holds the message's type field, and
							// the same value goes to noticeMessage as isLimit, so "1" opens the
							// inquiry detail with type 1.
							obj.setTitle(orderMsg.getContent());
							obj.setContent(orderMsg.getType());
							obj.setUserId(mbuser.getUser_id());

							DbService.getInstance(context).saveSysMessage(obj);
							noticeMessage(context, orderMsg.getTitle(),orderMsg.getContent(),"5",orderMsg.getInquiry_id(),orderMsg.getType());
							Intent i = new Intent();
			            	i.setAction("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST");
			            	context.sendBroadcast(i);
		            	}
		            	break;
					}
				}
			}
		}
	}
}
