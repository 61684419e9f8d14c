/*
 * Handles the reply for the user's profile. onStart opens a progress dialog, and onSuccess and
 * both failure callbacks dismiss it first. When "done" is "true", the raw "retval" JSON text is
 * sent unparsed to mHandler as GETPROFILE_EVENT under the ITEM_PROFILE key. A "false" reply falls
 * into an empty branch and sends nothing. Failures show a toast via ToastUtils.handleError and do
 * not message the handler.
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
 * 获取用户信息的http handler处理
 *
 */

public class GetProfileResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;
    public Handler mHandler;

    public GetProfileResponseHandler(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            // Only the exact text "true" leads to a message. A missing "done" makes getString
            // throw a JSONException, which is printed and goes no further.
            String isDone = response.getString("done");

            if (TextUtils.equals("true", isDone)) {
                String retVal = response.getString("retval");
                Bundle bundle = new Bundle();
                bundle.putString("com.lorderel.mbapp.intent.extra.ITEM_PROFILE", retVal);

                Message msg = new Message();
                msg.what = MbAppConfig.GETPROFILE_EVENT;
                msg.setData(bundle);
                mHandler.sendMessage(msg);

            } else if (TextUtils.equals("false", isDone)) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

    @Override
    public void onStart() {
        ProgressDialogUtils.create(mActivity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

}
