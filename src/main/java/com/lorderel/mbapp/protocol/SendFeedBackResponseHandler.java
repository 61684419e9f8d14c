/*
 * Handles the server's reply to a feedback submission. A progress dialog opened in onStart is
 * dismissed in the success path and in both failure paths. On success, the JSON "done" field
 * chooses between a success toast that also closes the activity and an error toast.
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

public class SendFeedBackResponseHandler extends JsonHttpResponseHandler {

	/**
	 * Activity that hosts the progress dialog and toasts, and that is finished after a successful
	 * submission.
	 */
	public Activity mActivity;

	public SendFeedBackResponseHandler(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity,
				mActivity.getString(R.string.submiting));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// Only this string-body failure variant forwards to the superclass; the JSON-body variant
		// below does not.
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
			// getString throws JSONException when "done" is absent, which lands in the catch below
			// with no toast; the dialog is already dismissed by then.
			String result = response.getString("done");
			System.out.println("result==" + result);
			// Putting the constant first avoids a null check; any value other than "true" or
			// "false" shows nothing.
			if ("true".equals(result)) {
				Toast.makeText(mActivity, R.string.sub_success,
						Toast.LENGTH_SHORT).show();

				mActivity.finish();
			} else if ("false".equals(result)) {
				response.optString("msg");
				Toast.makeText(mActivity, R.string.sub_error,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
