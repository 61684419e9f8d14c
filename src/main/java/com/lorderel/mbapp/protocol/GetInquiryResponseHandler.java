/*
 * Handles one page of an inquiry list reply and posts it to mHandler under the LIST_INQUIRY key,
 * with an event that tells the first load from a further page. onStart shows a progress dialog
 * only for page 1, and the success callback and both failure callbacks dismiss it. Failures also
 * show a toast. A "false" done or a JSON parse error posts nothing.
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

public class GetInquiryResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;
    public Handler mHandler;
    /**
     * Number of the requested page; onStart and onSuccess both read it.
     */
    public int mPage;
    public GetInquiryResponseHandler(Activity activity, Handler handler, int page) {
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
        // Matches 1 exactly, so a page of 0 starts without a dialog but is still treated as a
        // first load below.
        if (mPage==1) {
            ProgressDialogUtils.create(mActivity);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            // done must be present: a boolean true reads as "true", and a missing key jumps to the
            // catch, which only prints the stack trace.
            String result = response.getString("done");

            if ("true".equals(result)) {
                String string = response.getString("retval");
                //获取数据成功
                Bundle bundle = new Bundle();
                bundle.putString("com.lorderel.mbapp.intent.extra.LIST_INQUIRY", string);
                Message msg = new Message();
                // Page 2 and above post GETINQUIRYMORE_EVENT; page 1, 0 or below post
                // GETINQUIRY_EVENT. For example, page 2 gives the more event.
                if (mPage>1) {
                    msg.what = MbAppConfig.GETINQUIRYMORE_EVENT;
                }else {
                    msg.what = MbAppConfig.GETINQUIRY_EVENT;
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
