/*
 * Handles one page of the reply-detail list and forwards the raw "retval" text to mHandler under
 * LIST_REPLYDETAIL. The page number from the constructor chooses between the first-page and the
 * load-more event. It shows no progress dialog: onStart is empty and no callback calls
 * ProgressDialogUtils. Failures show a toast via ToastUtils.handleError, and neither they nor a
 * "false" reply send a handler message.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复询盘
 *
 */
public class GetReplyDetailResponseHandler extends JsonHttpResponseHandler {
	public Activity mActivity;
	public Handler mHandler;
	public int mPage;

	public GetReplyDetailResponseHandler(Activity activity, Handler handler, int page) {
		mActivity = activity;
		mHandler = handler;
		mPage = page;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			String isDone = response.getString("done");

			if (TextUtils.equals("true", isDone)) {
				String retVal = response.getString("retval");
				Bundle bundle = new Bundle();
				bundle.putString("com.lorderel.mbapp.intent.extra.LIST_REPLYDETAIL", retVal);
				Message msg = new Message();

				if (mPage > 1) {//mPage>1表示是出价列表的翻页
					msg.what = MbAppConfig.GETREPLYDETAILMORE_EVENT;
				} else {
					// Pages 1, 0 and below all map to GETREPLYDETAIL_EVENT; for example, page 2
					// takes the branch above instead.
					msg.what = MbAppConfig.GETREPLYDETAIL_EVENT;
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
	public void onStart() {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		ToastUtils.handleError(mActivity, throwable);
	}

}
