/*
 * Watches the verification code field and enables AccountActivity's submit button, with its active
 * background, only while the input holds exactly six characters. The before and after callbacks do
 * nothing.
 */
package com.lorderel.mbapp.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorderel.mbapp.R;

class AccountActivityTextWatcher implements TextWatcher {
    final AccountActivity activity;

    AccountActivityTextWatcher(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
        int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 验证码满6位才允许提交
        if(null != s && s.length() == 6){
            activity.mBtnAccount.setClickable(true);
            activity.mBtnAccount.setBackgroundResource(R.drawable.button_shape_green);
        }else {
            // Any other length, for example 5, or 7 after a paste, disables the button and
            // restores its inactive background.
            activity.mBtnAccount.setClickable(false);
            activity.mBtnAccount.setBackgroundResource(R.drawable.button_shape_green_not);
        }
    }

}
