/*
 * Countdown for AccountActivity's resend label. Each tick stores the whole seconds left in
 * lostSecond and shows them. When it finishes, the label shows the resend text in green and
 * becomes clickable.
 */
package com.lorderel.mbapp.activity;

import android.os.CountDownTimer;

import com.lorderel.mbapp.R;

public  class AccountActivityLorderelCount extends CountDownTimer {
    final AccountActivity activity;

    public AccountActivityLorderelCount(AccountActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.mTViewSecond.setText(activity.resend);
        activity.mTViewSecond.setTextColor(activity.getResources().getColor(R.color.green_59d563));
        activity.mTViewSecond.setClickable(true);
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, so integer division truncates; for example, 42999
        // ms gives 42.
        activity.lostSecond = (int) millisUntilFinished / 1000;
        activity.mTViewSecond.setText(String.format(activity.untilFinish, millisUntilFinished / 1000));
    }
}
