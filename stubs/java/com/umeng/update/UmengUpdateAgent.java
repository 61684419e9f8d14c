/*
 * Stand-in for the UMeng update SDK (not served by any registry; an outside update service that
 * can't run here). Called members only; it finds no update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
    }
}
