/*
 * Sends the typed text through ProtocolUtils and clears the input. The message reaches the list
 * only when ReplyHandler receives the send result.
 */
package com.lorderel.mbapp.activity;

import android.view.View;
import android.widget.Toast;

import com.lorderel.mbapp.protocol.ProtocolUtils;

class SendClickListener implements View.OnClickListener {
	final ChatActivity activity;

	SendClickListener(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void onClick(View view) {
		// 输入的内容
		String messageToSend = activity.messageInput.getText().toString();

		if ("".equals(messageToSend)) {
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		} else {

			// 发送消息
			if ("2".equals(activity.from_type)) {
				ProtocolUtils.sendMessage(activity, activity.mHandler, messageToSend,
						activity.inquiry_id, activity.subject,
						activity.from_user);
			} else {
				ProtocolUtils.sendMessage(activity, activity.mHandler, messageToSend,
						activity.inquiry_id, activity.subject, activity.userId);
			}
			try {
				// Clearing the field also disables the send button through InputTextWatcher.
				activity.messageInput.setText("");
			} catch (Exception e) {
				activity.messageInput.setText(messageToSend);
			}
		}
	}
}
