/*
 * Handles the reply to marking a reply as read, with no progress dialog and no user-visible
 * errors. When "done" is "true", two broadcasts go out in turn, ACTION_COUNT_BROADCAST and then
 * android.intent.action.mbrefresh, each on its own Intent. The "false" branch and the failure
 * callbacks do nothing visible, and the stored Handler is not read by these methods.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.lorderel.common.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已阅读
 */
public class ReplyReadResponseHandler extends JsonHttpResponseHandler {
	public Activity mActivity;
	public Handler mHandler;

	public ReplyReadResponseHandler(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			String result = response.getString("done");
			/* 成功 */
			if ("true".equals(result)) {
				Intent intent = new Intent();
				intent.setAction("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST");
				mActivity.sendBroadcast(intent);
				
				// A new Intent is built rather than changing the action on the one already sent.
				intent = new Intent();
				intent.setAction("android.intent.action.mbrefresh");
				mActivity.sendBroadcast(intent);

			}
			else if ("false".equals(result)) {
				// Reading "msg" has no effect except throwing JSONException when the field is
				// absent.
				response.getString("msg");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Swallowed silently, as in OfferReadResponseHandler.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String errorResponse, Throwable throwable) {
		super.onFailure(statusCode, headers, errorResponse, throwable);

	}
}
