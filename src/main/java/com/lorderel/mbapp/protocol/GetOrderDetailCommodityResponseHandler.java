/*
 * Handles the reply for the goods of one order. onStart creates a progress dialog, and it is
 * dismissed at the start of onSuccess and of both failure callbacks. A "done" of "true" forwards
 * the raw "retval" text as GET_ORDER_DETAIL_COMMODITY_EVENT. A "false" reply with code 1505 shows
 * a long toast and then posts GET_ORDER_DETAIL_NODATA_COMMODITY_EVENT after a delay. Other false
 * codes, JSON errors and failures send no handler message, though failures still show a toast.
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
 * 订单商品详情处理
 *
 */
public class GetOrderDetailCommodityResponseHandler extends JsonHttpResponseHandler {
	public Context mActivity;
	public Handler mHandler;

	public GetOrderDetailCommodityResponseHandler(Context activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}


	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Dismissed before parsing so the dialog also closes when getString throws.
		ProgressDialogUtils.dismiss();
		try {
			String isDone = response.getString("done");

			if (TextUtils.equals("true", isDone)) {
				String retVal = response.getString("retval");

				Bundle bundle = new Bundle();
				bundle.putString("com.lorderel.mbapp.intent.extra.ORDER_DETAIL_COMMODITY", retVal);

				Message msg = new Message();
				msg.what = MbAppConfig.GET_ORDER_DETAIL_COMMODITY_EVENT;
				msg.setData(bundle);

				mHandler.sendMessage(msg);

			} else if (TextUtils.equals("false", isDone)) {
				String msg = response.getString("msg");
				// 商品不存在时提示，并延时通知界面
				if (TextUtils.equals("1505", msg)) {
					Toast.makeText(mActivity, R.string.error_no_product, Toast.LENGTH_LONG).show();

					// The no-data message carries only its what code and no bundle. It is queued
					// to be handled 2000 ms after the toast is shown, while the LENGTH_LONG toast
					// is still up.
					Message message = mHandler.obtainMessage(MbAppConfig.GET_ORDER_DETAIL_NODATA_COMMODITY_EVENT);
					mHandler.sendMessageDelayed(message,2000);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
