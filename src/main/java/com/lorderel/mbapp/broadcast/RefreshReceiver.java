/*
 * Forwards every received broadcast to the one listener given to setListener, so a listener must
 * be set before any broadcast arrives.
 */
package com.lorderel.mbapp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshReceiver extends BroadcastReceiver {
	private RefreshListener listener;
	public interface RefreshListener {
		public void onRefresh();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		listener.onRefresh();
	}

	public void setListener(RefreshListener listener) {
		this.listener = listener;
	}
}
