/*
 * Handles the JSON reply to an account request: a progress dialog is shown at start and dismissed
 * on every outcome. When "done" is "true", the user in "retval" is stored on the application and
 * in preferences, push tags are set to the user id, a MINE_BROADCAST is sent and the activity
 * finishes. When "done" is "false", known "msg" codes map to error toasts.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//-------------------账户信息回调处理-------------------
public class AccountResponseHandler extends JsonHttpResponseHandler {
	public Activity mActivity;
	public AccountResponseHandler(Activity activity){
		this.mActivity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// Both failure overloads, one for a plain-text body and one for a JSON error body, dismiss
		// the dialog and report the throwable.
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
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
			// A reply without "done" throws JSONException, which is only printed; the dialog is
			// already dismissed.
			String result = response.getString("done");
			System.out.println("result==" + result);
			if ("true".equals(result)) {
				LordeRelUser lordeRelUser = JSON.parseObject(response.getString("retval"), LordeRelUser.class);
				MbApplication.getInstance().setLordeRelUser(lordeRelUser);
				PreferencesUtils.setUserId(mActivity, lordeRelUser.getUser_id());
				PreferencesUtils.setUsername(mActivity, lordeRelUser.getUser_name());
				PreferencesUtils.setEmail(mActivity, lordeRelUser.getEmail());
				PreferencesUtils.setPhone(mActivity, lordeRelUser.getPhone());
				// The login flag is stored as the string "1", and the login time as milliseconds
				// in string form.
				PreferencesUtils.setLogin(mActivity, "1");
				PreferencesUtils.setLogTime(mActivity, System.currentTimeMillis() + "");
				
	            Set<String> tags = new LinkedHashSet<String>();
	            tags.add(lordeRelUser.getUser_id());
	            // The alias is null and the tag set holds only the user id.
	            JPushInterface.setAliasAndTags(mActivity, null /*alias*/, tags);
	  
				Intent intent = new Intent();
				intent.setAction("com.lorderel.mbapp.intent.action.MINE_BROADCAST");
				mActivity.sendBroadcast(intent);
				// The broadcast is sent before the activity finishes.
				mActivity.finish();
			} else if ("false".equals(result)) {
				String msg = response.getString("msg");
				// A code outside this list shows no toast.
				if("1003".equals(msg)){
					Toast.makeText(mActivity, R.string.error_1003, Toast.LENGTH_SHORT).show();
				}else if("1004".equals(msg)){
					Toast.makeText(mActivity, R.string.error_1004, Toast.LENGTH_SHORT).show();
				}else if("1005".equals(msg)){
					Toast.makeText(mActivity, R.string.error_1005, Toast.LENGTH_SHORT).show();
				}else if("1006".equals(msg)){
					Toast.makeText(mActivity, R.string.error_1006, Toast.LENGTH_SHORT).show();
				}else if("1008".equals(msg)){
					Toast.makeText(mActivity, R.string.error_1008, Toast.LENGTH_SHORT).show();
				}else if("1015".equals(msg)){
					Toast.makeText(mActivity, R.string.error_1015, Toast.LENGTH_SHORT).show();
				}else if("1039".equals(msg)){
					Toast.makeText(mActivity, R.string.error_1039, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
