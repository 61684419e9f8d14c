/*
 * Handles the reply to a buyer's own sample-pickup submission, shown behind a progress dialog
 * created in onStart. When "done" is "true", the Handler receives POST_GET_BY_YOURSELF_EVENT and a
 * fixed success toast appears. When "done" is "false", only code "1057" produces an error toast.
 * Failures with a String or JSONObject body dismiss the dialog and toast the throwable.
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 买家自己取样
 */
public class PostInputGetByYourselfResponseHandler extends JsonHttpResponseHandler {
    /**
     * Held as a plain Context; it is used only for toasts and the progress dialog.
     */
    private Context mActivity;
    private Handler mHandler;

    public PostInputGetByYourselfResponseHandler(Context activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

    /**
     * Only delegates to the superclass and adds no dialog or toast handling of its own, unlike the
     * other two failure overrides.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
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
            /* 成功 */
            if ("true".equals(result)) {
                // The message carries only its what code; no payload is attached.
                Message msgd = mHandler.obtainMessage();
                msgd.what = MbAppConfig.POST_GET_BY_YOURSELF_EVENT;
                mHandler.sendMessage(msgd);
                Toast.makeText(mActivity, "提交成功！", Toast.LENGTH_SHORT).show();
            }

            else if ("false".equals(result)) {
                String msg = response.getString("msg");
                // Any other "msg" value, or a "done" that is neither "true" nor "false", gives no
                // feedback.
                if ("1057".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1057, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
