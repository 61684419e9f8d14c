/*
 * Handles the reply to a phone verification request and routes to the next screen. When "done" is
 * "true" and the send type is "0", it opens a registration, password-recovery or account activity
 * chosen by mType, passes the phone number along and finishes the current screen. A "false" reply
 * maps its "msg" code to one of four toasts. Every callback dismisses the progress dialog opened
 * in onStart before doing anything else.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.AccountActivity;
import com.lorderel.mbapp.activity.FindPwdPhoneActivity;
import com.lorderel.mbapp.activity.RegisterActivity;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class VerfiyPhoneResponseHandler extends JsonHttpResponseHandler {

	public Activity mActivity;
	/**
	 * Selects the next screen: "2" RegisterActivity, "3" FindPwdPhoneActivity, "1"
	 * AccountActivity.
	 */
	private String mType;
	private String mPhone;
	/**
	 * Only "0" triggers navigation; with any other value, a successful reply just closes the
	 * dialog.
	 */
	private String mSendType;
	
	public VerfiyPhoneResponseHandler(Activity activity, String type, String phone, String send_type) {
		mActivity = activity;
		mType = type;
		mPhone = phone;
		mSendType = send_type;
	}
	
	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			if ("true".equals(result)) {
				if("0".equals(mSendType)){
					Intent intent = new Intent();
					// Example: mType "3" with mSendType "0" starts FindPwdPhoneActivity with the
					// extra phone set to mPhone, then finishes this activity.
					if("2".equals(mType)){
						intent.setClass(mActivity, RegisterActivity.class);
					}else if("3".equals(mType)){
						intent.setClass(mActivity, FindPwdPhoneActivity.class);
					}else if("1".equals(mType)){
						intent.setClass(mActivity, AccountActivity.class);
					}
					// The next screen reads the number from the "phone" extra.
					intent.putExtra("phone", mPhone);
					mActivity.startActivity(intent);
					// Finishing removes the verification screen from the back stack, so pressing
					// back on the next screen does not return to it.
					mActivity.finish();
				}
			} else if ("false".equals(result)) {
				// getString throws if "msg" is absent; codes other than the four below produce no
				// toast.
				String error_code = response.getString("msg");
				if("1003".equals(error_code)){
					Toast.makeText(mActivity, R.string.phone_null, Toast.LENGTH_SHORT).show();
				}else if("1039".equals(error_code)){
					Toast.makeText(mActivity, R.string.toast_phone_errcode_1039, Toast.LENGTH_SHORT).show();
				}else if("1014".equals(error_code)){
					Toast.makeText(mActivity, R.string.phone_not_exsit, Toast.LENGTH_SHORT).show();
				}else if("1002".equals(error_code)){
					Toast.makeText(mActivity, R.string.phone_invalidate, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
