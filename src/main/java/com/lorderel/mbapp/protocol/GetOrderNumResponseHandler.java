/*
 * Fetches the count of orders in each status and hands the four counts to mHandler as ints. When
 * "done" is "true", "retval" is parsed with fastjson into OrderNum. Its getPre_audit, getPre_paid,
 * getPre_shipped and getPre_received values then fill the ITEM_VERIFY, ITEM_PAID, ITEM_SHIPPED and
 * ITEM_RECEIVED keys of a GETORDERNUM_EVENT message. No progress dialog or toast is used: onStart
 * is empty, and both failure callbacks only print the response to standard output. The handler
 * gets no message when the request fails.
 */
package com.lorderel.mbapp.protocol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.bean.OrderNum;
import com.lorderel.mbapp.utils.MbAppConfig;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单的数量分类
 *
 */
public class GetOrderNumResponseHandler extends JsonHttpResponseHandler {
	public FragmentActivity mActivity;
	public Handler mHandler;

	public GetOrderNumResponseHandler(FragmentActivity f_activity, Handler handler) {
		mActivity = f_activity;
		mHandler = handler;
	}


	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);

		System.out.println(responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		System.out.println(errorResponse);
	}

	/**
	 * Empty override, so this handler shows no progress dialog for the request.
	 */
	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			String isDone = response.getString("done");
			if (TextUtils.equals("true", isDone)) {
				String retVal = response.getString("retval");


				System.out.println(retVal);
				// The retval text is parsed here rather than passed on, so the receiver reads the
				// counts straight from the bundle.
				OrderNum on = JSON.parseObject(retVal, OrderNum.class);

				Bundle bundle = new Bundle();
				bundle.putInt("com.lorderel.mbapp.intent.extra.ITEM_VERIFY", on.getPre_audit());
				bundle.putInt("com.lorderel.mbapp.intent.extra.ITEM_PAID", on.getPre_paid());
				bundle.putInt("com.lorderel.mbapp.intent.extra.ITEM_SHIPPED", on.getPre_shipped());
				bundle.putInt("com.lorderel.mbapp.intent.extra.ITEM_RECEIVED", on.getPre_received());

				Message msg = new Message();
				msg.what = MbAppConfig.GETORDERNUM_EVENT;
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
