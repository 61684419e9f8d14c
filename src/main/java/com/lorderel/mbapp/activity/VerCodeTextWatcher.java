/*
 * Stores each edit of the code field in the activity's vercode. It then applies the same enable
 * rule as PwdTextWatcher, which reads this value when the password changes.
 */
package com.lorderel.mbapp.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorderel.mbapp.R;

/**
 * Enables the find-password button of {@link FindPwdPhoneActivity} once a 6-digit code and a password are entered.
 */
class VerCodeTextWatcher implements TextWatcher {
	final FindPwdPhoneActivity activity;
	VerCodeTextWatcher(FindPwdPhoneActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Stored so PwdTextWatcher sees the latest code when the password changes.
		activity.vercode=s.toString();
		// Only the length is checked. "123456" with an empty password stays disabled, and a
		// 7-character code disables the button again.
		if(null != activity.vercode && activity.vercode.length()==6 && null != activity.password && activity.password.length()>0) {
			activity.mFindPwdPhoneBtn.setClickable(true);
			activity.mFindPwdPhoneBtn.setBackgroundResource(R.drawable.o_btn_large);
		}else {
			activity.mFindPwdPhoneBtn.setClickable(false);
			activity.mFindPwdPhoneBtn.setBackgroundResource(R.drawable.i_btn_large);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
