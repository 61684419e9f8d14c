/*
 * Turns the JSON reply of a product-details request into a message for the screen that asked for
 * it. onStart opens a progress dialog on mActivity, and the success callback and both failure
 * callbacks dismiss it. When the done field reads "true", the retval text is posted to mHandler in
 * a Bundle. A "false" reply shows a toast for three known message codes and is otherwise dropped.
 * Failures show a toast through ToastUtils and log through LordeRelLogs but post nothing to
 * mHandler, so the receiver only hears of successes.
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

public class GetComProductDetailsResponseHandler extends JsonHttpResponseHandler {
    public static final String TAG = "GetComProductDetailsResponseHandler";
    /**
     * Context for the progress dialog and the toasts; the callbacks use it, so it must stay usable
     * until one of them has run.
     */
    public Activity mActivity;
    /**
     * Receives the GET_COMPRODUCT_DETAILS_EVENT message that carries the details.
     */
    public Handler mHandler;

    public GetComProductDetailsResponseHandler(Activity activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorMessage,
                          Throwable throwable) {
        super.onFailure(statusCode, headers, errorMessage, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
        LordeRelLogs.i(TAG,"onFailure"+errorMessage);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        // Same handling as the overload above, except that the superclass is not called first.
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
        LordeRelLogs.i(TAG,"onFailure"+errorResponse);
    }

    @Override
    public void onStart() {
        ProgressDialogUtils.create(mActivity);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Dismissed before parsing, so the dialog closes even when a JSONException is thrown
        // below.
        ProgressDialogUtils.dismiss();
        try {
            // org.json's getString turns a boolean into text, so both {"done":true} and
            // {"done":"true"} give "true". A missing key throws into the catch, which skips the
            // log line and notifies nobody.
            String result = response.getString("done");
            LordeRelLogs.i(TAG,"onSuccess"+response);
            if ("true".equals(result)) {
                //获取数据成功
                Bundle bundle = new Bundle();
                // retval is passed on as text: a nested object arrives as its JSON string, and the
                // receiver must parse it.
                bundle.putString("com.lorderel.mbapp.intent.extra.ITEM_COMPRODUCT_DETAILS", response.getString("retval"));
                Message msg = new Message();
                msg.what = MbAppConfig.GET_COMPRODUCT_DETAILS_EVENT;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } else if ("false".equals(result)) {
                String msgcode = response.getString("msg");
                // Codes are compared as strings, so a numeric msg such as 1020 also matches once
                // getString has converted it. At most one of these toasts can show.
                if ("1020".equals(msgcode)) {
                    Toast.makeText(mActivity,R.string.error_code_1020,Toast.LENGTH_SHORT).show();
                }
                if ("1051".equals(msgcode)){
                    Toast.makeText(mActivity,R.string.error_code_1051,Toast.LENGTH_SHORT).show();
                }
                if ("1021".equals(msgcode)){
                    Toast.makeText(mActivity,R.string.error_code_1021,Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
