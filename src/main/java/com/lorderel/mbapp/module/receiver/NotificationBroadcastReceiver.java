/*
 * Removes notification id 1 from the status bar when a broadcast with the action
 * "notification_cancelled" arrives, and ignores every other action.
 */
package com.lorderel.mbapp.module.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 推送通知被删除时收到 "notification_cancelled"：把该通知（id 1）从状态栏撤下
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("notification_cancelled".equals(intent.getAction())) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// cancel(1) removes only an untagged notification posted with id 1; other ids are left
			// alone.
			manager.cancel(1);
		}
	}
}
