/*
 * Wraps android.util.Log behind one static switch, mbLoggable, which setLoggable changes at run
 * time for every caller; isDebuggable and isLoggable both read it. While the switch is off, each
 * logging method returns -1 without logging; otherwise it returns what Log returns.
 */
package com.lorderel.common.logs;

import android.util.Log;

public final class LordeRelLogs {
	/**
	 * Both branches of the conditional yield true, so logging starts enabled whatever LOG_DEBUG
	 * is.
	 */
	private static boolean mbLoggable = !com.lorderel.mbapp.BuildConfig.LOG_DEBUG ? true : true;

	public static boolean isDebuggable() {
		return mbLoggable;
	}

	public static boolean isLoggable() {
		return mbLoggable;
	}

	public static void setLoggable(boolean on) {
		mbLoggable = on;
	}
	
	public static int d(String tag, String msg){
		return !mbLoggable ? -1 : Log.d(tag, msg);
	}
	
	public static int e(String tag, String msg){
		return !mbLoggable ? -1 : Log.e(tag, msg);
	}
	
	public static int i(String tag, String msg){
		return !mbLoggable ? -1 : Log.i(tag, msg);
	}
	
	public static int d(String tag, String msg, Throwable tr){
		return !mbLoggable ? -1 : Log.d(tag, msg, tr);
	}
	
	public static int e(String tag, String msg, Throwable tr){
		return !mbLoggable ? -1 : Log.e(tag, msg, tr);
	}
	
	public static int i(String tag, String msg, Throwable tr){
		return !mbLoggable ? -1 : Log.i(tag, msg, tr);
	}
}
