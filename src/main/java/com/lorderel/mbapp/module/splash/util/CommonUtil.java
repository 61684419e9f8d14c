/*
 * Decides whether the app is running for the first time after an upgrade by comparing the
 * installed package's versionCode with the version stored through SharePerferencesUtil, and
 * switches an activity to full screen with no title bar. A NameNotFoundException from the package
 * lookup is rethrown unchecked.
 */
package com.lorderel.mbapp.module.splash.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

public class CommonUtil {

    /**
     * *
     * 版本升级模式
     *
     * @param activity 上下文
     */
    public static boolean isUpdateMode(Context activity) {
        try {
            int currentVersion = getVersion(activity);
            int firstVersion = SharePerferencesUtil.getVersion(activity);
            // Before anything is saved the stored value defaults to 0, so an installed versionCode
            // of 1 or more gives true; once saveVersion has stored 5, an installed 5 gives false
            // and an installed 6 gives true.
            return firstVersion < currentVersion;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * *
     * 全屏显示(无标题栏)
     *
     * @param activity 当前
     */
    public static void showFullScreen(Activity activity) {
        // Android only accepts requestWindowFeature before the activity's content is set, so call
        // this before setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * *
     * 获取版本号
     *
     * @param activity 上下文
     */
    public static int getVersion(Context activity) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
        // The integer versionCode is used, not versionName, so the comparison is numeric.
        int version = packageInfo.versionCode;
        return version;
    }
}
