/*
 * Loads suggested suppliers for the inquiry screen and reports the outcome to a Handler. On
 * success the retval string is sent under LIST_SUGGEST_SUPPLIES. A done value of "false", a JSON
 * parse error and both failure callbacks all call sendError, so the receiver gets
 * GETDATA_ERROREVENT on every one of those paths. A done value that is neither "true" nor "false"
 * sends nothing.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.activity.SendInquiryActivity;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSuggestSuppliesHandler extends JsonHttpResponseHandler {
	
	private SendInquiryActivity mActivity;
	private Handler mHandler;
	public GetSuggestSuppliesHandler(Activity activity, Handler handler) {
		// The cast makes the constructor throw ClassCastException unless the activity is a
		// SendInquiryActivity.
		this.mActivity = (SendInquiryActivity)activity;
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
			if ("true".equals(result)) {
					String retval = response.getString("retval");
					Bundle b = new Bundle();
					b.putString("com.lorderel.mbapp.intent.extra.LIST_SUGGEST_SUPPLIES", retval);
					Message message = new Message();
					message.what = MbAppConfig.GETLISTSUGGESTSUPPLIERS_EVENT;
					message.setData(b);
					mHandler.sendMessage(message);
			} else if ("false".equals(result)) {
				sendError();
			}
		} catch (JSONException e) {
			// A missing done or retval key lands here, and no success message has been sent by
			// then, so the Handler gets only the error event.
			sendError();
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		// sendError comes before the toast, so the caller can reset its state even though a toast
		// is shown.
		sendError();
		ToastUtils.handleError(mActivity, throwable);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		sendError();
		ToastUtils.handleError(mActivity, throwable);
	}
	
	/**
	 * Sends an empty message that carries only the error code, with no Bundle and no obj.
	 */
	public void sendError(){
		Message message = mHandler.obtainMessage();
		message.what = MbAppConfig.GETDATA_ERROREVENT;
		mHandler.sendMessage(message);
	}
}
