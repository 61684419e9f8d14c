/*
 * Handles the reply to confirming receipt of goods for one list row. The row position given at
 * construction is handed back to the caller: when "done" is "true", a message with what
 * POST_CONFIRM_RECEVICED and obj set to that position is sent to the Handler, followed by a
 * success toast. When "done" is "false", the "msg" code selects an error_msg resource from a fixed
 * set, and other values show nothing. The progress dialog from onStart is dismissed by onSuccess
 * and by both failure overrides, which report the throwable through ToastUtils.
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认收货
 */
public class PostConfimReceviceCommodityResponseHandler extends JsonHttpResponseHandler {
    /**
     * Typed as Context rather than Activity, so any Context can host the toasts and the progress
     * dialog; nothing here finishes a screen.
     */
    private Context mActivity;
    private Handler mHandler;
    /**
     * Row index echoed back in the Handler message so the caller can tell which item was
     * confirmed; it is not range-checked here.
     */
    private int mPosition;

    public PostConfimReceviceCommodityResponseHandler(Context activity, Handler handler, int position) {
        mActivity = activity;
        mHandler = handler;
        mPosition = position;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse,
    		Throwable throwable) {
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
        ProgressDialogUtils.create(mActivity);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            String result = response.getString("done");
            /* 成功 */
            if ("true".equals(result)) {
                // obtainMessage takes a Message from the shared pool with its target already set
                // to mHandler.
                Message msgd = mHandler.obtainMessage();
                msgd.what = MbAppConfig.POST_CONFIRM_RECEVICED;
                // The int position is autoboxed to Integer, so the receiver must cast msg.obj to
                // Integer, not to a primitive.
                msgd.obj = mPosition;
                mHandler.sendMessage(msgd);
                Toast.makeText(mActivity, "确认收货成功！", Toast.LENGTH_SHORT).show();
            }
            else if ("false".equals(result)) {
                String msg = response.getString("msg");
                // Each known code shows the resource carrying the same number; a missing "msg"
                // throws JSONException, which is only logged.
                if ("1011".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1011, Toast.LENGTH_SHORT).show();
                }
                else if ("1051".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1051, Toast.LENGTH_SHORT).show();
                }
                else if ("1019".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1019, Toast.LENGTH_SHORT).show();
                }
                else if ("1062".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1062, Toast.LENGTH_SHORT).show();
                }
                else if ("1063".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1063, Toast.LENGTH_SHORT).show();
                }
                else if ("1064".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1064, Toast.LENGTH_SHORT).show();
                }
                else if ("1066".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1066, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
