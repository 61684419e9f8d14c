/*
 * Handles the reply to marking an offer as read. When "done" is "true", it broadcasts
 * ACTION_COUNT_BROADCAST to any registered receivers; every other outcome produces no user
 * feedback. onStart creates no dialog, while onSuccess still calls ProgressDialogUtils.dismiss,
 * and the stored Handler is not read by these methods.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.utils.ProgressDialogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价已阅读
 */
public class OfferReadResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;
    public Handler mHandler;

    public OfferReadResponseHandler(Activity activity,Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
        	String result = response.getString("done");
            /* 成功 */
            if ("true".equals(result)) {
            	Intent intent = new Intent();
                intent.setAction("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST");
                mActivity.sendBroadcast(intent);
                                
            }
            else if ("false".equals(result)) {
            	// The "msg" value is read and discarded; its only effect is a JSONException when
            	// the field is absent.
            	response.getString("msg");
            }
                                         
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * Failures that carry a JSON body are swallowed: no toast and no dialog change.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse,
    		Throwable throwable) {
    	super.onFailure(statusCode, headers, errorResponse, throwable);
    }
}
