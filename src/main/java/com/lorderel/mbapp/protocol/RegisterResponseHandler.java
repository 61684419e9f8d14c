/*
 * Handles the reply to a registration submit and, on success, logs the new user straight in. When
 * "done" is "true", "retval" is parsed with fastjson into a LordeRelUser that becomes the
 * application's current user. Its id, name, email and phone are saved to preferences, along with
 * the login flag "1", the login time and zeroed counters. The user id is then registered as a
 * JPush tag, a MINE_BROADCAST is sent and the screen closes. When "done" is "false", "msg" selects
 * an error toast, except "1040", which opens a dialog offering to go to LoginActivity.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册提交
 */
public class RegisterResponseHandler extends JsonHttpResponseHandler {
    public Activity mActivity;

    public RegisterResponseHandler(Activity activity) {
        mActivity = activity;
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
            System.out.println("result==" + result);
            /* 成功 */
            if ("true".equals(result)) {
                // The user is stored in the application before preferences are written, so
                // in-memory and persisted state describe the same account.
                LordeRelUser userInfo = JSON.parseObject(response.getString("retval"), LordeRelUser.class);
                MbApplication.getInstance().setLordeRelUser(userInfo);
                PreferencesUtils.setUserId(mActivity, userInfo.getUser_id());
                PreferencesUtils.setUsername(mActivity, userInfo.getUser_name());
                PreferencesUtils.setEmail(mActivity, userInfo.getEmail());
                PreferencesUtils.setPhone(mActivity, userInfo.getPhone());
                // 保存状态
                PreferencesUtils.setLogin(mActivity, "1");
                // The login time is milliseconds since the epoch written as a decimal string; a
                // value of 12345 would be stored as "12345".
                PreferencesUtils.setLogTime(mActivity, System.currentTimeMillis() + "");
                // 重置统计数据
                PreferencesUtils.setCollect(mActivity, "0");
                PreferencesUtils.setPublish(mActivity, "0");
                PreferencesUtils.setReply(mActivity, "0");
                PreferencesUtils.setQuote(mActivity, "0");

                // The four counters are reset to the string "0", matching the string-valued login
                // flag; a LinkedHashSet keeps insertion order, and here it holds only the user id
                // as the push tag.
                Set<String> tagsSet = new LinkedHashSet<String>();
                tagsSet.add(userInfo.getUser_id());

                // A null alias means this call sets no alias, so only the tag set is sent.
                JPushInterface.setAliasAndTags(mActivity, null, tagsSet);

                Intent intent = new Intent();
                intent.setAction("com.lorderel.mbapp.intent.action.MINE_BROADCAST");
                // Sent before finish so components listening for MINE_BROADCAST learn of the login
                // while this screen is still closing.
                mActivity.sendBroadcast(intent);
                // 关闭注册界面
                mActivity.finish();

            }
            else if ("false".equals(result)) {
                // Codes are compared as strings, and each listed one shows the resource named with
                // the same number.
                String msg = response.getString("msg");

                if ("1003".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1003, Toast.LENGTH_SHORT).show();
                }
                else if ("1004".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1004, Toast.LENGTH_SHORT).show();
                }
                else if ("1005".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1005, Toast.LENGTH_SHORT).show();
                }
                else if ("1006".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1006, Toast.LENGTH_SHORT).show();
                }
                else if ("1007".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1007, Toast.LENGTH_SHORT).show();
                }
                else if ("1010".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1010, Toast.LENGTH_SHORT).show();
                }
                else if ("1022".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1022, Toast.LENGTH_SHORT).show();
                }
                else if ("1023".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1023, Toast.LENGTH_SHORT).show();
                }
                else if ("1039".equals(msg)) {
                    Toast.makeText(mActivity, R.string.error_msg_1039, Toast.LENGTH_SHORT).show();
                }
                else if ("1040".equals(msg)) {
                    // "1040" is the only code handled with a dialog instead of a toast; the
                    // registration screen stays open until the user picks a button.
                    showDialog();
                }
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-button dialog on the registration Activity: the positive button only closes the
     * dialog, while the negative button opens LoginActivity and finishes this screen.
     */
    private void showDialog() {
        // 弹出对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.register_success);
        builder.setMessage(R.string.register_success_dialog_content);
        builder.setPositiveButton(R.string.ok_button_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.username_register_success_dialog_btn_text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setClass(mActivity, LoginActivity.class);
                mActivity.startActivity(intent);
                // finish only schedules the Activity's teardown, so the dismiss on the next line
                // still runs.
                mActivity.finish();
                dialog.dismiss();

            }
        });

        builder.create().show();

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        // The String-body variant also runs the superclass handler first.
        super.onFailure(statusCode, headers, errorResponse, throwable);
        ProgressDialogUtils.dismiss();
        ToastUtils.handleError(mActivity, throwable);
    }

}
