/*
 * Handles the server reply for a single inquiry's details. onStart creates a progress dialog, and
 * it is dismissed at the top of onSuccess and of both onFailure variants. When "done" is "true",
 * the raw "retval" JSON text is forwarded unparsed to mHandler as GETOFFERDETAIL_EVENT under the
 * LIST_OFFERDETAIL key. Failures show a toast through ToastUtils.handleError and send no handler
 * message, and a "false" reply or a JSON error sends nothing either.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询盘信息
 *
 */
public class GetOfferDetailResponseHandler extends JsonHttpResponseHandler {
	public Activity mActivity;
	public Handler mHandler;

	public GetOfferDetailResponseHandler(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Dismissing before parsing means the dialog closes even when a getString call below
		// throws.
		ProgressDialogUtils.dismiss();
		try {
			String isDone = response.getString("done");

			if (TextUtils.equals("true", isDone)) {
				String retVal = response.getString("retval");
				Bundle bundle = new Bundle();
				bundle.putString("com.lorderel.mbapp.intent.extra.LIST_OFFERDETAIL", retVal);
				Message msg = new Message();
				msg.what = MbAppConfig.GETOFFERDETAIL_EVENT;
				msg.setData(bundle);
				mHandler.sendMessage(msg);

			} else if (TextUtils.equals("false", isDone)) {
				String msg = response.getString("msg");
			  if (TextUtils.equals("1008", msg)) {
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

}
