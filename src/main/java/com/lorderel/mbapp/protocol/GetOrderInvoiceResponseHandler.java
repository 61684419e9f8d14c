/*
 * Handles the reply for the order's invoice data, forwarding the raw "retval" text to mHandler as
 * GET_INVOICE_EVENT under the LIST_INVOICE key. onStart opens a progress dialog on every request,
 * and onSuccess dismisses it before reading the JSON. Both failure callbacks show a toast through
 * ToastUtils.handleError and then dismiss it. Only a "done" of "true" produces a handler message;
 * a "false" reply, a parse error or a failure sends none.
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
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
 * 发票处理
 *
 */
public class GetOrderInvoiceResponseHandler extends JsonHttpResponseHandler {
	public Context mContext;
	public Handler mHandler;

	public GetOrderInvoiceResponseHandler(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}


	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ToastUtils.handleError(mContext, throwable);
		ProgressDialogUtils.dismiss();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		ToastUtils.handleError(mContext, throwable);
		ProgressDialogUtils.dismiss();
	}

	@Override
	public void onStart() {
		ProgressDialogUtils.create(mContext);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Dismissing first keeps the dialog from staying open if a getString call below throws.
		ProgressDialogUtils.dismiss();
		try {
			String isDone = response.getString("done");
			if (TextUtils.equals("true", isDone)) {
				String retVal = response.getString("retval");
				Bundle bundle = new Bundle();
				bundle.putString("com.lorderel.mbapp.intent.extra.LIST_INVOICE", retVal);

				Message msg = new Message();
				msg.what = MbAppConfig.GET_INVOICE_EVENT;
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

}
