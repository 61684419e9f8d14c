/*
 * Turns the JSON answer to a paged reply-list request into a message for the caller's Handler.
 * onStart shows a progress dialog only for page 1, so later pages load without one, while
 * onSuccess and both onFailure overloads call dismiss. When done is "true", the retval string goes
 * into a Bundle and is sent with a first-page or later-page event code. Network or parse failures
 * show an error toast and send no message.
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

public class GetReplyResponseHandler extends JsonHttpResponseHandler {
	
	/**
	 * Used for the progress dialog and for error toasts; all three fields are set by the
	 * constructor.
	 */
	public Activity mActivity;
	public Handler mHandler;
	/**
	 * The page number picks both whether a dialog is shown and which event code the reply list is
	 * sent with.
	 */
	public int mPage;

	public GetReplyResponseHandler(Activity activity, Handler handler, int page) {
		this.mActivity = activity;
		this.mHandler = handler;
		this.mPage = page;
	}

	@Override
	public void onStart() {
		if(mPage == 1){
			ProgressDialogUtils.create(mActivity);
		}
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			// A missing done or retval key throws JSONException, which the catch below prints, so
			// the Handler then gets no message.
			String result = response.getString("done");
			if ("true".equals(result)) {
					String retval = response.getString("retval");
					Bundle b = new Bundle();
					b.putString("com.lorderel.mbapp.intent.extra.LIST_REPLY", retval);
					Message message = new Message();
					// later pages use a separate message code
					if(mPage>1) {
						message.what = MbAppConfig.GETREPLYMORE_EVENT;
					} else {
						// Reached for page 1 and also for 0 or negative pages; for example, mPage
						// 0 gets GETREPLY_EVENT and mPage 3 gets GETREPLYMORE_EVENT.
						message.what = MbAppConfig.GETREPLY_EVENT;
					}
					message.setData(b);
					// The Handler runs handleMessage on its own looper thread, where the receiver
					// reads the list back under the same extra key.
					mHandler.sendMessage(message);
			} else if ("false".equals(result)) {
				String error_result = response.getString("msg");
				if("1008".equals(error_result)) {
				}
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
		// This String-body overload does the same dismiss and toast as the JSON overload, after
		// the superclass call.
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
}
