/*
 * Handles the reply to removing a product from the collection and takes a plain Context rather
 * than an Activity. The progress dialog opens in onStart and closes in onSuccess and in both
 * failure overloads. A "done" of "true" sends a DELETE_COLLECT_EVENT message carrying the flag
 * string "true" to the caller's Handler, broadcasts ACTION_COUNT_BROADCAST through the context and
 * shows a success toast. A "done" of "false" shows the failure toast only for msg code "1063".
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
import android.content.Intent;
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
 * @Class：DeleteCommodityCollectionResponseHandler
 * @Description:  删除产品收藏返回信息处理类
 */
public class DeleteCommodityCollectionResponseHandler extends JsonHttpResponseHandler{
	//上下文
	public Context mActivity;
	//handler
	public Handler mHandler;
	/**
	 * @param activity
	 * @param handler
	 */
	public DeleteCommodityCollectionResponseHandler(Context activity, Handler handler) {
		// The context drives the dialog, the toasts and the broadcast, and the handler receives
		// the success message.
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
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		// Closes the dialog opened in onStart before reporting the throwable, the same as the JSON
		// failure overload below.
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
		// Pairs with the dismiss calls on every completion path.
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
			String done = response.getString("done");
			if ("true".equals(done)) {
				Bundle bundle =new Bundle();
				// This uses the same bundle key and event code as DeleteCollectResponseHandler, so
				// a receiver cannot tell the two replies apart from the message.
				bundle.putString("com.lorderel.mbapp.intent.extra.DELETE_COLLECT","true");  
				Message msg= new Message();
				msg.what=MbAppConfig.DELETE_COLLECT_EVENT;
				msg.setData(bundle);
				mHandler.sendMessage(msg);
				Intent intent=new Intent();
				intent.setAction("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST");
				// The broadcast carries only the action and is sent after the Handler message is
				// queued.
				mActivity.sendBroadcast(intent);
				Toast.makeText(mActivity, R.string.delete_success, Toast.LENGTH_SHORT).show();
			} else if ("false".equals(done)) {
				// getString throws if a "false" reply has no "msg", which ends in the catch with
				// no toast.
				String msgid=response.getString("msg");
				// Only code 1063 produces a toast. Any other code leaves the dialog closed and
				// shows no message.
				if("1063".equals(msgid)){
					Toast.makeText(mActivity, R.string.delete_failed, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
