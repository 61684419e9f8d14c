/*
 * Runs once on the Timer's thread after the delay. It points the given intent at MainActivity,
 * starts it and finishes the advert screen.
 */
package com.lorderel.mbapp.activity;

import android.content.Intent;

import java.util.TimerTask;

class AdvertActivityTimerTask extends TimerTask {
    final AdvertActivity activity;
    final Intent intent;

    AdvertActivityTimerTask(AdvertActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
