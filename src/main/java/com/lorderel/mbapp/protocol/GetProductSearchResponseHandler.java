/*
 * Handles one page of a product search reply. A "done" of "true" forwards the raw "retval" text
 * under LIST_PRODUCTSEARCH, as a first-page or a load-more event depending on the page given at
 * construction. A "false" reply sends no handler message. Instead its msg code is matched against
 * five codes, each mapped to its own short toast string, and any other code is ignored. The
 * progress dialog appears only for page 1, and both failure callbacks show a toast through
 * ToastUtils.handleError before dismissing it.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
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
 * 货物搜索的http handler处理
 */

public class GetProductSearchResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;
    public Handler mHandler;
    public int mPage;

    public GetProductSearchResponseHandler(Activity activity, Handler handler, int page) {
        mActivity = activity;
        mHandler = handler;
        mPage = page;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Dismissed before parsing so the dialog closes even if a getString call below throws.
        ProgressDialogUtils.dismiss();
        try {
            String isDone = response.getString("done");

            if (TextUtils.equals("true", isDone)) {
                String retVal = response.getString("retval");
                Bundle bundle = new Bundle();
                bundle.putString("com.lorderel.mbapp.intent.extra.LIST_PRODUCTSEARCH", retVal);
                Message msg = new Message();
                if (mPage > 1) {//mPage > 1表示是列表的翻页操作
                    msg.what = MbAppConfig.GETPRODUCTSEARCHMORE_EVENT;
                } else {
                    // Page 1, and also 0 or a negative page, lands here as GETPRODUCTSEARCH_EVENT.
                    msg.what = MbAppConfig.GETPRODUCTSEARCH_EVENT;
                }
                msg.setData(bundle);
                mHandler.sendMessage(msg);

            } else if (TextUtils.equals("false", isDone)) {

                // msg is compared as text against each code in turn. A code outside these five
                // gives neither a toast nor a handler message.
                String msg = response.getString("msg");
                if (TextUtils.equals("1000", msg)) {//1000--未知错误
                    Toast.makeText(mActivity, R.string.error_1000, Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.equals("1101", msg)) {//1101--品名为空
                    Toast.makeText(mActivity, R.string.error_productname_empty, Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.equals("1105", msg)) {//1105--品名的长度非法
                    Toast.makeText(mActivity, R.string.error_length_of_productname, Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.equals("1604", msg)) {//1604--查找的关键字非法
                    Toast.makeText(mActivity, R.string.error_key_word, Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.equals("1607", msg)) {//1607--品牌关键字非法
                    Toast.makeText(mActivity, R.string.error_brand_key_word, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        ToastUtils.handleError(mActivity, throwable);
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void onStart() {
        // Later pages load without a dialog, though the callbacks still call dismiss for them.
        if (mPage == 1) {
            ProgressDialogUtils.create(mActivity);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ToastUtils.handleError(mActivity, throwable);
        ProgressDialogUtils.dismiss();
    }

}
