/*
 * Delivers a page of the user's inquiry orders to mHandler, using the same LIST_INQUIRY key and
 * the same list and more-list events as GetInquiryOrderListResponseHandler, so one receiver can
 * handle both. Only page 1 opens a progress dialog, which success and both failures dismiss; the
 * failures also show a toast. A "false" done or a JSON parse error posts nothing to mHandler.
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

public class GetMyInquiryOrderResponseHandler extends JsonHttpResponseHandler {
    /**
     * Typed as Activity, unlike the Context in the list handler, so only an Activity can be passed
     * in.
     */
    public Activity mActivity;
    public Handler mHandler;
    /**
     * Number of the requested page; it decides both the dialog and the choice of event.
     */
    public int mPage;
    public GetMyInquiryOrderResponseHandler(Activity activity, Handler handler, int page) {
        this.mActivity = activity;
        this.mHandler = handler;
        this.mPage = page;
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

    @Override
    public void onStart() {
        // Matches exactly 1: page 0 gets no dialog but still counts as a first load in onSuccess.
        if (mPage==1) {
            ProgressDialogUtils.create(mActivity);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            // A boolean true and the string "true" both read as "true"; a missing done skips to
            // the catch and nothing is posted.
            String result = response.getString("done");

            if ("true".equals(result)) {
                String string = response.getString("retval");
                //获取数据成功
                Bundle bundle = new Bundle();
                bundle.putString("com.lorderel.mbapp.intent.extra.LIST_INQUIRY", string);
                Message msg = new Message();
                // For example, page 1 posts GET_INQUIRY_ORDER_LIST_EVENT and page 4 posts
                // GET_INQUIRY_ORDER_LIST_MORE_EVENT.
                if (mPage<=1) {
                    msg.what = MbAppConfig.GET_INQUIRY_ORDER_LIST_EVENT;
                }else {
                    msg.what = MbAppConfig.GET_INQUIRY_ORDER_LIST_MORE_EVENT;
                }
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } else if ("false".equals(result)) {
                String msgcode = response.getString("msg");
                if ("1008".equals(msgcode)) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
