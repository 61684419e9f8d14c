package com.lorderel.mbapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.lorderel.mbapp.R;

/**
 * 网络状态工具类
 */
public class NetUtil {
	/** 没有网络 */
	public static final int NETWORN_NONE = 0;
	/** WIFI网络 */
	public static final int NETWORN_WIFI = 1;
	/** 移动网络 */
	public static final int NETWORN_MOBILE = 2;

	/**
	 * 获取当前网络状态：NETWORN_NONE, NETWORN_WIFI 或 NETWORN_MOBILE
	 */
	public static int getNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NETWORN_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORN_WIFI;
		}
		return NETWORN_MOBILE;
	}

	/**
	 * 提示没有网络，可打开系统网络设置
	 */
	public static void setNetworkMethod(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.net_setting_title)
				.setMessage(R.string.net_setting_message)
				.setPositiveButton(R.string.net_setting, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				})
				.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
}
