/*
 * Handles the reply to submitting a price-drop notice, shown behind a progress dialog that
 * onSuccess and both failure overrides dismiss. When "done" is "true", a success toast is shown
 * and the Activity finishes, returning the user to the previous screen. When "done" is "false",
 * the "msg" code picks one of five error_msg resources; other codes and other "done" values show
 * nothing. Transport failures are reported through ToastUtils.handleError.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交降价通知
 */
public class PriceNoticeResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;

    /**
     * The Activity is used for toasts and the dialog, and it is the screen closed on success.
     */
    public PriceNoticeResponseHandler(Activity activity) {
        mActivity = activity;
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
                Toast.makeText(mActivity, R.string.toast_msg_set_price_notice_success, Toast.LENGTH_SHORT).show();
                // Finishing is the only success signal to the caller: no result code or broadcast
                // is sent.
                mActivity.finish();
            }
            else if ("false".equals(result)) {
                // A missing "msg" throws JSONException, which is printed and otherwise ignored,
                // leaving the Activity open.
                String msg = response.getString("msg");
                // Each matched code shows the resource named with the same number.
                if ("1020".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1020, Toast.LENGTH_SHORT).show();
                }
                else if ("1011".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1011, Toast.LENGTH_SHORT).show();
                }
                else if ("1051".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1051, Toast.LENGTH_SHORT).show();
                }
                else if ("1019".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1019, Toast.LENGTH_SHORT).show();
                }
                else if ("1088".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1088, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        // The String-body variant runs the superclass handler before the shared dismiss-and-toast.
        super.onFailure(statusCode, headers, errorResponse, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }
}
