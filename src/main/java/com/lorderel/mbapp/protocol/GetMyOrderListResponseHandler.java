/*
 * Handles the server reply for one page of the user's order list and turns it into Handler
 * messages for the screen. The page index given at construction decides whether onStart shows a
 * progress dialog, and it is also passed back in the result bundle under "index". A "done" of
 * "true" sends the raw "retval" text as GET_MYORDER_LIST_EVENT. A "false" reply, a JSON error or
 * either failure callback sends GETDATA_ERROREVENT through sendError instead. The dialog is
 * dismissed first in onSuccess and in both onFailure variants.
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单列表的http handler处理
 */

public class GetMyOrderListResponseHandler extends JsonHttpResponseHandler {
    public Context mActivity;
    public Handler mHandler;
    /**
     * Page being requested; only exactly 1 shows the progress dialog, so page 2 and later load
     * without one.
     */
    public int mPageIndex;

    public GetMyOrderListResponseHandler(Context activity, Handler handler, int index) {
        mActivity = activity;
        mHandler = handler;
        mPageIndex = index;

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            // "done" is compared as text. If it is missing, getString throws and the catch sends
            // the error event; a value other than "true" or "false" sends nothing at all.
            String isDone = response.getString("done");

            if (TextUtils.equals("true", isDone)) {
                String retVal = response.getString("retval");
                Bundle bundle = new Bundle();
                bundle.putString("com.lorderel.mbapp.intent.extra.LIST_MYORDERS", retVal);
                // The page index travels with the data so the receiver can tell which page the
                // list text belongs to.
                bundle.putInt("index", mPageIndex);
                Message msg = new Message();
                msg.what = MbAppConfig.GET_MYORDER_LIST_EVENT;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } else if (TextUtils.equals("false", isDone)) {
                String msg = response.getString("msg");
                //订单ID为空
                if (TextUtils.equals("1051", msg)) {
                    Toast.makeText(mActivity, R.string.error_oderlistid_empty, Toast.LENGTH_SHORT).show();
                }
                // Every "false" reply reaches the error event whatever its msg code; only 1051
                // also shows a toast first.
                sendError();
            }
        } catch (JSONException e) {
            sendError();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
        sendError();
    }

    @Override
    public void onStart() {
        if (mPageIndex == 1) {
            ProgressDialogUtils.create(mActivity);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
        sendError();
    }

    /**
     * Posts an empty GETDATA_ERROREVENT message on mHandler; shared by the "false" branch, the
     * JSON catch and both failure callbacks.
     */
    public void sendError() {
        Message msg = mHandler.obtainMessage();
        msg.what = MbAppConfig.GETDATA_ERROREVENT;
        mHandler.sendMessage(msg);
    }

}
