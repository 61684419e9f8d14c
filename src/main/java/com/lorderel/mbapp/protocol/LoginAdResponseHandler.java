/*
 * Requests the user advertisement for the login screen and sends its retval string to a Handler
 * under ITEM_USERAD with GETAD_EVENT. onStart is empty, so no progress dialog appears. A done
 * value that is neither "true" nor "false" shows the error_null toast. Both failure overloads only
 * log under TAG, so a failed request leaves the screen unchanged and shows no toast.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.common.logs.LordeRelLogs;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginAdResponseHandler extends JsonHttpResponseHandler {
	
	public Activity mActivity;
	public Handler mHandler;
	/**
	 * The log tag for the success and failure logs.
	 */
	public static final String TAG = "LoginAdResponseHandler";
	public LoginAdResponseHandler(Activity activity, Handler handler) {
		this.mActivity = activity;
		this.mHandler = handler;
	}
	@Override
	public void onStart() {
		
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			// The whole response is logged only after done has been read successfully.
			LordeRelLogs.i(TAG, "onSuccess"+response);
			if ("true".equals(result)) {
					String retval = response.getString("retval");
					Bundle b = new Bundle();
					b.putString("com.lorderel.mbapp.intent.extra.ITEM_USERAD", retval);
					Message message = new Message();
					message.what = MbAppConfig.GETAD_EVENT;
					message.setData(b);
					mHandler.sendMessage(message);
			} else if ("false".equals(result)) {
				response.getString("msg");
			} else {
				// Only for a done value outside the two expected strings.
				Toast.makeText(mActivity, R.string.error_null, Toast.LENGTH_SHORT).show();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		// errorResponse can be null, in which case the log line reads "onFailure" followed by
		// "null".
		LordeRelLogs.i(TAG, "onFailure"+errorResponse);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		LordeRelLogs.i(TAG, "onFailure"+responseString);
	}
}
