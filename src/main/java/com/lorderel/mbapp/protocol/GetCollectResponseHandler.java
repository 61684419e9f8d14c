/*
 * Handles the reply to a request for the user's collected items. The progress dialog is opened in
 * onStart and dismissed in onSuccess and both failure overloads. On a "true" reply, the raw
 * "retval" string is wrapped in a bundle and sent to the caller's Handler as a GETCOLLECT_EVENT
 * message for the receiver to parse. A "false" reply shows a generic request_fail toast, and any
 * other value produces no feedback.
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
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Class:GetCollectResponseHandler
 * @Description:获取收藏商品返回信息处理类
 */
public class GetCollectResponseHandler extends JsonHttpResponseHandler {
	//activity
	public Activity mActivity;	
	//handler
	public Handler mHandler;
	
	/**
	 * Description:构造方法
	 * @param activity
	 * @param handler
	 */
	public GetCollectResponseHandler(Activity activity, Handler handler) {
		// The activity is the context for the dialog and the toasts, and the handler receives the
		// list message.
		this.mActivity = activity;
		this.mHandler = handler;
	}
	
	/**
	 * 网络请求失败
	 * @param statusCode
	 * @param headers
	 * @param responseString
	 * @param throwable
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		// Dismisses the dialog before reporting, so it never stays open after a raw-string
		// failure.
		ToastUtils.handleError(mActivity, throwable);
	}
	
	/**
	 * 网络请求失败
	 * @param statusCode
	 * @param headers
	 * @param throwable
	 * @param response
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onFailure(int, org.apache.http.Header[], java.lang.Throwable, org.json.JSONObject)
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
	
	
	/**
	 * 请求开始执行，显示请求进度条
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onStart()
	 */
	@Override
	public void onStart() {
		// Pairs with the dismiss calls on every completion path.
		ProgressDialogUtils.create(mActivity);
	}
	
	/**
	 * 网络请求成功
	 * @param statusCode
	 * @param headers
	 * @param response
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onSuccess(int, org.apache.http.Header[], org.json.JSONObject)
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			// A missing "done" throws into the catch, with the dialog already closed.
			String done = response.getString("done");
			if ("true".equals(done)) {
				// retval is read with getString, so a JSON array or object there is passed on as
				// its JSON text.
				String retval = response.getString("retval");
				Bundle bundle =new Bundle();
				bundle.putString("com.lorderel.mbapp.intent.extra.LIST_COLLECT",retval);
				Message msg= new Message();
				msg.what=MbAppConfig.GETCOLLECT_EVENT;
				msg.setData(bundle);
				// The list reaches the receiver only through this message. No broadcast or toast
				// accompanies it.
				mHandler.sendMessage(msg);
			} else if ("false".equals(done)) {
				String msgid = response.getString("msg");
				// The same toast is shown whatever msg code the server returns.
				Toast.makeText(mActivity, R.string.request_fail, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
