/*
 * The last accepted click time is kept in one static field shared by every caller.
 */
package com.lorderel.mbapp.common.utils;

/**
 * 有些通用得工具类方法，例如防止快速点击
 * 
 */
public class CommonUtils {
	private static long lastClickTime;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A click within 800 ms of the last accepted one returns true without updating it. Clicks
		// at 1000, 1500 and 1900 ms give false, true, false.
		if (0 < timeD && timeD < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
