/*
 * Parses the reply to an index product request and posts its retval text to mHandler as
 * GETINDEXPRODUCT_EVENT. onStart opens nothing, while the success and failure callbacks still call
 * ProgressDialogUtils.dismiss. Failures show a toast only. A "false" reply or a parse error posts
 * nothing, so the receiver hears only of success.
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

public class GetIndexProdectResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;
    public Handler mHandler;

    public GetIndexProdectResponseHandler(Activity activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorMessage,
                          Throwable throwable) {
        super.onFailure(statusCode, headers, errorMessage, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

    /**
     * Left empty, so the request starts without a progress dialog.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            // getString reads both a boolean true and the string "true" as "true"; a missing done
            // throws into the catch.
            String result = response.getString("done");

            if ("true".equals(result)) {
                String string = response.getString("retval");
                //获取数据成功
                Bundle bundle = new Bundle();
                // The receiver gets the raw retval text under this key, with an object or array in
                // its JSON string form.
                bundle.putString("com.lorderel.mbapp.intent.extra.INDEXPRODUCT", string);
                Message msg = new Message();
                msg.what = MbAppConfig.GETINDEXPRODUCT_EVENT;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } else if ("false".equals(result)) {
                // A "false" reply posts nothing to mHandler and shows no toast.
                String msgcode = response.getString("msg");
                if ("1008".equals(msgcode)) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
