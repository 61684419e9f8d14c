/*
 * Handles the reply to sending an inquiry whose result reports success and fail counts. When
 * "done" is "true", fastjson parses "retval" into a SendInquiryResponeModel, and those counts
 * choose between an all-success toast and a formatted partial-success toast. The Activity then
 * sets result code 100 and finishes. When "done" is "false", "msg" is parsed to an int and a
 * switch maps known codes to error_msg resources. The progress dialog from onStart is dismissed in
 * onSuccess and in both failure overrides.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.SendInquiryResponeModel;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询价
 */
public class PostInqireResponseHandler extends JsonHttpResponseHandler {
	public Activity mActivity;

	public PostInqireResponseHandler(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity,
				mActivity.getString(R.string.inquiry_submitting));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			System.out.println("result==" + result);
			/* 成功 */
			if ("true".equals(result)) {
				SendInquiryResponeModel model = com.alibaba.fastjson.JSONObject
						.parseObject(response.getString("retval"),
								SendInquiryResponeModel.class);
				// The fail count is compared as the string "0". For example, failcount "0" gives
				// the all-success toast, while successcount "3" and failcount "2" are substituted
				// in that order into the partial-success format.
				if (model.getFailcount().equals("0")) {
					Toast.makeText(
							mActivity,
							mActivity.getString(R.string.toast_msg_send_inqire_all_success),
							Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(
							mActivity,
							String.format(mActivity
									.getString(R.string.toast_msg_send_inqire_no_all_success),
									model.getSuccesscount(), model.getFailcount()),
							Toast.LENGTH_SHORT).show();
				}
				// setResult must come before finish for code 100 to reach a caller that started
				// this Activity for a result.
				mActivity.setResult(100);
				mActivity.finish();
			}
			else if ("false".equals(result)) {
				// The code is converted to an int so the switch can match it; values outside the
				// listed cases show nothing.
				int msg = Integer.valueOf(response.getString("msg"));
				switch (msg) {
				case 1010:
					Toast.makeText(mActivity, R.string.error_msg_1010,
							Toast.LENGTH_SHORT).show();
					break;
				case 1020:
					Toast.makeText(mActivity, R.string.error_msg_1020,
							Toast.LENGTH_SHORT).show();
					break;
				case 1021:
					Toast.makeText(mActivity, R.string.error_msg_1021,
							Toast.LENGTH_SHORT).show();
					break;
				case 1048:
					Toast.makeText(mActivity, R.string.error_msg_1048,
							Toast.LENGTH_SHORT).show();
					break;
				case 1049:
					Toast.makeText(mActivity, R.string.error_msg_1049,
							Toast.LENGTH_SHORT).show();
					break;
				// The last case needs no break because the switch ends here.
				case 1050:
					Toast.makeText(mActivity, R.string.error_msg_1050,
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String errorResponse, Throwable throwable) {
		super.onFailure(statusCode, headers, errorResponse, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
}
