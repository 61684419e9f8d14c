package com.lorderel.mbapp.protocol;

import android.content.Context;
import android.os.Handler;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.utils.MbAppConfig;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询商品是否已收藏
 *
 * "done" is "true" when the product is in the user's collection: message 609 (collected) is sent;
 * "false" sends 611 (not collected). ComProductDetailActivity sets its collect button from these.
 * Failures send nothing, so the button keeps its state.
 */
public class getISCommodityCollectedResponseHandler extends JsonHttpResponseHandler {
    private Handler mHandler;

    public getISCommodityCollectedResponseHandler(Context activity, Handler handler) {
        mHandler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            String done = response.getString("done");
            if ("true".equals(done)) {
                mHandler.sendEmptyMessage(MbAppConfig.GET_IS_COMMODITY_COLLECTED_EVENT);
            } else if ("false".equals(done)) {
                mHandler.sendEmptyMessage(MbAppConfig.GET_CANCLE_COLLECT_COMMODITY__EVENT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
