/*
 * Shows the settings screen and routes each row tap to its action. init creates the
 * SettingPresenter and shows the logout row only for a stored login value that passes
 * StringUtils.isNull and is not "0". onSettingItemClick switches on the tapped view's id: it opens
 * the profile or password screen (or LoginActivity first when logged out), feedback, about or a
 * call dialog, clears the cache through the presenter, or logs out. The presenter reports back
 * through the SettingView methods, which fill mTvChache and show or hide mContent. A LoginEvent
 * for this page then opens the screen the user asked for before logging in.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.module.setting.presenter.SettingPresenter;
import com.lorderel.mbapp.module.setting.view.SettingView;
import com.lorderel.mbapp.module.webview.HTMLActivity;

import de.greenrobot.event.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements SettingView {


    /**
     * Holds the cache-size text from setCacheSize; its trimmed text is read back by the cache row
     * to decide whether clearing is needed.
     */
    @Bind(R.id.tv_setting_cache)
    TextView mTvChache;

    @Bind(R.id.content)
    RelativeLayout mContent;

    /**
     * Set in init; the cache row calls it, so init must run before that row is tapped.
     */
    private SettingPresenter presenter;


    @Override
    public void init(Bundle savedInstanceState) {

        presenter = new SettingPresenter(this);

        // Logout writes "0" as the login value, so after a logout this row is hidden the next time
        // init runs.
        if (!StringUtils.isNull(PreferencesUtils.getLogin(SettingActivity.this))
                && !PreferencesUtils.getLogin(SettingActivity.this).equals("0")) {
            setVisible(R.id.rl_setting_login_out, true);

        } else {
            setVisible(R.id.rl_setting_login_out, false);
        }


    }


    @OnClick({R.id.rl_setting_data, R.id.rl_setting_password, R.id.rl_setting_feedback,
            R.id.rl_setting_phone, R.id.rl_setting_cache, R.id.rl_setting_about,
            R.id.rl_setting_login_out})
    public void onSettingItemClick(final View view) {

        // Each case matches one of the seven ids in the @OnClick list; any other id matches no
        // case and nothing happens.
        switch (view.getId()) {
            case R.id.rl_setting_data: {
                if (!StringUtils.isNull(PreferencesUtils.getLogin(SettingActivity.this))
                        && !PreferencesUtils.getLogin(SettingActivity.this).equals("0")) {
                    startActivity(new Intent(this, PersonalDataSettingActivity.class));
                } else {
                    // Logged out: the tap is recorded, then LoginActivity opens with page
                    // "setting" and type "detail", the same pair onEventMainThread checks to open
                    // the profile screen.
                    MobclickAgentEvents.actionEvent(SettingActivity.this, "minesetting", "detail");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("page", "setting");
                    intent.putExtra("type", "detail");
                    startActivity(intent);
                }
            }
            break;

            case R.id.rl_setting_password: {

                if (!StringUtils.isNull(PreferencesUtils.getLogin(SettingActivity.this))
                        && !PreferencesUtils.getLogin(SettingActivity.this).equals("0")) {
                    startActivity(new Intent(this, ModifyPasswordActivity.class));
                } else {
                    // Same flow as the data row, but type "pwd" makes onEventMainThread open
                    // ModifyPasswordActivity instead.
                    MobclickAgentEvents.actionEvent(SettingActivity.this, "minesetting", "chgpwd");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("page", "setting");
                    intent.putExtra("type", "pwd");
                    startActivity(intent);
                }

                break;
            }


            case R.id.rl_setting_cache:
                MobclickAgentEvents.actionEvent(SettingActivity.this, "minesetting", "remove");

                // Compares the displayed text, not a stored size, so the snackbar appears only
                // when setCacheSize wrote exactly "无缓存" (surrounding spaces aside); any other text
                // calls the presenter.
                if (mTvChache.getText().toString().trim().equals("无缓存")) {
                    Snackbar.make(view, "当前无缓存，无需清理！", Snackbar.LENGTH_SHORT).show();

                } else {
                    presenter.clearCache();
                }

                break;
            case R.id.rl_setting_feedback:
                MobclickAgentEvents.actionEvent(SettingActivity.this, "minesetting", "feedback");
                startActivity(new Intent(this, FeedBackActivity.class));
                break;

            case R.id.rl_setting_phone: {
                MobclickAgentEvents.actionEvent(this, "minesetting", "phone");
                // Final so the positive button's anonymous listener can capture it.
                final String phone = "400-1234-567";
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this, R.style.MyAlertDialog);
                builder.setTitle("拨打电话");
                builder.setMessage("您是否要拨打电话：" + phone + "?");

                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL dials directly and throws a SecurityException if CALL_PHONE
                        // is not granted, so the permission is checked before startActivity.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + phone));
                        if (ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Without the call permission only a hint is shown
                            Snackbar.make(view, "请您赋予本应用拨打电话的权限！", Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                        startActivity(intent);

                    }
                });

                // Empty listener; pressing either button still dismisses the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();

            }
            break;
            case R.id.rl_setting_about:
                MobclickAgentEvents.actionEvent(SettingActivity.this, "minesetting", "about");
                // The about page is loaded in HTMLActivity from the configured URL under a fixed
                // title.
                Intent intent = new Intent(this, HTMLActivity.class);
                intent.putExtra("url", MbAppConfig.get_URL_ABOUT());
                intent.putExtra("title", "关于我们");
                startActivity(intent);

                break;
            case R.id.rl_setting_login_out: {
                MobclickAgentEvents.actionEvent(SettingActivity.this, "minesetting", "quit");
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this, R.style.MyAlertDialog);
                builder.setTitle("退出警告");
                builder.setMessage("您确定要退出当前账户吗?");

                builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Every stored account field is blanked first, then the login value
                        // becomes "0", which init and the data and password rows treat as logged
                        // out.
                        PreferencesUtils.setSNAPI(MbApplication.getInstance(), "");
                        PreferencesUtils.setUserId(MbApplication.getInstance(), "");
                        PreferencesUtils.setPhone(MbApplication.getInstance(), "");
                        PreferencesUtils.setEmail(MbApplication.getInstance(), "");
                        PreferencesUtils.setStoreName(MbApplication.getInstance(), "");
                        PreferencesUtils.setEnStoreName(MbApplication.getInstance(), "");
                        PreferencesUtils.setMobileVer(MbApplication.getInstance(), "");
                        PreferencesUtils.setVipLevel(MbApplication.getInstance(), "");
                        PreferencesUtils.setUtype(MbApplication.getInstance(), "");
                        PreferencesUtils.setMailVerify(MbApplication.getInstance(), "");
                        PreferencesUtils.setOwnerName(MbApplication.getInstance(), "");
                        PreferencesUtils.setLogin(MbApplication.getInstance(), "0");


                        // Posted on the default bus so any subscribers learn of the logout before
                        // this screen closes.
                        EventBus.getDefault().post(new MineReflashEvent("1"));
                        EventBus.getDefault().post(new NewMsgEvent());

                        finish();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();

                break;
            }
        }

    }


    /**
     * EventBus calls this on the main thread while the activity is registered. Comparing the
     * constant first keeps a null page or type safe. Only page "setting" is handled, and a type
     * other than "detail" or "pwd" opens nothing.
     */
    public void onEventMainThread(LoginEvent event) {
        String page = event.getPage();
        String type = event.getType();

        if ("setting".equals(page)) {

            if ("detail".equals(type)) {
                startActivity(new Intent(this, PersonalDataSettingActivity.class));
            } else if ("pwd".equals(type)) {
                startActivity(new Intent(this, ModifyPasswordActivity.class));
            }

        }
    }


    /**
     * The text set here is what the cache row's "无缓存" check reads back.
     */
    @Override
    public void setCacheSize(String size) {
        mTvChache.setText(size);
    }

    @Override
    public void showClearCacheSuccess() {

        // Anchored to mContent because no tapped view is passed in.
        Snackbar.make(mContent, "清理完成！", Snackbar.LENGTH_SHORT).show();

    }

    @Override
    public void showContent() {
        mContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        // GONE also removes the content from layout, unlike INVISIBLE.
        mContent.setVisibility(View.GONE);
    }

    /**
     * Load start and end need no UI on this screen, so both callbacks are empty.
     */
    @Override
    public void onStartLoadData() {

    }

    @Override
    public void onLoadDataOver() {

    }

    @Override
    public int setContentId() {
        // The layout must contain every id bound in SettingActivity$$ViewBinder, or binding fails.
        return R.layout.activity_setting;
    }


}
