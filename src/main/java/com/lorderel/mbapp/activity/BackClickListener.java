/*
 * Closes the chat screen when the back button is clicked, by finishing the owning ChatActivity.
 */
package com.lorderel.mbapp.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ChatActivity activity;

	BackClickListener(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
