/*
 * Reports whether the device has an active network that is connected, through ConnectivityManager.
 */
package com.lorderel.mbapp.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 系统信息工具类
 */
public class SystemUtils {

	/**
	 * 是否有已连接的网络
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network yields null info, which counts as not connected.
		return info != null && info.isConnected();
	}
}
