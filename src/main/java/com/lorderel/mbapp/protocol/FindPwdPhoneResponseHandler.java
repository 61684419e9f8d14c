/*
 * Handles the reply to a password reset request made by phone. The progress dialog opened in
 * onStart is closed by onSuccess and by both failure overloads. A "done" of "true" shows a success
 * toast and finishes the activity. A "false" reply maps codes 1006 through 1009 to four different
 * error toasts, and any other code or "done" value gives no feedback.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Class：FindPwdPhoneResponseHandler
 * @Description:  找回密码返回信息处理类
 */
public class FindPwdPhoneResponseHandler extends JsonHttpResponseHandler {

	//activity
	public Activity mActivity;

	/**
	 * @param activity
	 */
	public FindPwdPhoneResponseHandler(Activity activity) {
		// The activity is the context for the dialog and the toasts, and it is finished after a
		// successful reset.
		this.mActivity = activity;
	}

	/**
	 * 网络请求失败
	 * @param statusCode
	 * @param headers
	 * @param responseString
	 * @param throwable
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		// Closes the dialog from onStart, then turns the throwable into a user message.
		ToastUtils.handleError(mActivity, throwable);
	}

	/**
	 * 网络请求失败
	 * @param statusCode
	 * @param headers
	 * @param throwable
	 * @param response
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onFailure(int, org.apache.http.Header[], java.lang.Throwable, org.json.JSONObject)
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

	/**
	 * 开始执行该方法
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onStart()
	 */
	@Override
	public void onStart() {
		// Must be balanced by the dismiss calls in onSuccess and both onFailure overloads.
		ProgressDialogUtils.create(mActivity);	
	}

	/**
	 * 网络请求成功
	 * @param statusCode
	 * @param headers
	 * @param response
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onSuccess(int, org.apache.http.Header[], org.json.JSONObject)
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			// A reply without "done" throws into the catch after the dialog is already dismissed.
			String done = response.getString("done");
			if ("true".equals(done)) {
				Toast.makeText(mActivity, R.string.find_pwd_success, Toast.LENGTH_SHORT).show();
				// Finishes only after the success toast. Failure replies keep the activity open.
				mActivity.finish();
			} else if ("false".equals(done)) {
				// getString throws if msg is missing, so the catch runs and no toast appears.
				final String msg = response.getString("msg");
				// The if-else chain has no final else, so a code outside 1006 to 1009, for example
				// 1010, shows no toast.
				if("1006".equals(msg))
					Toast.makeText(mActivity, R.string.error_verify_code_wrong, Toast.LENGTH_SHORT).show();
				else if("1007".equals(msg))
					Toast.makeText(mActivity, R.string.error_verify_code_expired, Toast.LENGTH_SHORT).show();
				else if("1008".equals(msg))
					Toast.makeText(mActivity, R.string.error_account_not_exist, Toast.LENGTH_SHORT).show();
				else if("1009".equals(msg))
					Toast.makeText(mActivity, R.string.error_password_reset_failed, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
