/*
 * Suppresses repeated clicks by remembering when the last accepted click happened.
 */
package com.lorderel.mbapp.utils;

/**
 * 通用工具类
 *
 */
public class CommonUtils {

    /**
     * 判断两次点击事件间隔
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click does not move lastClickTime. With an accepted click at 1000 ms, a call
        // at 1500 ms returns true, and a call at 1900 ms returns false and becomes the new base.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
