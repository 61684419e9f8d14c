/*
 * Response handler for cancelling an order. onStart shows a progress dialog, which each failure
 * and success path dismisses. A "done" value of "true" sends GET_CANCLE_ORDER_MOMMODITY to the
 * given Handler with the order's list position and shows a success toast. "false" or a missing key
 * shows a failure toast; any other value shows nothing and sends no message.
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消订单
 *
 * On success sends message 598 with the order's list position (an Integer) as obj, which
 * MyOrderController and OrderDetailActivity handle.
 */
public class getCancleOrderCommodityResponseHandler extends JsonHttpResponseHandler {
    private Context mActivity;
    private Handler mHandler;
    /**
     * Sent back as msg.obj so the receiver knows which row was cancelled.
     */
    private int mPosition;

    public getCancleOrderCommodityResponseHandler(Context activity, Handler handler, int position) {
        mActivity = activity;
        mHandler = handler;
        mPosition = position;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        // Only this failure overload calls the superclass first; the JSONObject overload below
        // skips it.
        super.onFailure(statusCode, headers, errorResponse, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

    @Override
    public void onStart() {
        // Shown for each request, so every path below has to dismiss it or it stays open.
        ProgressDialogUtils.create(mActivity);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            // getString throws when "done" is missing, which lands in the catch and shows the
            // failure toast.
            String result = response.getString("done");
            if ("true".equals(result)) {
                Message msg = mHandler.obtainMessage();
                msg.what = MbAppConfig.GET_CANCLE_ORDER_MOMMODITY;
                // The int is boxed to an Integer, so the receiver has to cast obj back to Integer.
                msg.obj = mPosition;
                mHandler.sendMessage(msg);
                ToastUtils.showShortMSG(mActivity, "取消订单成功！");
            } else if ("false".equals(result)) {
                ToastUtils.showShortMSG(mActivity, "取消订单失败！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShortMSG(mActivity, "取消订单失败！");
        }
    }
}
