/*
 * Handles the JSON reply to a logout request. A progress dialog is shown when the request starts
 * and is dismissed in onSuccess and in both failure overrides. When "done" is the string "true",
 * the saved login flag, the persistent cookie store and the application's current user are
 * cleared, and then LOGOUT_EVENT is posted to the caller's Handler. A "done" of "false" is ignored
 * silently, any other value shows a service error toast, and transport failures are reported
 * through ToastUtils.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出登录
 */
public class LogoutResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;
    public Handler mHandler;

    /**
     * The Activity supplies the Context for preferences, toasts and the progress dialog; the
     * Handler receives the logout event, so it must be non-null by the time a successful reply
     * arrives.
     */
    public LogoutResponseHandler(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    @Override
    public void onStart() {
        ProgressDialogUtils.create(mActivity);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProgressDialogUtils.dismiss();
        try {
            // If "done" is missing, getString throws JSONException, which skips every branch and
            // only prints the stack trace; a JSON boolean true is read back as the string "true".
            String result = response.getString("done");
            System.out.println("result==" + result);
            /* 成功 */
            if ("true".equals(result)) {

                // 保存状态
                PreferencesUtils.setLogin(mActivity, "0");

                // 清除cookie
                MbApplication.getPersistentCookieStore().clear();
                // Cookies and the in-memory user are cleared before the message is queued, so
                // whatever handles LOGOUT_EVENT already sees the logged-out state.
                MbApplication.getInstance().setLordeRelUser(null);
                Message msgd = new Message();
                msgd.what = MbAppConfig.LOGOUT_EVENT;
                mHandler.sendMessage(msgd);

            }
            else if (!"false".equals(result)) {
                // Reached for any "done" value other than "true" or "false".
                Toast.makeText(mActivity, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        // Unlike the JSONObject variant, this one calls the superclass first and then does the
        // shared dismiss-and-toast.
        super.onFailure(statusCode, headers, errorResponse, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

}
