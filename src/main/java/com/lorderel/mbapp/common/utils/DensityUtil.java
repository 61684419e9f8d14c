/*
 * Converts dp to pixels with the display density and reads the screen size in pixels.
 */
package com.lorderel.mbapp.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类
 */
public class DensityUtil {

	/**
	 * dp 转换为像素
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to nearest: 3dp at density 1.5 is 4.5, plus 0.5
		// gives 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 屏幕宽高（像素）：[0] 宽，[1] 高
	 */
	public static int[] getWidthAndHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new int[] {metrics.widthPixels, metrics.heightPixels};
	}
}
