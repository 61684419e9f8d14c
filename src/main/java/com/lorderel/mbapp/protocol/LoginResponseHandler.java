/*
 * The constructor captures the follow-up request: a type plus a product name and CAS for an
 * inquiry, or a product id and amount for an order. onSuccess uses them only after the session has
 * been saved. Session data goes to two stores, the MbApplication singleton and two
 * PreferencesUtils classes, before any broadcast or event fires, so that listeners read the new
 * login. Network failures only dismiss the dialog and toast, and the login screen stays open.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

import com.alibaba.fastjson.JSON;
import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.OrderSubmitActivity;
import com.lorderel.mbapp.activity.PublishActivity;
import com.lorderel.mbapp.activity.VerfiyPhoneAccountActivity;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes a login. It stores the user, sets the push tag, broadcasts and posts LoginEvent, then
 * opens the screen that needed the login, or maps server error codes to toasts.
 */
public class LoginResponseHandler extends JsonHttpResponseHandler {
	
	/**
	 * The login screen: the dialog context, the source of the page, type and index extras, and the
	 * activity that is finished afterwards.
	 */
	public Activity mActivity; 
	/**
	 * Selects the next screen: "inquiry" opens PublishActivity and "ordersubmit" opens
	 * OrderSubmitActivity. Any other value, null included, opens nothing before the finish.
	 */
	public String mType;
	public String mName;
	public String mCAS;
	private String mProductId;
	/**
	 * Put as a double extra, so the receiver must read buy_num with getDoubleExtra.
	 */
	private double mBuyNum;

	public LoginResponseHandler(Activity activity, String type, String name, String CAS, String product_id, double num){
		mActivity = activity;
		mType = type;
		mName = name;
		mCAS = CAS;
		mProductId = product_id;
		mBuyNum = num;
	}
	
	@Override
	public void onStart() {
		ProgressDialogUtils.create(mActivity);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProgressDialogUtils.dismiss();
		try {
			String result = response.getString("done");
			System.out.println("result=="+result);
			if ("true".equals(result)) {
					String retval = response.getString("retval");
					// fastjson maps retval onto LordeRelUser, and the same string is parsed again
					// below as a generic object to read vip_level.
					LordeRelUser user = JSON.parseObject(retval, LordeRelUser.class);
					// Saved before the broadcast and the event so that their receivers see the
					// logged-in user.
					MbApplication.getInstance().setLordeRelUser(user);
					PreferencesUtils.setUserId(mActivity, user.getUser_id());
					PreferencesUtils.setUsername(mActivity, user.getUser_name());
					PreferencesUtils.setEmail(mActivity, user.getEmail());
					PreferencesUtils.setPhone(mActivity, user.getPhone());
					// The login flag is stored as the string "1".
					PreferencesUtils.setLogin(mActivity, "1");
					// the new version's screens send this token as SN_API
					com.lorderel.mbapp.common.utils.PreferencesUtils.setSNAPI(mActivity, user.getSN_API());
					// and read the VIP level (a VIP supplier may complain about an inquiry)
					com.lorderel.mbapp.common.utils.PreferencesUtils.setVipLevel(mActivity, JSON.parseObject(retval).getString("vip_level"));
					// Stored as the decimal text of System.currentTimeMillis().
					PreferencesUtils.setLogTime(mActivity, System.currentTimeMillis()+"");
					// register the user id as push tag
					Set<String> tags = new LinkedHashSet<String>();
					tags.add(user.getUser_id());
					// The alias argument is null, and the tag set holds only the user id.
					JPushInterface.setAliasAndTags(mActivity,null,tags);
					Intent intent = new Intent();
					intent.setAction("com.lorderel.mbapp.intent.action.MINE_BROADCAST");
					mActivity.sendBroadcast(intent);
					// the new version's screens resume what asked for the login, named by the login
					// screen's page, type and index extras
					Intent asked = mActivity.getIntent();
					// getStringExtra gives null and getIntExtra gives -1 when the login screen was
					// started without these extras.
					EventBus.getDefault().post(new LoginEvent(asked.getStringExtra("page"), asked.getStringExtra("type"),
							asked.getIntExtra("index", -1)));
					if("inquiry".equals(mType)){
						Intent intent1 = new Intent();
						intent1.setClass(mActivity, PublishActivity.class);
						intent1.putExtra("productName", mName);
						intent1.putExtra("CASNum", mCAS);
						mActivity.startActivity(intent1);
					}else if("ordersubmit".equals(mType)){
						Intent intent1 = new Intent();
						intent1.setClass(mActivity, OrderSubmitActivity.class);
						intent1.putExtra("product_id", mProductId);
						intent1.putExtra("buy_num", mBuyNum);
						mActivity.startActivity(intent1);
					}
					// Runs after startActivity in both branches, so the follow-up screen is
					// launched from the login screen before it closes. With no matching type, the
					// user goes back to the previous screen.
					mActivity.finish();
			} else if ("false".equals(result)) {
				String error_result = response.getString("msg");
				// msg carries a numeric code as text. Each listed code maps to one toast, except
				// 1014, which opens VerfiyPhoneAccountActivity and closes the login screen. An
				// unlisted code shows nothing.
				if("1003".equals(error_result)){
					Toast.makeText(mActivity, R.string.error_email_no_exit, Toast.LENGTH_SHORT).show();
				} else if("1008".equals(error_result)){
					Toast.makeText(mActivity, R.string.login_failed, Toast.LENGTH_SHORT).show();
				}else if("1011".equals(error_result)){
					Toast.makeText(mActivity, R.string.error_email_verify, Toast.LENGTH_SHORT).show();
				}else if("1012".equals(error_result)){
					Toast.makeText(mActivity, R.string.error_phone_verify, Toast.LENGTH_SHORT).show();
				}else if("1013".equals(error_result)){
					Toast.makeText(mActivity, R.string.error_email_exit, Toast.LENGTH_SHORT).show();
				}else if("1014".equals(error_result)){
					Intent intent = new Intent();
					intent.setClass(mActivity, VerfiyPhoneAccountActivity.class);
					mActivity.startActivity(intent);
					mActivity.finish();
				}else if("1015".equals(error_result)){
					Toast.makeText(mActivity, R.string.account_disable, Toast.LENGTH_SHORT).show();
				}else if("1039".equals(error_result)){
					Toast.makeText(mActivity, R.string.login_error_note, Toast.LENGTH_SHORT).show();
				}
			} else {
				// A done value that is neither "true" nor "false" gives the generic error_null
				// toast.
				Toast.makeText(mActivity, R.string.error_null, Toast.LENGTH_SHORT).show();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		// On failure the login screen stays open, so the user can retry after the toast.
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ProgressDialogUtils.dismiss();
		ToastUtils.handleError(mActivity, throwable);
	}
}
