/*
 * Handles the reply to a request that adds a product to the user's collection. onStart opens the
 * shared progress dialog, and onSuccess and both onFailure overloads dismiss it. A "done" of
 * "true" posts a bare GET_COLLECT_COMMODITY__EVENT message to the caller's Handler and then shows
 * a success toast. Other replies show nothing.
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Class：CollectCommodityResponseHandler
 * @Description:  产品收藏返回信息处理类
 */
public class CollectCommodityResponseHandler extends JsonHttpResponseHandler {
	//上下文
	private Context mActivity;
	//handler
	private Handler mHandler;
	/**
	 * @param activity
	 * @param handler
	 */
	public CollectCommodityResponseHandler(Context activity, Handler handler) {
		// The context is a plain Context rather than an Activity, and it is used for the progress
		// dialog and the toasts.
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
		// The base class runs first. Then the dialog opened in onStart is closed, and the
		// throwable is turned into a user message.
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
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
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
	
	/**
	 * 请求开始执行
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onStart()
	 */
	@Override
	public void onStart() {
		// Pairs with the dismiss calls in onSuccess and in both onFailure overloads.
		ProgressDialogUtils.create(mActivity);	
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
		ProgressDialogUtils.dismiss();
		try {
			// A missing "done" throws JSONException into the catch, which leaves the dialog
			// dismissed and shows no toast.
			String done = response.getString("done");
			if ("true".equals(done)) {
				// obtainMessage takes a recycled Message that already targets mHandler, unlike the
				// new Message() used in the other handlers.
				Message msg=mHandler.obtainMessage();
				msg.what=MbAppConfig.GET_COLLECT_COMMODITY__EVENT;
				mHandler.sendMessage(msg);
				// The message carries no bundle, so the receiver learns only that the collect
				// succeeded.
				ToastUtils.showShortMSG(mActivity, "收藏成功！");
			} else if ("false".equals(done)) {
				String msgid = response.getString("msg");
				if("1008".equals(msgid)){
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
