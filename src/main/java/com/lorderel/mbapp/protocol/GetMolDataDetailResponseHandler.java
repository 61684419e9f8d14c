/*
 * Sends the reply for one section of a molecule data detail request to a different mHandler event,
 * chosen by the requested type. onStart shows a progress dialog only when mPage is below 2.
 * Success and both failures dismiss it, and the failures also show a toast. When done reads
 * "true", the retval text goes under the same ITEM_MOLDATADETAIL key for every type, so only the
 * event code tells the receiver which section arrived. The "synthetise" type alone uses the page
 * to choose between a first-page event and a further-page event.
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

public class GetMolDataDetailResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;
    public Handler mHandler;
    /**
     * Section name of the request; onSuccess compares it, case-sensitively, with six literal
     * names.
     */
    public String mType;
    /**
     * Page of the request: a value below 2 counts as the first page for the dialog, and a value
     * above 1 counts as a further page for synthetise.
     */
    public int mPage;

    public GetMolDataDetailResponseHandler(Activity activity, Handler handler, String type, int page) {
        this.mActivity = activity;
        this.mHandler = handler;
        this.mType = type;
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
        // Pages 0 and 1 both show the dialog, which fits the mPage > 1 test below that treats them
        // as a first page.
        if (mPage < 2) {//仅第一页显示进度
            ProgressDialogUtils.create(mActivity);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            String result = response.getString("done");

            if ("true".equals(result)) {
                String string = response.getString("retval");
                //获取数据成功
                Bundle bundle = new Bundle();
                bundle.putString("com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL", string);
                Message msg = new Message();
                // Each comparison calls equals on the literal, so a null mType matches nothing
                // instead of throwing.
                if ("properties".equals(mType)) {
                    msg.what = MbAppConfig.MOLDATA_PC_EVENT;
                } else if ("synthetise".equals(mType)) {
                    // For example, page 2 posts MOLDATA_ROUTEMORE_EVENT and page 1 posts
                    // MOLDATA_ROUTE_EVENT.
                    if (mPage > 1) {
                        msg.what = MbAppConfig.MOLDATA_ROUTEMORE_EVENT;
                    } else {
                        msg.what = MbAppConfig.MOLDATA_ROUTE_EVENT;
                    }
                } else if ("precursor".equals(mType)) {
                    msg.what = MbAppConfig.MOLDATA_UPDOWN_EVENT;
                } else if ("safetyinfo".equals(mType)) {
                    msg.what = MbAppConfig.MOLDATA_SECURITY_EVENT;
                } else if ("msds".equals(mType)) {
                    msg.what = MbAppConfig.MOLDATA_MSDS_EVENT;
                }else if ("hnmr".equals(mType)) {
                    msg.what = MbAppConfig.MOLDATA_NMR_EVENT;
                }

                // The same Bundle is attached whichever branch set the event code.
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
