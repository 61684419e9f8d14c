/*
 * Handles JPush broadcasts: onReceive logs each action with its extras and, for a custom message
 * while the stored login flag is "1", hands the bundle to processCustomMessage. That method
 * unwraps a two-level JSON envelope and saves a SysMessage for the logged-in user, with a category
 * chosen by the inner integer type. It then posts two EventBus events and, when the matching
 * message setting allows, calls noticeMessage. noticeMessage shows one status-bar notification
 * under the fixed id 1, so each push replaces the previous one. Tapping it opens a screen chosen
 * by type and subType, and dismissing it broadcasts to NotificationBroadcastReceiver.
 */
package com.lorderel.mbapp.module.receiver;

import de.greenrobot.event.EventBus;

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
import com.lorderel.mbapp.bean.SystemMsg;
import com.lorderel.mbapp.common.utils.DateTimeUtil;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.MsgSetInfo;
import com.lorderel.mbapp.entity.NewsInfo;
import com.lorderel.mbapp.entity.SystemMsgNews;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgReceiveEvent;
import com.lorderel.mbapp.module.inquiry.customer.view.impl.CustomerInquiryDetailActivity;
import com.lorderel.mbapp.module.inquiry.me.view.impl.MyInquiryDetailActivity;
import com.lorderel.mbapp.module.personal.view.activity.AccountSetActivity;
import com.lorderel.mbapp.module.personal.view.activity.NewsMsgDetailActivity;
import com.lorderel.mbapp.module.setting.view.impl.PersonalDataSettingActivity;

/**
 * 自定义接收器
 */
