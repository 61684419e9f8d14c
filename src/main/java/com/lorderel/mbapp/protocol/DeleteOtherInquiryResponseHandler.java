/*
 * Handles the reply to deleting an inquiry from another module and holds the inquiry id given at
 * construction. onStart opens the shared progress dialog, which onSuccess and both failure
 * overloads close. A "true" reply sends a DELETE_OTHER_INQUIRY_EVENT message with the id to the
 * caller's Handler and shows a success toast. Every other reply shows the failure toast. Unlike
 * the other inquiry delete handlers, it sends no broadcast.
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
 * @Class：DeleteOtherInquiryResponseHandler
 * @Description:  删除其他模块的询盘
 */
public class DeleteOtherInquiryResponseHandler extends JsonHttpResponseHandler {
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
	public DeleteOtherInquiryResponseHandler(Activity activity, Handler handler,String inquiryId) {
		// The id is kept only so the success message can say which inquiry was removed.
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
		// Closes the dialog and turns the throwable into user feedback. The id is not reported.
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
		// Must be balanced by the dismiss calls in onSuccess and both onFailure overloads.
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
			// A missing "done" field throws JSONException, so neither toast is shown.
			String name = response.getString("done");
			if ("true".equals(name)) {
				Bundle bundle =new Bundle();
				// The id goes back under a key distinct from the other inquiry delete replies, so
				// a receiver reading one of the other keys gets null.
				bundle.putString("com.lorderel.mbapp.intent.extra.DELETEID_OTHER_INQUIRY",mInquiryId);
				Message msg= new Message();
				msg.what=MbAppConfig.DELETE_OTHER_INQUIRY_EVENT;
				msg.setData(bundle);
				// The Handler is told before the toast appears, and only the Handler's owner
				// learns of the delete.
				mHandler.sendMessage(msg);
				Toast.makeText(mActivity, R.string.inquiry_delete_success, Toast.LENGTH_SHORT).show();
			} else {
				// Shown for "false" and for any other "done" value.
				Toast.makeText(mActivity, R.string.inquiry_delete_failed, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
