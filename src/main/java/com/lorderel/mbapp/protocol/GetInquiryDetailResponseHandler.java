/*
 * Passes the reply to an inquiry detail request on to mHandler, with no dialog or toast. When done
 * reads "true", the retval text goes into a Bundle under the inquiry detail key and is posted with
 * GETINQUIRYDETAIL_EVENT. Both failure callbacks, a "false" reply and a JSON parse error post
 * nothing, so the receiver only learns of success.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.utils.MbAppConfig;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GetInquiryDetailResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;
    public Handler mHandler;
    public GetInquiryDetailResponseHandler(Activity activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorMessage,
                          Throwable throwable) {
        // Only the superclass is called; nothing reaches mHandler for this failure.
        super.onFailure(statusCode, headers, errorMessage, throwable);
    }

    /**
     * A failure that comes with a JSON body is not passed on to mHandler.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // getString accepts a boolean or a string done and throws when the key is absent,
            // which lands in the catch.
            String result = response.getString("done");

            if ("true".equals(result)) {
                // A nested JSON value in retval is handed over as its string form, and the
                // receiver must parse it.
                String string = response.getString("retval");
                //获取数据成功
                Bundle bundle = new Bundle();
                bundle.putString("com.lorderel.mbapp.intent.extra.ITEM_INQUIRYDETAIL", string);
                Message msg = new Message();
                msg.what = MbAppConfig.GETINQUIRYDETAIL_EVENT;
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
