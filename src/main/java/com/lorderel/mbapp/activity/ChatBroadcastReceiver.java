/*
 * Appends chat messages delivered by an app broadcast to the open conversation. A message is added
 * only when the JSON payload's inquiry_id and store_id equal this screen's inquiry_id and
 * from_user; all others are dropped.
 */
package com.lorderel.mbapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lorderel.mbapp.bean.IMMessage;

class ChatBroadcastReceiver extends BroadcastReceiver {
	final ChatActivity activity;

	ChatBroadcastReceiver(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if ("com.lorderel.mbapp.intent.action.ACTION_CHAT_BROADCAST"
				.equals(intent.getAction())) {
			String msg = intent.getStringExtra("message");

			// Missing or empty message extras are ignored before any parsing.
			if (msg != null && msg.length() > 0) {
				JSONObject jsonMsg = JSONObject.parseObject(msg);

				String store_id = jsonMsg.getString("store_id");
				String inquiry_id = jsonMsg.getString("inquiry_id");
				String content = jsonMsg.getString("content");

				// store_id must equal from_user, so only messages from the other party of this
				// chat are added.
				if (activity.inquiry_id.equals(inquiry_id)
						&& activity.from_user.equals(store_id)) {
					IMMessage sendMessage = new IMMessage();
					sendMessage.setContent(content);
					sendMessage.setFrom_user(store_id);
					// The time is stamped locally in whole seconds, because the adapter multiplies
					// start_time by 1000 before formatting it.
					sendMessage.setStart_time(System.currentTimeMillis() / 1000
							+ "");
					activity.message_pool.add(sendMessage);
					activity.msgAdapter.refreshList(activity.message_pool);
				}
			}
		}
	}
}
