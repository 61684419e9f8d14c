/*
 * Keeps the last recorded app versionCode in the private "splash" preferences file under the key
 * "version". getVersion returns 0 when nothing is stored. saveVersion writes the installed
 * versionCode only when it is higher, so the stored value never goes down. After a save,
 * CommonUtil.isUpdateMode returns false until a later upgrade.
 */
package com.lorderel.mbapp.module.splash.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/***
 * 本地存储配置
 */
public class SharePerferencesUtil {
    /** 存储文件名 **/
    public static final String SP_NAME = "splash";
    /*** 版本号 **/
    public static final String APP_VERSION = "version";

    public static SharedPreferences getSharedPreferences(Context activity, String spName) {
        return activity.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 获得本地版本
     *
     * @param activity 当前
     */
    public static int getVersion(Context activity) {
        SharedPreferences sp = getSharedPreferences(activity, SP_NAME);
        int version = sp.getInt(APP_VERSION, 0);
        return version;
    }

    /**
     * 保存版本号
     *
     * @param activity 当前
     */
    public static void saveVersion(Context activity) {
        SharedPreferences sp = getSharedPreferences(activity, SP_NAME);
        int versionToBeSaved = getVersion(activity);

        try {
            int currentVersionCode = CommonUtil.getVersion(activity);
            // Stored 3 and installed 3 writes nothing; installed 4 writes 4; installed 2 leaves 3
            // in place.
            if (currentVersionCode > versionToBeSaved) {
                // commit writes synchronously before returning; its boolean result is ignored.
                sp.edit().putInt(APP_VERSION, currentVersionCode).commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
