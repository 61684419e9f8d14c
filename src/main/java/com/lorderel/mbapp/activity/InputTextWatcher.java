/*
 * Enables the send button and switches it to the active drawable whenever the input holds text.
 * When the input is emptied, it disables the button and applies the inactive drawable.
 */
package com.lorderel.mbapp.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorderel.mbapp.R;

class InputTextWatcher implements TextWatcher {
	final ChatActivity activity;

	InputTextWatcher(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String content = s.toString();

		// This runs on every change, so clearing the field after a send also disables the button.
		if (content != null && content.length() > 0) {
			activity.messageSendBtn.setClickable(true);
			activity.messageSendBtn.setBackgroundResource(R.drawable.btn_circular_sure);
		} else {
			activity.messageSendBtn.setClickable(false);
			activity.messageSendBtn
					.setBackgroundResource(R.drawable.btn_circular_sure_no);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
