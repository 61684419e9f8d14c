/*
 * Shows the stored username, phone, email and store name from PreferencesUtils, and lets the user
 * open the phone or email binding screen when that contact is missing or unverified. inflateData
 * fills the views on init and again on each MineReflashEvent. After each fill it updates system
 * messages through DbService and posts a NewMsgEvent. Row clickability is recomputed on every
 * fill, so onSettingItemClick only fires for rows the last fill left clickable.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.common.BaseActivity;

/**
 * discription : 设置界面
 */

public class PersonalDataSettingActivity extends BaseActivity{

    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @Bind(R.id.tv_email)
    TextView mTvEmail;
    @Bind(R.id.rl_email)
    RelativeLayout mRlEmail;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;

    @Override
    public int setContentId() {
        return R.layout.activity_personal_data_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        inflateData();
    }

    /**
     * EventBus calls this on the main thread when a MineReflashEvent is posted, provided this
     * activity is registered, and it redraws every field from preferences.
     */
    public void onEventMainThread(MineReflashEvent e) {
        inflateData();
    }

    private void inflateData() {
        // A null preference becomes an empty string before it is shown.
        String username = PreferencesUtils.getUsername(this) == null ? "" : PreferencesUtils.getUsername(this);
        mTvUsername.setText(username);


        String phone = PreferencesUtils.getPhone(this) == null ? "" : PreferencesUtils.getPhone(this);
        // The phone row starts non-clickable; only the missing and unverified branches below
        // enable it.
        mRlPhone.setClickable(false);
        if (!StringUtils.isNull(phone)) {
            // A null or "0" flag counts as unverified: phone "123" with flag "0" shows "123[未认证]"
            // and stays tappable.
            if (PreferencesUtils.getMobileVer(this) == null || PreferencesUtils.getMobileVer(this).equals("0")) {
                //未认证
                mRlPhone.setClickable(true);
                mTvPhone.setText(phone + "[未认证]");
            } else {
                //已认证
                mRlPhone.setClickable(false);
                mTvPhone.setText(phone);
                // A verified phone loses its trailing arrow and cannot be tapped.
                mTvPhone.setCompoundDrawables(null, null, null, null);
            }
        } else {
            mTvPhone.setText("未绑定");
            // The WithIntrinsicBounds variant sizes the arrow from the drawable itself; plain
            // setCompoundDrawables needs bounds set first.
            Drawable drawable = getResources().getDrawable(R.drawable.setting_to_icon);
            mTvPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mRlPhone.setClickable(true);
        }

        // The email row defaults to clickable, so an empty or an unverified email opens
        // BindingEmailActivity, and only a verified email disables the row.
        mRlEmail.setClickable(true);
        String email = PreferencesUtils.getEmail(this) == null ? "" : PreferencesUtils.getEmail(this);
        if (!StringUtils.isNull(email)) {
            mRlEmail.setClickable(true);
            if (PreferencesUtils.getMailVerify(this) == null || PreferencesUtils.getMailVerify(this).equals("0")) {
                //未认证
                mTvEmail.setText(email + "[未认证]");
            } else {
                //已认证
                mTvEmail.setText(email);
                mRlEmail.setClickable(false);
                mTvEmail.setCompoundDrawables(null, null, null, null);
            }
        } else {
            mTvEmail.setText("未绑定");
            Drawable drawable = getResources().getDrawable(R.drawable.setting_to_icon);
            mTvEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        String enStoreName = PreferencesUtils.getEnStoreName(this) == null ? "" : PreferencesUtils.getEnStoreName(this);
        String storeName = PreferencesUtils.getStoreName(this) == null ? "" : PreferencesUtils.getStoreName(this);

        // storeName takes precedence. For example, storeName "" with enStoreName "Shop" shows
        // "Shop", and when both are empty the text is cleared.
        if (!StringUtils.isNull(storeName)) {
            mTvStoreName.setText(storeName);
        } else if (!StringUtils.isNull(enStoreName) && StringUtils.isNull(storeName)) {
            mTvStoreName.setText(enStoreName);
        } else {
            mTvStoreName.setText("");
        }
        // This runs on every fill, including each MineReflashEvent refresh, and the NewMsgEvent
        // posted next notifies other EventBus subscribers.
        DbService.getInstance(this).updateSysMessage("2");
        EventBus.getDefault().post(new NewMsgEvent());

    }

    /**
     * Reached through the ViewBinder's debouncing listeners. It records a "personaldetail" action
     * named for the row, then starts the matching binding activity.
     */
    @OnClick({R.id.rl_phone, R.id.rl_email})
    public void onSettingItemClick(View v) {
        switch (v.getId()) {
            case R.id.rl_phone:
                MobclickAgentEvents.actionEvent(this, "personaldetail", "phone");
                startActivity(new Intent(PersonalDataSettingActivity.this, BindingPhoneActivity.class));
                break;
            case R.id.rl_email:
                MobclickAgentEvents.actionEvent(this, "personaldetail", "email");
                startActivity(new Intent(PersonalDataSettingActivity.this, BindingEmailActivity.class));
                break;
        }
    }
}
