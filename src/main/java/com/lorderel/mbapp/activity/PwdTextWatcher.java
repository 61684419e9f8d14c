/*
 * Stores each edit of the password field in the activity. It then re-checks both inputs, so
 * editing either field updates the submit button. It shares its rule with VerCodeTextWatcher,
 * which writes vercode.
 */
package com.lorderel.mbapp.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorderel.mbapp.R;

class PwdTextWatcher implements TextWatcher {
	final FindPwdPhoneActivity activity;
	PwdTextWatcher(FindPwdPhoneActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		activity.password=s.toString();
		// A code of exactly 6 characters plus any password enables it. For example, code "12345"
		// with password "a" stays disabled.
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
