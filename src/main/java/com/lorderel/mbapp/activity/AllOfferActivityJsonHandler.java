/*
 * Response handler for the offer list request. onStart shows a progress dialog only when asked to.
 * Every success and failure callback dismisses it. On a "true" done value, success hands the
 * retval JSON string to AllOfferActivity's handler in a Message.
 */
package com.lorderel.mbapp.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.ProgressDialogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AllOfferActivityJsonHandler extends JsonHttpResponseHandler {
    /**
     * True for the first load from onCreate, and false for broadcast refreshes.
     */
    boolean is;
    final AllOfferActivity activity;

    public AllOfferActivityJsonHandler(AllOfferActivity activity, boolean is) {
        this.activity = activity;
        this.is = is;
    }

    @Override
    public void onStart() {
        if (is)
            ProgressDialogUtils.create(activity);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
        JSONObject response) {

        ProgressDialogUtils.dismiss();
        String resultString;
        try {
            resultString = response.getString("done");
            // done must be the string "true". A "false" result shows the server's msg, and any other value
            // shows the request_fail toast.
            if ("true".equals(resultString)) {
                Bundle bundle = new Bundle();
                // retval is passed as raw text; the activity's handleMessage parses it.
                bundle.putString(AllOfferActivity.MARK_DATA, response.getString("retval"));
                Message message = new Message();
                message.what = AllOfferActivity.MARK_HANDLER;
                message.setData(bundle);
                activity.mHandler.sendMessage(message);
            } else {
                if ("false".equals(resultString)) {
                    Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.request_fail,
                        Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // For example, a response with no "done" key throws here, so no toast and no data
            // update happen.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
        Throwable throwable, JSONObject errorResponse) {
        // Failures only close the dialog; the list stays as it was and no message is shown.
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
        String responseString, Throwable throwable) {
        ProgressDialogUtils.dismiss();
    }

}
