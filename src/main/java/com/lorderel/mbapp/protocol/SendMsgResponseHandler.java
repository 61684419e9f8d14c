/*
 * Handles the server's reply to sending a message, with no progress UI. On success it hands the
 * sent text back to the caller's Handler as a SENDMSG_EVENT Message. Failures show an error toast,
 * and a "false" reply shows a toast only for one error code. The Activity serves only as the toast
 * context.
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
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SendMsgResponseHandler extends JsonHttpResponseHandler {

	public Activity mActivity;
	/**
	 * Receives the SENDMSG_EVENT message on the thread of its own Looper, not necessarily inside
	 * this callback.
	 */
	public Handler mHandler;
	/**
	 * Text that was sent, echoed back in the message's data Bundle under the SEND_REPLYMSG key.
	 */
	public String mMesssage;

	public SendMsgResponseHandler(Activity activity,Handler handler,String messsage) {
		mActivity = activity;
		mHandler = handler;
		mMesssage = messsage;
	}

	/**
	 * Left empty, so this request shows no progress dialog.
	 */
	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			String result = response.getString("done");
			if ("true".equals(result)) {
				Bundle b = new Bundle();
            	b.putString("com.lorderel.mbapp.intent.extra.SEND_REPLYMSG", mMesssage);
				Message m = new Message();
            	m.what = MbAppConfig.SENDMSG_EVENT;
            	m.setData(b);
            	// sendMessage only queues the message, so the Handler processes it after onSuccess
            	// returns.
            	mHandler.sendMessage(m);
			} else if ("false".equals(result)) {
				// getString throws if "msg" is missing; only code "1025" shows a toast, and any
				// other code is ignored.
				String error = response.getString("msg");
				if("1025".equals(error)){
					Toast.makeText(mActivity, R.string.sub_error_beyond_reply, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
