/*
 * Handles the reply to an app-version request and sends the "retval" string to the caller's
 * handler as GETVERSION_EVENT. The type chosen at construction decides whether the request is
 * visible: only type 1 shows a progress dialog and error toasts, while failures are logged for
 * every type.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.common.logs.LordeRelLogs;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// app版本信息回调处理------------------------------
public class AppVersionResponseHandler extends JsonHttpResponseHandler {
	public static final String TAG = "AppVersionResponseHandler";
	public Activity mActivity;
	public Handler mHandler;
	/**
	 * 1 means a visible check with dialog and toasts; any other value runs silently apart from
	 * logging.
	 */
	private int mType;
	public AppVersionResponseHandler(Activity activity,Handler handler,int type){
		this.mActivity = activity;
		this.mHandler = handler;
		this.mType = type;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		if(mType==1){
			ToastUtils.handleError(mActivity, throwable);
		}
		LordeRelLogs.i(TAG, "onFailure"+responseString);
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		if(mType==1){
			ToastUtils.handleError(mActivity, throwable);
		}
		LordeRelLogs.i(TAG, "onFailure"+errorResponse);
	};
	@Override
	public void onStart() {
		if(mType == 1){
			ProgressDialogUtils.create(mActivity);
		}
	};
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Dismiss is called for every type, including ones that never created the dialog.
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			LordeRelLogs.i(TAG, "onSuccess"+response);
			if ("true".equals(result)) {
				Bundle bundle = new Bundle();
				// The raw "retval" JSON string is passed unparsed in the bundle; the receiver must
				// parse it.
				bundle.putString("com.lorderel.mbapp.intent.extra.ITEM_APPVERSION", response.getString("retval"));
				Message msg = new Message();
                msg.what = MbAppConfig.GETVERSION_EVENT;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
				
			} else if("false".equals(result)){
				// A "false" reply reads "msg" without using it, so the user sees nothing; a
				// missing "msg" throws and is only printed.
				response.getString("msg");
			}else{
				// A "done" that is neither "true" nor "false" shows a failure toast regardless of
				// type.
				Toast.makeText(mActivity, R.string.get_appversion_fail, Toast.LENGTH_SHORT).show();
			}   
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
