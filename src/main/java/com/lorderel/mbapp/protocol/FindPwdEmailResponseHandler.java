/*
 * Handles the reply to a password recovery request made by email. onStart opens the progress
 * dialog, and onSuccess and both failure overloads dismiss it. A "done" of "true" shows a
 * confirmation toast and finishes the activity. A "false" reply maps message code 1008 or 1010 to
 * an error toast and leaves the activity open.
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
 * 
 * @Class：FindPwdEmailResponseHandler
 * @Description:  找回密码（邮箱）
 */
public class FindPwdEmailResponseHandler extends JsonHttpResponseHandler {

	//activity
	public Activity mActivity;

	/**
	 * @param activity
	 */
	public FindPwdEmailResponseHandler(Activity activity) {
		// The activity is the context for the dialog and the toasts, and it is finished after a
		// successful reply.
		this.mActivity = activity;
	}

	/**
	 * 请求失败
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
		// Dismisses the dialog opened in onStart, then reports the throwable to the user.
		ToastUtils.handleError(mActivity, throwable);
	}

	/**
	 * 请求失败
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
	 * 请求开始执行
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onStart()
	 */
	@Override
	public void onStart() {
		// Pairs with the dismiss calls on every completion path.
		ProgressDialogUtils.create(mActivity);	
	}

	/**
	 * 请求执行成功
	 * @param statusCode
	 * @param headers
	 * @param response
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onSuccess(int, org.apache.http.Header[], org.json.JSONObject)
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			// A missing "done" throws into the catch after the dialog is already closed, and no
			// toast is shown.
			String done = response.getString("done");
			if ("true".equals(done)) {
				Toast.makeText(mActivity, R.string.find_pwd_email_sent, Toast.LENGTH_SHORT).show();
				// The activity closes only on success. Failure replies leave it open.
				mActivity.finish();
			} else if ("false".equals(done)) {
				// getString throws if msg is absent, which lands in the catch with no toast.
				final String msg = response.getString("msg");
				// Only codes 1008 and 1010 are mapped, so other codes, such as 1006, show nothing.
				if("1008".equals(msg)){
					Toast.makeText(mActivity, R.string.error_account_not_exist, Toast.LENGTH_SHORT).show();
				}else if("1010".equals(msg)){
					Toast.makeText(mActivity, R.string.error_email_send_failed, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
