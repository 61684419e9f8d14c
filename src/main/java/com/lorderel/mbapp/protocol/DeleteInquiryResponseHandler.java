/*
 * Handles the reply to deleting an inquiry and keeps the inquiry id given at construction so the
 * result can name what was removed. onStart opens the progress dialog, and onSuccess and both
 * failure overloads close it. When "done" is "true", the caller's Handler gets a
 * DELETE_INQUIRY_EVENT message carrying a "true" flag and the stored id. The activity then sends a
 * count broadcast and shows a success toast. Any other value shows the failure toast.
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
 * @Class：DeleteInquiryResponseHandler
 * @Description:  服务里面的询盘删除返回信息处理类
 */
public class DeleteInquiryResponseHandler extends JsonHttpResponseHandler {
	//activity
	public Activity mActivity;
	//handler
	public Handler mHandler;
	//询盘id
	public String mInquiryId;
	/**
	 * @param activity
	 * @param handler
	 * @param inquiryId
	 */
	public DeleteInquiryResponseHandler(Activity activity, Handler handler,String inquiryId) {
		// This class never sends inquiryId anywhere. It only echoes it back to the Handler after a
		// successful delete, so it must match the id of the request this handler is attached to.
		this.mActivity = activity;
		this.mHandler = handler;
		this.mInquiryId=inquiryId;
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
		// Closes the dialog opened in onStart and reports the throwable, the same as the JSON
		// failure overload.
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
		// Pairs with the dismiss calls in onSuccess and both onFailure overloads.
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
			String name = response.getString("done");
			if ("true".equals(name)) {
				Bundle bundle =new Bundle();
				// The flag is stored as the string "true", so a receiver reads it with getString.
				bundle.putString("com.lorderel.mbapp.intent.extra.DELETE_INQUIRY","true");  
				// Echoes the id given to the constructor, which is the only place this handler
				// learns which inquiry was deleted.
				bundle.putString("com.lorderel.mbapp.intent.extra.DELETEID_INQUIRY",mInquiryId);
				Message msg= new Message();
				msg.what=MbAppConfig.DELETE_INQUIRY_EVENT;
				msg.setData(bundle);
				mHandler.sendMessage(msg);
				Intent intent=new Intent();
				intent.setAction("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST");
				// The broadcast follows the Handler message and has no extras.
				mActivity.sendBroadcast(intent);
				Toast.makeText(mActivity, R.string.inquiry_delete_success, Toast.LENGTH_SHORT).show();
			} else {
				// Any "done" other than "true", including "false", shows this toast.
				Toast.makeText(mActivity, R.string.inquiry_delete_failed, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply without "done" lands here after the dialog is already dismissed, and no
			// toast is shown.
			e.printStackTrace();
		}
	}
}
