/*
 * Handles one page of a quote list reply and forwards the raw "retval" text to mHandler under the
 * LIST_INQUIRY key. The constructor's page number picks the event and whether onStart shows a
 * progress dialog, which success and both failures dismiss. Failures show a toast through
 * ToastUtils.handleError and send no handler message. "False" replies and JSON errors send no
 * message either.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货商给出的报价
 *
 */
public class GetOtherInquiryOrderResponseHandler extends JsonHttpResponseHandler {
	public Activity mActivity;
	public Handler mHandler;
	public int mPage;

	public GetOtherInquiryOrderResponseHandler(Activity activity, Handler handler, int page) {
		mActivity = activity;
		mHandler = handler;
		mPage = page;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			String isDone = response.getString("done");

			if (TextUtils.equals("true", isDone)) {
				String retVal = response.getString("retval");
				Bundle bundle = new Bundle();
				bundle.putString("com.lorderel.mbapp.intent.extra.LIST_INQUIRY", retVal);
				Message msg = new Message();
				// 第一页之后发送加载更多的消息
				if (mPage <= 1) {
					msg.what = MbAppConfig.GET_OTHER_INQUIRY_EVENT;
				} else {
					msg.what = MbAppConfig.GET_OTHER_MORE_INQUIRY_EVENT;
				}

				msg.setData(bundle);
				mHandler.sendMessage(msg);

			} else if (TextUtils.equals("false", isDone)) {
				String msg = response.getString("msg");
				if (TextUtils.equals("1008", msg)) {
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onStart() {
		// Only exactly page 1 shows the dialog. A page of 0 is sent as the first-load event but
		// gets no dialog.
		if (mPage == 1) {
			ProgressDialogUtils.create(mActivity);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

}
