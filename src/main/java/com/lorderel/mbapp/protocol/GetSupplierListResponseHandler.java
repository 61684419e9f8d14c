/*
 * Loads the supplier list and sends it to a Handler, tagging every message with the caller's
 * refresh state so that the receiver knows which refresh it answers. The showDialog flag decides
 * whether onStart shows a progress dialog. On success the retval string goes under LIST_SUPPLIERS.
 * A done value of "false", a JSON error or a network failure sends the error event through
 * sendError, again with the refresh state attached.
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

public class GetSupplierListResponseHandler extends JsonHttpResponseHandler {
	
	public Activity mActivity;
	public Handler mHandler;
	public boolean isShowDialog;
	/**
	 * This value is echoed back unchanged in message.obj on both the success and the error path.
	 */
	public int mRefresh_state;
	/**
	 * Note the argument order: activity, refresh state, dialog flag, then handler.
	 */
	public GetSupplierListResponseHandler(Activity activity,int refresh_state, boolean showDialog, Handler handler) {
		this.mActivity = activity;
		this.mHandler = handler;
		this.mRefresh_state = refresh_state;
		this.isShowDialog = showDialog;
	}
	@Override
	public void onStart() {
		if(isShowDialog){
			ProgressDialogUtils.create(mActivity);
		}
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// On success dismiss is called whether or not a dialog was shown, while the failure paths
		// first check isShowDialog.
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			if ("true".equals(result)) {
					String retval = response.getString("retval");
					Bundle b = new Bundle();
					b.putString("com.lorderel.mbapp.intent.extra.LIST_SUPPLIERS", retval);
					Message message = new Message();
					message.what = MbAppConfig.GETLISTSUPPLIERS_EVENT;
					// The int is autoboxed to an Integer, so the receiver must cast obj back to
					// Integer.
					message.obj = mRefresh_state;
					message.setData(b);
					mHandler.sendMessage(message);
			} else if ("false".equals(result)) {
				sendError();
			} 
		} catch (JSONException e) {
			// Parse errors report the same error event as a false done value, keeping one error
			// path for the receiver.
			sendError();
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		if(isShowDialog){
			ProgressDialogUtils.dismiss();
		}
		sendError();
		ToastUtils.handleError(mActivity, throwable);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		if(isShowDialog){
			ProgressDialogUtils.dismiss();
		}
		sendError();
		ToastUtils.handleError(mActivity, throwable);
	}
	
	public void sendError(){
		Message message = mHandler.obtainMessage();
		message.what = MbAppConfig.GETLISTSUPPLIERSCOUNTRIES_ERROREVENT;
		// The same refresh state goes with the error, so a failed pull-to-refresh and a failed
		// load-more can be told apart.
		message.obj = mRefresh_state;
		mHandler.sendMessage(message);
	}
}
