/*
 * Loads one goods-detail record and forwards its retval string to the caller's Handler under
 * ITEM_GOODS_DETAILS with GET_GOODS_DETAILS_EVENT. A progress dialog is shown while the request
 * runs. The response and any failure body are logged under TAG. A done value other than "true" or
 * "false" shows the generic error_null toast, and network failures show an error toast and send no
 * message.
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
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailsResponseHandler extends JsonHttpResponseHandler {
	
	/**
	 * The log tag used by the success log and both failure logs.
	 */
	public static final String TAG = "GoodsDetailsResponseHandler";
	public Activity mActivity;
	public Handler mHandler;
	
	public GoodsDetailsResponseHandler(Activity activity, Handler handler) {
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
		String result;
		try {
			result = response.getString("done");
			// Logged after done is read, so a response that lacks done is never logged, because
			// the JSONException comes first.
			LordeRelLogs.i(TAG, "onSuccess"+response);
		if ("true".equals(result)) {
			String retval = response.getString("retval");
			Bundle b = new Bundle();
			b.putString("com.lorderel.mbapp.intent.extra.ITEM_GOODS_DETAILS", retval);
			Message message = new Message();
			message.what = MbAppConfig.GET_GOODS_DETAILS_EVENT;
			message.setData(b);
			mHandler.sendMessage(message);
		} else if ("false".equals(result)) {
			response.getString("msg");
		} else {
			// Reached when done holds any other text, for example "1", since the checks compare
			// exact strings.
			Toast.makeText(mActivity, R.string.error_null, Toast.LENGTH_SHORT).show();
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
		// errorResponse may be null when the body was not JSON; string concatenation then logs
		// "null".
		LordeRelLogs.i(TAG, "onFailure"+errorResponse);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
		LordeRelLogs.i(TAG, "onFailure"+responseString);
	}
}
