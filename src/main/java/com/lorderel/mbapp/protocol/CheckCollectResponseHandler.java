/*
 * Handles the JSON reply to a check of whether an item is already in the user's collection.
 * onSuccess first closes the shared progress dialog and then reads the "done" field. A "true"
 * reply forwards the unparsed "retval" string to the caller's Handler as a COLLECT_CHECK_EVENT
 * message. Any value other than "true" or "false" shows a failure toast. Neither onStart nor the
 * two onFailure overloads open or close the progress dialog.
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

/**
 * @Class：CheckCollectResponseHandler
 * @Description:  检查商品是否已收藏返回信息处理类
 */
public class CheckCollectResponseHandler extends JsonHttpResponseHandler {
	//activity
	public Activity mActivity;
	//handler
	public Handler mHandler;
	/**
	 * @param activity
	 * @param handler
	 */
	public CheckCollectResponseHandler(Activity activity, Handler handler) {
		// The activity is the context for the failure toast, and the handler receives the result
		// message, so the handler must not be null once a "true" reply arrives.
		this.mActivity = activity;
		this.mHandler = handler;
	}
	
	/**
	 * 请求失败
	 * @param statusCode
	 * @param headers
	 * @param responseString
	 * @param throwable
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// Only the base class handling runs here, so a raw-string failure shows no dialog change
		// or toast.
		super.onFailure(statusCode, headers, responseString, throwable);
	}
	
	/**
	 * 请求失败
	 * @param statusCode
	 * @param headers
	 * @param throwable
	 * @param response
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onFailure(int, org.apache.http.Header[], java.lang.Throwable, org.json.JSONObject)
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {

	}
	
	/**
	 * 请求开始执行
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onStart()
	 */
	@Override
	public void onStart() {
	}
	
	/**
	 * 请求执行成功
	 * @param statusCode
	 * @param headers
	 * @param response
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onSuccess(int, org.apache.http.Header[], org.json.JSONObject)
	 */
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// The dialog is dismissed before parsing, so it also closes when the JSON lacks a field
		// and the catch below is taken.
		ProgressDialogUtils.dismiss();
		try {
			// getString throws JSONException when "done" is missing, which skips every branch and
			// only prints the trace.
			String done = response.getString("done");
			System.out.println("result=="+done);
			// Any "done" other than the exact strings "true" and "false", such as "1", falls to
			// the final else.
			if ("true".equals(done)) {
				String retval = response.getString("retval");
				Bundle bundle=new Bundle();
				// retval stays a raw string here, and a receiver must use this exact key to read
				// it from the bundle.
				bundle.putString("com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL",retval);
				Message msg=new Message();
				msg.what=MbAppConfig.COLLECT_CHECK_EVENT;
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			} else if ("false".equals(done)) {
				String msgid = response.getString("msg");
			} else {
				// Reached for any "done" value other than "true" or "false".
				Toast.makeText(mActivity, R.string.collect_check_failed, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
