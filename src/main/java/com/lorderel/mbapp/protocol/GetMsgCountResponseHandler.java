/*
 * Fetches the counts of four message kinds and passes them to mHandler as separate Bundle strings.
 * No progress dialog or toast is used: onStart is empty, and both failure callbacks only print the
 * error to standard output. When done reads "true", fastjson parses retval into a MessageNum bean,
 * and its collect, publish, reply and quote values become four extras on a GETNUM_EVENT message. A
 * "false" done or an org.json parse error posts nothing.
 */
package com.lorderel.mbapp.protocol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.bean.MessageNum;
import com.lorderel.mbapp.utils.MbAppConfig;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMsgCountResponseHandler extends JsonHttpResponseHandler {
    public FragmentActivity mActivity;
    public Handler mHandler;
    public GetMsgCountResponseHandler(FragmentActivity activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorMessage,
                          Throwable throwable) {
        super.onFailure(statusCode, headers, errorMessage, throwable);
        // Printed only; mHandler is not told that the request failed.
        System.out.println(errorMessage);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        // println prints a null body as the text "null"; no message reaches mHandler.
        System.out.println(errorResponse);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            String result = response.getString("done");

            if ("true".equals(result)) {
                String string = response.getString("retval");
                // Parsed with fastjson rather than org.json, so the catch below covers only the
                // getString calls.
                MessageNum messageNum = JSON.parseObject(string, MessageNum.class);
                //获取数据成功
                Bundle bundle = new Bundle();
                // Each count goes under its own key instead of one JSON string, so the receiver
                // reads each count directly.
                bundle.putString("com.lorderel.mbapp.intent.extra.ITEM_COLLECT", messageNum.getCollect());
                bundle.putString("com.lorderel.mbapp.intent.extra.ITEM_PUBLISH", messageNum.getPublish());
                bundle.putString("com.lorderel.mbapp.intent.extra.ITEM_REPLY", messageNum.getReply());
                bundle.putString("com.lorderel.mbapp.intent.extra.ITEM_QUOTE", messageNum.getQuote());
                Message msg = new Message();
                msg.what = MbAppConfig.GETNUM_EVENT;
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
