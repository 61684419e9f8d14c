/*
 * Fetches a store description and hands the retval string to the caller's Handler under the
 * STORE_DESC key. A progress dialog is shown for every request and dismissed on success or
 * failure. Only a done value of "true" produces a message. Any other value, or a missing key, ends
 * with no message and no toast, and failures show an error toast.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStoreDescResponseHandler extends JsonHttpResponseHandler {
	
	public Activity mActivity;
	public Handler mHandler;
	

	public GetStoreDescResponseHandler(Activity activity, Handler handler) {
		this.mActivity = activity;
		this.mHandler = handler;
	}
	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity);
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			// Prints the raw done value to standard output.
			System.out.println("result=="+result);
			if ("true".equals(result)) {
					String retval = response.getString("retval");
					// obtainMessage takes a pooled Message whose target is already mHandler, and
					// sendMessage delivers it to that same Handler.
					Message message = mHandler.obtainMessage();
					message.what = MbAppConfig.GET_STORE_DESC_EVENT;
					Bundle bundle = new Bundle();
					bundle.putString("com.lorderel.mbapp.intent.extra.STORE_DESC", retval);
					message.setData(bundle);
					mHandler.sendMessage(message);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		// No message is sent on failure, so the caller gets only the toast.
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