public class LordeRelReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";


	/**
	 * Callers pass type "1" for inner type 10, "2" for 11 and "3" for 12, and pass the message's
	 * own type string as subType; url is read only on the type "3" route.
	 */
	private void noticeMessage(Context context, String title, String content,String type,String id, String url,String subType) {


		MsgSetInfo msgSetInfo = MbApplication.getInstance().getMsgSetInfo();
		String msgStart = PreferencesUtils.getMsgStart(context);
		String msgEnd = PreferencesUtils.getMsgEnd(context);
		// The window test compares strings character by character, so "09" lies between "08" and
		// "22", but "9" sorts after "22" and falls outside.
		String str2=DateTimeUtil.getCurrentHour();

		//未开启消息时段设置，或当前时间处于设置的时段内时才提示
		if(msgSetInfo==null || !"1".equals(msgSetInfo.getMsgrecive())
				|| str2.compareTo(msgStart)>=0 && str2.compareTo(msgEnd)<=0){
				//状态栏提示有新的通知，点击查看消息详情。
				//在弹出框页面上的单击事件（PendingIntent）
				//在通知条目上的左右滑动事件（PendingIntent）
				//获取状态通知栏管理
				NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				//取消ID为1的通知
				manager.cancel(1);
				long when = System.currentTimeMillis();
				//定义一个notification
				final Notification.Builder builder = new Notification.Builder(context);
				//设置启动的程序界面
				Intent intent = new Intent();
				// When no branch matches, for example type "1" with subType "9", the notification
				// keeps the blank Intent above, which has no target component.
				if("1".equals(type)){//客户关怀
					if("1".equals(subType)|| "2".equals(subType)){
						intent = new Intent(context, PersonalDataSettingActivity.class);
					}else if("3".equals(subType) || "4".equals(subType)){
						intent = new Intent(context, AccountSetActivity.class);
					}else if("5".equals(subType) ||"6".equals(subType)
							||"7".equals(subType)||"8".equals(subType)){
						intent = new Intent(context, PersonalDataSettingActivity.class);
					}
				}else if("2".equals(type)){//互动提醒
					if("1".equals(subType) ||"2".equals(subType)
							||"3".equals(subType) ||"4".equals(subType)){
						// Subtypes 1 to 4 open MyInquiryDetailActivity and 5 to 10 open
						// CustomerInquiryDetailActivity; both get the message id under
						// "inquiry_id".
						intent = new Intent(context, MyInquiryDetailActivity.class);
						intent.putExtra("inquiry_id",id);
					}else if("5".equals(subType) ||"6".equals(subType)
							||"7".equals(subType) ||"8".equals(subType)
							||"9".equals(subType) ||"10".equals(subType)){
						intent = new Intent(context, CustomerInquiryDetailActivity.class);
						intent.putExtra("inquiry_id",id);
					}
				}else if("3".equals(type)){//动态消息
					// News messages take no subType check and carry both the id and the url.
					intent = new Intent(context, NewsMsgDetailActivity.class);
					intent.putExtra("msgId",id);
					intent.putExtra("msgUrl",url);
				}
				//将Intent转换为PendingIntent
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				// The content PendingIntent above always uses request code 0 with
				// FLAG_UPDATE_CURRENT, so a newer notification overwrites the extras of the same
				// pending activity intent; this second intent sends the "notification_cancelled"
				// action to NotificationBroadcastReceiver when the notification is deleted.
				Intent intent2 = new Intent(  );
				intent2.setClass(context, NotificationBroadcastReceiver.class);
				intent2.setAction("notification_cancelled");

				PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 0, intent2, 0);

				// setOngoing keeps the notification from being swiped away, and setAutoCancel
				// removes it once the user taps it.
				Notification notification = builder.setAutoCancel(true)
						.setContentTitle(title)
						.setContentText(content)
						.setContentIntent(pendingIntent) // 设置PendingIntent
						.setDeleteIntent(pendingIntent2)
						.setSmallIcon(R.drawable.mb_app)
						.setWhen(when)
						.setOngoing(true)
						.build(); // 将构建的Notification对象返回
				//发出状态栏通知
				manager.notify(1, notification);
		}

	}





	//打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Each value is read with the getter for its known type: the notification id as int, the
		// connection flag as boolean, and every other key as a String.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else {
				sb.append("\nkey:" + key + ", value:"+bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Expects a JSON message whose "done" is "true" and whose "retval" is a nested JSON string
	 * with an integer "type" and a "data" payload. The catch below logs any failure, so a bad
	 * payload drops the message with a log entry.
	 */
	private void processCustomMessage(Context context, Bundle bundle) {

		// A null settings object lets all three categories below show a notification.
		MsgSetInfo msgSetInfo = MbApplication.getInstance().getMsgSetInfo();

	     	String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		if(message!=null){
			// A null or empty message is skipped without logging.
			int len = message.length();

			try{
				if(len>0){
					// Expected shape, for example
					// {"done":"true","retval":"{\"type\":11,\"data\":{...}}"}; retval is read as a
					// string and parsed a second time.
					JSONObject object = JSONObject.parseObject(message) ;
					String done = object.getString("done");
					if("true".equals(done)){
						String retval = object.getString("retval");
						if(retval!=null && retval.length()>0){
							JSONObject retObj = JSONObject.parseObject(retval);
							// If "type" is absent, unboxing the null Integer throws, and the catch
							// below drops the message.
							int type = retObj.getInteger("type");
							String data = retObj.getString("data");


							// dataId stays "" when the type is not 10, 11 or 12 or when no user is
							// logged in, yet both events below are still posted.
							String dataId = "";

							switch(type){
								// A system message is stored with category "2" and routed as
								// notification type "1", gated by msgactivity.
								case 10://系统消息
									LoginInfo loginInfo = MbApplication.getInstance().getLordeRelUser();
									if(loginInfo!=null){
										SystemMsg systemMsg = JSON.parseObject(data, SystemMsg.class);

										SysMessage sysMessage = new SysMessage();
										dataId = systemMsg.getId();
										sysMessage.setMsgId(systemMsg.getId());
										sysMessage.setIsread(false);
										sysMessage.setCate_name(systemMsg.getType());
										sysMessage.setType("2");
										sysMessage.setTime(systemMsg.getTime());
										sysMessage.setTitle(systemMsg.getTitle());
										sysMessage.setContent(systemMsg.getContent());
										sysMessage.setUserId(loginInfo.getUser_id());

										DbService.getInstance(context).saveSysMessage(sysMessage);

										if(msgSetInfo==null || "1".equals(msgSetInfo.getMsgactivity())){
											noticeMessage(context,systemMsg.getTitle(),systemMsg.getContent(),"1", systemMsg.getId(), "0",systemMsg.getType());
										}

									}
									break;
								// An inquiry reuses the row already stored for this message id and
								// user when one exists, refreshes its fields and marks it unread
								// again; it is stored as "1" and gated by msginquire.
								case 11://客户询盘
									LoginInfo loginInfo1 = MbApplication.getInstance().getLordeRelUser();
									if(loginInfo1!=null){
										SystemMsg systemMsg = JSON.parseObject(data, SystemMsg.class);

										SysMessage sysMessage = DbService.getInstance(context).loadSysMessageById(systemMsg.getId(),loginInfo1.getUser_id());
										if(sysMessage==null){
											sysMessage = new SysMessage();
										}
										dataId = systemMsg.getId();
										sysMessage.setMsgId(systemMsg.getId());
										sysMessage.setIsread(false);
										sysMessage.setCate_name(systemMsg.getType());
										sysMessage.setType("1");
										sysMessage.setTime(systemMsg.getTime());
										sysMessage.setTitle(systemMsg.getTitle());
										sysMessage.setContent(systemMsg.getContent());
										sysMessage.setUserId(loginInfo1.getUser_id());

										DbService.getInstance(context).saveSysMessage(sysMessage);

										if(msgSetInfo==null || "1".equals(msgSetInfo.getMsginquire())){
											noticeMessage(context,systemMsg.getTitle(),systemMsg.getContent(),"2", systemMsg.getId(), "0",systemMsg.getType());
										}
									}
									break;
								// For news, the url comes from the nested data object and stays ""
								// when that object is absent; the row is stored as "3" and gated
								// by msgconsult, with subType "0".
								case 12://资讯动态推送
									LoginInfo loginInfo2 = MbApplication.getInstance().getLordeRelUser();
									if(loginInfo2!=null){
										SystemMsgNews msgNews = JSON.parseObject(data, SystemMsgNews.class);

										NewsInfo info = msgNews.getData();
										String url = "";
										if(info!=null){
											url = info.getUrl();
										}

										SysMessage sysMessage = new SysMessage();
										dataId = msgNews.getId();
										sysMessage.setMsgId(msgNews.getId());
										sysMessage.setIsread(false);
										sysMessage.setCate_name(msgNews.getType());
										sysMessage.setType("3");
										sysMessage.setTime(msgNews.getTime());
										sysMessage.setTitle(msgNews.getTitle());
										sysMessage.setContent(msgNews.getContent());
										sysMessage.setUrl(url);
										sysMessage.setUserId(loginInfo2.getUser_id());

										DbService.getInstance(context).saveSysMessage(sysMessage);
										if(msgSetInfo==null || "1".equals(msgSetInfo.getMsgconsult())){
											noticeMessage(context,msgNews.getTitle(),msgNews.getContent(),"3", msgNews.getId(), url,"0");

										}

									}
									break;
							}
							// These events fire after every envelope whose done is "true" and
							// whose retval is non-empty, whichever branch of the switch ran.
							EventBus.getDefault().post(new NewMsgEvent());
							EventBus.getDefault().post(new NewMsgReceiveEvent(dataId));

						}

					}

				}
			}catch(Exception e){
				// Any parse or database exception in the steps above ends here, so the events are
				// not posted for that message.
				Log.e(TAG, "[MyReceiver] processCustomMessage failed", e);
			}
		}

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			        
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// Custom messages are processed only while the login preference equals "1"; otherwise
			// they are only logged.
			if(PreferencesUtils.getLogin(context)!=null && PreferencesUtils.getLogin(context).equals("1")){
				processCustomMessage(context, bundle);
			}
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
	     	
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
	     	
	    }else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// The connection state is read from the intent extra and defaults to false when it is
			// missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
	    	Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
}
