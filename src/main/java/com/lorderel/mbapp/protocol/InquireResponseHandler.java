/*
 * Submits an inquiry form and reacts directly on the calling activity instead of through a
 * Handler. While the request runs, a progress dialog shows the data_submit text. On success it
 * broadcasts ACTION_COUNT_BROADCAST so that listeners can refresh counts, shows a success toast
 * and finishes the activity. Any other done value shows a failure toast and keeps the form open
 * for another try.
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

public class InquireResponseHandler extends JsonHttpResponseHandler {
	/**
	 * This activity is both the dialog context and the screen that is closed after a successful
	 * submit.
	 */
	public Activity mActivity;

	public InquireResponseHandler(Activity activity){
		this.mActivity = activity;
	}
	
	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity, mActivity.getString(R.string.data_submit));
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			if ("true".equals(result)) {
				Intent intent = new Intent();
				intent.setAction("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST");
				// The broadcast is sent before finish, while the activity context is still alive.
				mActivity.sendBroadcast(intent);
				Toast.makeText(mActivity, R.string.publish_inquiry_success, Toast.LENGTH_SHORT).show();
				mActivity.finish();
			}else{
				// Any done value other than "true", "false" included, lands here; a missing done
				// key goes to the catch instead, and the user gets no toast.
				Toast.makeText(mActivity, R.string.publish_inquiry_faile, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
}
