package com.lorderel.mbapp.utils;

import android.view.View;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {

	/**
	 * The y of the view's bottom edge on the screen, in pixels (its top on screen plus its height).
	 */
	public static int getScreenViewBottomHeight(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location[1] + view.getHeight();
	}
}
