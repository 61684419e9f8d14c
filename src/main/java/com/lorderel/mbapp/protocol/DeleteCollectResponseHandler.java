/*
 * Handles the reply to deleting an item from the user's collection. onStart opens the shared
 * progress dialog, and onSuccess and both onFailure overloads dismiss it. When "done" is "true",
 * it sends the caller's Handler a DELETE_COLLECT_EVENT message whose bundle carries the flag
 * string "true". It then sends an ACTION_COUNT_BROADCAST intent through the activity and shows a
 * success toast. Any other "done" value shows a failure toast.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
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
 * @Class:DeleteCollectResponseHandler
 * @Description:删除收藏商品返回信息处理
 */
public class DeleteCollectResponseHandler extends JsonHttpResponseHandler {
	//activity
	public Activity mActivity;
	//handler
	public Handler mHandler;

	/**
	 * Description:构造方法
	 * @param mActivity
	 * @param mHandler
	 */
	public DeleteCollectResponseHandler(Activity mActivity,Handler mHandler) {
		// Both fields are public, so callers can read or replace them after construction.
		this.mActivity = mActivity;
		this.mHandler=mHandler;
	}

	/**
	 * Description:请求失败执行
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
		// ToastUtils.handleError turns the throwable into user feedback. statusCode and the
		// response body are not used.
		ToastUtils.handleError(mActivity, throwable);
	}

	/**
	 * 网络请求失败
	 * @param statusCode
	 * @param headers
	 * @param throwable
	 * @param errorResponse
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onFailure(int, org.apache.http.Header[], java.lang.Throwable, org.json.JSONObject)
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

	/**
	 * 请求开始执行，显示请求进度条
	 * @see com.lorderel.common.http.JsonHttpResponseHandler#onStart()
	 */
	@Override
	public void onStart() {
		// This must be matched by a dismiss on every completion path, which onSuccess and both
		// onFailure overloads provide.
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
			// Only "done" is read, and the reply's other fields are ignored.
			String success = response.getString("done");
			if("true".equals(success)){
				Bundle bundle =new Bundle();
				// The flag is the string "true", not a boolean, so a receiver must read it with
				// getString.
				bundle.putString("com.lorderel.mbapp.intent.extra.DELETE_COLLECT","true");
				Message msg= new Message();
				msg.what=MbAppConfig.DELETE_COLLECT_EVENT;
				msg.setData(bundle);
				// The Handler is notified before the broadcast and the toast, so its message is
				// queued first.
				mHandler.sendMessage(msg);
				Intent intent=new Intent();
				// The intent has only an action and no extras, so receivers get no detail about
				// which item was removed.
				intent.setAction("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST");
				mActivity.sendBroadcast(intent);
				Toast.makeText(mActivity, R.string.delete_success, Toast.LENGTH_SHORT).show();
			}
			else{
				// Covers "false" and any other value, unlike the handlers that test for "false"
				// explicitly.
				Toast.makeText(mActivity, R.string.delete_failed, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
