/*
 * Handles the reply to updating one user detail. A progress dialog shown in onStart is dismissed
 * in every callback. A "done" of "true" returns the new value to the launching activity through
 * setResult and then finishes, while any other value shows a failure toast.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDetailResponseHandler extends JsonHttpResponseHandler {

	public Activity mActivity;
	/**
	 * New value sent to the server; it is passed back to the caller only after the server answers
	 * "true".
	 */
	public String mDetail;

	public UpdateDetailResponseHandler(Activity activity, String detail) {
		mActivity = activity;
		mDetail = detail;
	}

	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			if ("true".equals(result)) {
				Intent result_intent = new Intent();
				// The launching activity receives this Intent with RESULT_OK, so the
				// "DETAIL_RESULT" key must match what it reads.
				result_intent.putExtra("DETAIL_RESULT", mDetail);
				// setResult has to run before finish for the result to be delivered.
				mActivity.setResult(Activity.RESULT_OK, result_intent);
				mActivity.finish();
			} else {
				Toast.makeText(mActivity,
						R.string.toast_user_update_detail_false,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
