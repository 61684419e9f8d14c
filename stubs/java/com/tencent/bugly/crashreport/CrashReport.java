/*
 * Stand-in for the Bugly crash-reporting SDK (not served by any registry; an outside service that
 * can't run here). Called members only; reports nothing.
 */
package com.tencent.bugly.crashreport;

public class CrashReport {

    public static void setUserId(String userId) {
    }
}
