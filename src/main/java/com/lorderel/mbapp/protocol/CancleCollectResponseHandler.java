/*
 * Handles the reply to a cancel-favourite request. A progress dialog covers the request; on "done"
 * equal to "true" the handler gets COLLECT_CANCLE_EVENT, a count broadcast is sent and a success
 * toast shows, while other values show an error toast.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.content.Intent;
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

// 取消收藏回调处理------------------------------
public class CancleCollectResponseHandler extends JsonHttpResponseHandler {
	public Activity mActivity;
	/**
	 * Receives COLLECT_CANCLE_EVENT on success so the caller can update its view.
	 */
	public Handler mHandler;

	public CancleCollectResponseHandler(Activity activity, Handler handler) {
		this.mActivity = activity;
		this.mHandler = handler;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	};

	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity);
	};

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			// Only the exact string "true" counts as success; "false" or anything else shows the
			// error toast.
			if ("true".equals(result)) {
				Message msg = new Message();
				msg.what = MbAppConfig.COLLECT_CANCLE_EVENT;
				mHandler.sendMessage(msg);
				Intent intent = new Intent();
				// The count broadcast tells listeners that favourite totals changed.
				intent.setAction("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST");
				mActivity.sendBroadcast(intent);
				Toast.makeText(mActivity, R.string.cancle_collect_success, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mActivity, R.string.cancle_collect_error, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
