/*
 * Keeps the find-password button in step with the e-mail field. Each edit copies the field's text
 * into the activity's useremail and sets the button's clickability and background from whether
 * that text is empty.
 */
package com.lorderel.mbapp.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorderel.mbapp.R;

/**
 * Enables the find-password button of {@link FindPwdActivity} only while an e-mail is entered.
 */
class EmailTextWatcher implements TextWatcher {
	final FindPwdActivity activity;
	EmailTextWatcher(FindPwdActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		activity.useremail=s.toString();
		// An empty field sets the button unclickable with i_btn_large; one typed character is
		// enough to enable it.
		if(null == activity.useremail || activity.useremail.length()<=0) {
			activity.mFindPwdBtn.setClickable(false);
			activity.mFindPwdBtn.setBackgroundResource(R.drawable.i_btn_large);
		}else {
			activity.mFindPwdBtn.setClickable(true);
			activity.mFindPwdBtn.setBackgroundResource(R.drawable.o_btn_large);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
