/*
 * Delivers one page of an inquiry order list to mHandler and picks the event by page number, so
 * the receiver can tell a fresh list from an added page. Only page 1 opens a progress dialog in
 * onStart; success and both failures dismiss it. When done reads "true", the retval text is posted
 * under the LIST_INQUIRY key. Failures show a toast through ToastUtils, while a "false" reply or a
 * parse error posts nothing. GetMyInquiryOrderResponseHandler posts the same key and events.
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

public class GetInquiryOrderListResponseHandler extends JsonHttpResponseHandler {
    public Context mActivity;
    public Handler mHandler;
    /**
     * Number of the requested page; it decides whether the dialog opens and which event is posted.
     */
    public int mPage;
    public GetInquiryOrderListResponseHandler(Context activity, Handler handler, int page) {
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
        // Later pages load without a dialog; a page of 0 also skips it.
        if (mPage==1) {
            ProgressDialogUtils.create(mActivity);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            String result = response.getString("done");

            if ("true".equals(result)) {
                // retval is read as text, so an array or object reaches the receiver as its JSON
                // string.
                String string = response.getString("retval");
                //获取数据成功
                Bundle bundle = new Bundle();
                bundle.putString("com.lorderel.mbapp.intent.extra.LIST_INQUIRY", string);
                Message msg = new Message();
                // Page 0 or 1 posts GET_INQUIRY_ORDER_LIST_EVENT, and page 2 or higher posts
                // GET_INQUIRY_ORDER_LIST_MORE_EVENT; for example, page 3 gives the more event.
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
