/*
 * Fetches the hot-search list and hands its retval string to a Handler under LIST_HOTSEARCH with
 * HOTSEARCH_EVENT. onStart shows no progress dialog, so the request runs in the background. An
 * unexpected done value shows the error_null toast. Neither failure overload toasts or sends a
 * message, so on failure the caller simply receives nothing.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HotSearchResponseHandler extends JsonHttpResponseHandler {
	
	public Activity mActivity;
	public Handler mHandler;
	
	
	public HotSearchResponseHandler(Activity activity, Handler handler) {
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
			// Prints the raw done value to standard output.
			System.out.println("result=="+result);
			if ("true".equals(result)) {
					String retval = response.getString("retval");
					Bundle b = new Bundle();
					b.putString("com.lorderel.mbapp.intent.extra.LIST_HOTSEARCH", retval);
					Message message = new Message();
					message.what = MbAppConfig.HOTSEARCH_EVENT;
					message.setData(b);
					mHandler.sendMessage(message);
			} else if ("false".equals(result)) {
				
			} else {
				// Only for done values other than the two literal strings; a missing done throws
				// instead and reaches the catch.
				Toast.makeText(mActivity, R.string.error_null, Toast.LENGTH_SHORT).show();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}
}
