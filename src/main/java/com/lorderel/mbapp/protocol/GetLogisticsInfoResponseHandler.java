/*
 * Handles the reply to a logistics info request and reports the result to mHandler, either as data
 * or as a generic error. onStart opens a progress dialog, and success or either failure dismisses
 * it. When done reads "true", the retval text is posted under the LOGISTICS_INFO key with
 * GET_LOGISTICS_INFO_EVENT. A "false" done, a JSONException and either failure post
 * GETDATA_ERROREVENT through sendError; the failures show a toast first. A done value that is
 * neither "true" nor "false" posts nothing.
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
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

public class GetLogisticsInfoResponseHandler extends JsonHttpResponseHandler {
    /**
     * Any Context works here; it is only handed to the dialog and toast helpers.
     */
    public Context mActivity;
    public Handler mHandler;
    public GetLogisticsInfoResponseHandler(Context activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorMessage,
                          Throwable throwable) {
        super.onFailure(statusCode, headers, errorMessage, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
        // Sent after the toast, so the receiver learns of the failure, although the message
        // carries no detail about it.
        sendError();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
        sendError();
    }

    @Override
    public void onStart() {
        ProgressDialogUtils.create(mActivity);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            String result = response.getString("done");

            if ("true".equals(result)) {
                // Read before anything is posted, so a missing retval throws and is reported as an
                // error rather than as empty data.
                String string = response.getString("retval");
                //获取数据成功
                Bundle bundle = new Bundle();
                bundle.putString("com.lorderel.mbapp.intent.extra.LOGISTICS_INFO", string);
                Message msg = new Message();
                msg.what = MbAppConfig.GET_LOGISTICS_INFO_EVENT;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } else if ("false".equals(result)) {
                String msgcode = response.getString("msg");
                if ("1008".equals(msgcode)) {
                }

                //获取数据失败
                sendError();
            }
        } catch (JSONException e) {
            sendError();
            e.printStackTrace();
        }
    }
    /**
     * obtainMessage returns a message already targeted at mHandler; it carries no Bundle.
     */
    public void sendError(){
        Message msg = mHandler.obtainMessage();
        msg.what = MbAppConfig.GETDATA_ERROREVENT;
        mHandler.sendMessage(msg);
    }
}
