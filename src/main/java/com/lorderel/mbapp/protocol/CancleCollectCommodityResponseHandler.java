/*
 * Handles the reply to removing a favourite product. A progress dialog covers the request; on
 * "done" equal to "true" the handler gets GET_CANCLE_COLLECT_COMMODITY__EVENT and a short success
 * toast shows. Failures dismiss the dialog and report the throwable.
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除收藏商品
 * @ClassName: CancleCollectCommodityResponseHandler
 */
public class CancleCollectCommodityResponseHandler extends JsonHttpResponseHandler {
	/**
	 * Any Context is accepted here, not only an activity.
	 */
	private Context mActivity;
    private Handler mHandler;
	public CancleCollectCommodityResponseHandler(Context activity, Handler handler){
		this.mActivity = activity;
		this.mHandler = handler;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	};
	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity);
	};
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			if ("true".equals(result)) {
				// obtainMessage takes a pooled message already targeted at mHandler.
				Message msg = mHandler.obtainMessage();
                msg.what = MbAppConfig.GET_CANCLE_COLLECT_COMMODITY__EVENT;
                mHandler.sendMessage(msg);
                ToastUtils.showShortMSG(mActivity, "取消收藏成功！");
			} else if("false".equals(result)){
				String error = response.getString("msg");
				if("1008".equals(error)){
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
