/*
 * Stand-in for the UMeng share SDK's Weibo callback screen (the share service can't be had here and
 * no registry serves the SDK). Weibo hands its share result to this screen; here no share ever
 * runs, so it has nothing to hand on and closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
