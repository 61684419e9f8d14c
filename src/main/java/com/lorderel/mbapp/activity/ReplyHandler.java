/*
 * Handles the results of the chat's ProtocolUtils requests by message type. The first page
 * replaces message_pool, a further page is sorted and prepended, and a sent message is appended
 * locally with the user's id and the current time. Each case hands the updated pool to the
 * adapter.
 */
package com.lorderel.mbapp.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.bean.IMMessage;
import com.lorderel.mbapp.utils.MbAppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ReplyHandler extends Handler {
	final ChatActivity activity;

	ReplyHandler(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 下拉刷新 获取List<IMMessage>
		case MbAppConfig.GETREPLYDETAILMORE_EVENT: {
			// Parsed JSON can be null, which is treated as an empty page.
			String data2 = msg.getData().getString(
					"com.lorderel.mbapp.intent.extra.LIST_REPLYDETAIL");

			List<IMMessage> msgList = JSONArray.parseArray(data2,
					IMMessage.class);
			if (msgList == null) {
				msgList = new ArrayList<IMMessage>();
			}
			if (activity.message_pool == null) {
				activity.message_pool = new ArrayList<IMMessage>();
			}
			// Only the new page is sorted before it is inserted at index 0. The combined order
			// therefore relies on each new page belonging before the messages already loaded.
			Collections.sort(msgList, activity.msgComparator);
			activity.message_pool.addAll(0, msgList);

			activity.msgAdapter.refreshList(activity.message_pool);
			activity.listView.onRefreshComplete();
			// Restores the position saved by RefreshListener; this must follow refreshList, which
			// had just scrolled to the end.
			activity.listView.setSelectionFromTop(activity.index, activity.top);
			
			// Advanced only when a page arrives, so a refresh that gets no reply requests the same
			// page again.
			activity.pageIndex = activity.pageIndex + 1;

			break;
		}
		// 获取List<IMMessage>
		case MbAppConfig.GETREPLYDETAIL_EVENT: {
			String data = msg.getData().getString(
					"com.lorderel.mbapp.intent.extra.LIST_REPLYDETAIL");
			System.out.println(data);
			// Replaces the pool; the adapter keeps the old list until refreshList runs below.
			activity.message_pool = JSONArray.parseArray(data, IMMessage.class);
			if (activity.message_pool == null) {
				activity.message_pool = new ArrayList<IMMessage>();
			}
			Collections.sort(activity.message_pool, activity.msgComparator);
			
			activity.msgAdapter.refreshList(activity.message_pool);
			
			break;
		}
		// 发送消息完成
		case MbAppConfig.SENDMSG_EVENT: {
			String data = msg.getData().getString("com.lorderel.mbapp.intent.extra.SEND_REPLYMSG");

			IMMessage sendMessage = new IMMessage();
			sendMessage.setContent(data);
			sendMessage.setFrom_user(activity.userId);
			// Stamped in whole seconds, because the adapter multiplies start_time by 1000.
			sendMessage.setStart_time(System.currentTimeMillis() / 1000 + "");
			if (activity.message_pool == null) {
				activity.message_pool = new ArrayList<IMMessage>();
			}
			activity.message_pool.add(sendMessage);
			activity.msgAdapter.refreshList(activity.message_pool);
			break;
		}

		default:
			break;
		}
	}
}
