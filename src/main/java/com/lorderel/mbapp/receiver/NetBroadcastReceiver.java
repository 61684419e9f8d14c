package com.lorderel.mbapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * 网络状态变化的广播接收器：收到 CONNECTIVITY_ACTION 时通知 mListeners 中的每个监听者
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

	/**
	 * 网络变化的监听者；需要的界面自行加入
	 */
	public static ArrayList<netEventHandler> mListeners = new ArrayList<netEventHandler>();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			// A copy is walked, so a listener may add or remove listeners while being notified.
			for (netEventHandler handler : new ArrayList<netEventHandler>(mListeners)) {
				handler.onNetChange();
			}
		}
	}

	public interface netEventHandler {
		public void onNetChange();
	}
}
