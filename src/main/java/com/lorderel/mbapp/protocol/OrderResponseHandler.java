/*
 * Handles the reply to a buyer's order submission, behind a progress dialog with the
 * order_submitting text that each overridden callback dismisses. When "done" is "true", a success
 * toast is shown and the "retval" string is parsed with fastjson into an OrderResponse. Its order
 * id is passed as the "orderId" extra to OrderDetailActivity, and the current Activity then
 * finishes. Any other "done" value reads "msg" and maps a fixed set of codes to error_msg string
 * resources; unlisted codes show nothing.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.OrderDetailActivity;
import com.lorderel.mbapp.bean.OrderResponse;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 买家下单
 */
public class OrderResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;

    /**
     * The Activity is both the Context for toasts and dialogs and the screen that is closed after
     * a successful order.
     */
    public OrderResponseHandler(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onStart() {
        ProgressDialogUtils.create(mActivity, mActivity.getString(R.string.order_submitting));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            String result = response.getString("done");
            /* 成功 */
            if ("true".equals(result)) {
                Toast.makeText(mActivity, R.string.toast_msg_order_success, Toast.LENGTH_SHORT).show();
                // The success toast is already showing at this point, so a missing "retval" throws
                // JSONException afterwards and no navigation happens.
                String orderInfo = response.getString("retval");
                OrderResponse orderRes = JSON.parseObject(orderInfo, OrderResponse.class);
                // When parsing yields null, the toast is the only result and the order screen
                // stays open.
                if (orderRes != null) {
                    Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderRes.getOrder_id());
                    mActivity.startActivity(intent);
                    // Finishing after startActivity takes the order form off the back stack, so
                    // Back from the detail screen does not return to it.
                    mActivity.finish();
                }
            }
            else {
                // This branch runs for every "done" value other than "true", not only "false"; a
                // missing "msg" throws and is only logged.
                String msg = response.getString("msg");
                // Codes are compared as strings, and each matched code shows the string resource
                // with the same number in its name.
                if ("1011".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1011, Toast.LENGTH_SHORT).show();
                }
                else if ("1020".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1020, Toast.LENGTH_SHORT).show();
                }
                else if ("1060".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1060, Toast.LENGTH_SHORT).show();
                }
                else if ("1059".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1059, Toast.LENGTH_SHORT).show();
                }
                else if ("1057".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1057, Toast.LENGTH_SHORT).show();
                }
                else if ("1058".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1058, Toast.LENGTH_SHORT).show();
                }
                else if ("1060".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1060, Toast.LENGTH_SHORT).show();
                }
                else if ("1061".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1061, Toast.LENGTH_SHORT).show();
                }
                else if ("1065".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1065, Toast.LENGTH_SHORT).show();
                }
            }

        }
        catch (JSONException e) {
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
        // The String-body failure also calls the superclass before the shared dismiss-and-toast.
        super.onFailure(statusCode, headers, errorResponse, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

}
