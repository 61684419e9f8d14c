/*
 * Lets the user edit message-notification settings: a master receive switch, three per-category
 * flags held as "1"/"0" strings, and a daily receive window in whole hours. initValue asks the
 * presenter for the settings and at once shows the locally saved copy through showMsgSet, which is
 * also part of the MsgSetView contract. The time window is edited in TimeActivity and comes back
 * through onActivityResult. The back key and the up arrow both run saveSet, which writes every
 * value to preferences, hands them to the presenter and finishes. The shown code calls saveSet
 * from no other path.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.MsgSetInfo;
import com.lorderel.mbapp.module.personal.presenter.IMsgSetPresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.MsgSetPresenter;
import com.lorderel.mbapp.module.personal.view.MsgSetView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public class MsgSetActivity extends AppCompatActivity implements MsgSetView, View.OnClickListener {

    /**
     * Created in initValue; saveSet dereferences it, so saveSet may run only after onCreate.
     */
    private IMsgSetPresenter presenter;
    SwitchCompat mSwitchMsgReceive;
    /**
     * These images serve as check marks: VISIBLE shows the category as on, GONE as off.
     */
    ImageView mSwitchMsgInquiry, mSwitchMsgActivity, mSwitchMsgNews;
    /**
     * Defaults until showMsgSet loads stored values; hours are two-character strings, shown as
     * "07:00-21:00".
     */
    private String receivedStartTime = "07";
    private String receivedEndTime = "21";
    /**
     * The flags hold "1" or "0"; most checks test for "1", and the auto-off check in onClick tests
     * for "0".
     */
    String receivedInquiry = "0"; //是否接收该信息（默认不接受）
    String receivedActivity = "0";
    String receivedNews = "0";
    Context mContext;
    private RelativeLayout timeLL;
    private TextView timeTextView;
    private RelativeLayout rl_inquiry, rl_activity, rl_consult;
    /**
     * Request code for TimeActivity; onActivityResult ignores results that carry any other code.
     */
    public static final int TIME_EVENT = 1;
    private final String mPageName = "MsgSetActivity";
    @Override
    public void setSuccess() {
    }

    /**
     * 错误提示
     *
     * @param error
     */
    @Override
    public void setCodeError(String error) {
        ToastUtils.showShortMSG(this, error);
    }

    /**
     * 消息侦听
     */
    private void initClickListener() {
        // The four rows all route to onClick, which tells them apart by view id.
        timeLL.setOnClickListener(this);
        rl_inquiry.setOnClickListener(this);
        rl_activity.setOnClickListener(this);
        rl_consult.setOnClickListener(this);
        // setChecked calls from showMsgSet and onClick also run this listener whenever the state
        // actually changes; showMsgSet loads the category flags after it, onClick's calls
        // overwrite all three and log the newmsg event.
        mSwitchMsgReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MobclickAgentEvents.actionEvent(mContext,"msgset","newmsg");
                // Turning the switch on enables all three categories at once, and turning it off
                // clears all three. For example, unchecking when only inquiry was on leaves
                // inquiry, activity and news all "0".
                if (mSwitchMsgReceive.isChecked()) {
                    receivedInquiry = "1";
                    receivedActivity = "1";
                    receivedNews = "1";
                    mSwitchMsgInquiry.setVisibility(View.VISIBLE);
                    mSwitchMsgActivity.setVisibility(View.VISIBLE);
                    mSwitchMsgNews.setVisibility(View.VISIBLE);
                } else {
                    receivedInquiry = "0";
                    receivedActivity = "0";
                    receivedNews = "0";
                    mSwitchMsgInquiry.setVisibility(View.GONE);
                    mSwitchMsgActivity.setVisibility(View.GONE);
                    mSwitchMsgNews.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initLayout() {
        mSwitchMsgReceive = (SwitchCompat) findViewById(R.id.switch_msg_receive);
        mSwitchMsgInquiry = (ImageView) findViewById(R.id.switch_msg_inquiry);
        mSwitchMsgActivity = (ImageView) findViewById(R.id.switch_msg_activity);
        // The news flag, its image and its row use the consult ids, matching the
        // getMsgConsult/setMsgConsult preference calls.
        mSwitchMsgNews = (ImageView) findViewById(R.id.switch_msg_consult);
        timeLL = (RelativeLayout) findViewById(R.id.msg_time_ll);
        timeTextView = (TextView) findViewById(R.id.msg_temp_time);
        rl_inquiry = (RelativeLayout) findViewById(R.id.rl_msg_in);
        rl_activity = (RelativeLayout) findViewById(R.id.rl_msg_activity);
        rl_consult = (RelativeLayout) findViewById(R.id.rl_msg_consult);
    }

    private void initValue() {
        presenter = new MsgSetPresenter(this, mContext);
        // 取服务器保存的设置（写入本地与 MbApplication），答复后 showMsgSet 再显示
        presenter.getMsgSet();
        // Shows the locally saved settings right away, without waiting for the presenter's reply.
        showMsgSet();
    }

    @Override
    public void showMsgSet() {
        //加载本地保存的初始值

        receivedStartTime = PreferencesUtils.getMsgStart(this);
        receivedEndTime = PreferencesUtils.getMsgEnd(this);
        // Null, blank or the literal text "null" all fall back to the default hour, e.g. a stored
        // " " start becomes "07".
        if (receivedStartTime == null || "".equals(receivedStartTime.trim()) || "null".equals(receivedStartTime.trim())) {
            receivedStartTime = "07";
        }

        if (receivedEndTime == null || "".equals(receivedEndTime.trim()) || "null".equals(receivedEndTime.trim())) {
            receivedEndTime = "21";
        }

        // If this changes the switch state, the listener fires and overwrites the three flags, so
        // they are loaded after it.
        if ("1".equals(PreferencesUtils.getMsgRecive(this))) {
            mSwitchMsgReceive.setChecked(true);
            // The window text is set the same way whether or not receiving is on.
            timeTextView.setText(receivedStartTime + ":00-" + receivedEndTime + ":00");
        } else {
            mSwitchMsgReceive.setChecked(false);
            timeTextView.setText(receivedStartTime + ":00-" + receivedEndTime + ":00");
            // When receiving is off, every check mark is hidden whatever the stored category flags
            // say; those flags are still loaded below and kept for saveSet.
            mSwitchMsgInquiry.setVisibility(View.GONE);
            mSwitchMsgActivity.setVisibility(View.GONE);
            mSwitchMsgNews.setVisibility(View.GONE);
        }
        receivedInquiry = PreferencesUtils.getMsgInquire(this);
        receivedActivity = PreferencesUtils.getMsgActivity(this);
        receivedNews = PreferencesUtils.getMsgConsult(this);
        // The per-category marks follow the stored flags only while the master switch is on.
        if (mSwitchMsgReceive.isChecked()) {
            //初始化时判断本地存的询盘通知的值

            if ("1".equals(receivedInquiry)) {
                mSwitchMsgInquiry.setVisibility(View.VISIBLE);
            } else {
                mSwitchMsgInquiry.setVisibility(View.GONE);
            }
            //初始化时判断本地存的活动通知的值
            if ("1".equals(receivedActivity)) {
                mSwitchMsgActivity.setVisibility(View.VISIBLE);
            } else {
                mSwitchMsgActivity.setVisibility(View.GONE);
            }
            //初始化时判断本地存的新闻资讯的值
            if ("1".equals(receivedNews)) {
                mSwitchMsgNews.setVisibility(View.VISIBLE);
            } else {
                mSwitchMsgNews.setVisibility(View.GONE);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared; the other window flags are kept.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == TIME_EVENT) {
            //返回起始时间和结束时间
            if (resultCode == 0) {
                if (intent != null) {
                    receivedStartTime = intent.getStringExtra("startTime");
                    receivedEndTime = intent.getStringExtra("endTime");
                    timeTextView.setText(receivedStartTime + ":00-" + receivedEndTime + ":00");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_time_ll:
                //获取接收消息时间
                MobclickAgentEvents.actionEvent(MsgSetActivity.this,"msgset","timeset");
                Intent intent = new Intent(mContext, TimeActivity.class);
                // TimeActivity gets the current window as start:end hours, e.g. "07:21".
                intent.putExtra("selectTime", receivedStartTime + ":" + receivedEndTime);
                startActivityForResult(intent, TIME_EVENT);
                break;
            case R.id.rl_msg_in:
                MobclickAgentEvents.actionEvent(MsgSetActivity.this,"msgset","inquirymsg");
                //获取询盘消息是否接收
                if (mSwitchMsgReceive.isChecked()) {
                    if ("1".equals(receivedInquiry)) {
                        receivedInquiry = "0";
                        mSwitchMsgInquiry.setVisibility(View.GONE);
                    } else {
                        receivedInquiry = "1";
                        mSwitchMsgInquiry.setVisibility(View.VISIBLE);
                    }
                    // When inquiry and news are both "0", the master switch is turned off. Its
                    // listener then also sets activity to "0" and hides that mark, even if
                    // activity was on.
                    if ("0".equals(receivedInquiry) && "0".equals(receivedNews)) {
                        mSwitchMsgReceive.setChecked(false);
                    }
                }
                break;
            case R.id.rl_msg_activity:
                //获取活动消息是否接收
                if (mSwitchMsgReceive.isChecked()) {
                    // Toggling activity alone never turns the master switch off, unlike the
                    // inquiry and news rows.
                    if ("1".equals(receivedActivity)) {
                        receivedActivity = "0";
                        mSwitchMsgActivity.setVisibility(View.GONE);
                    } else {
                        receivedActivity = "1";
                        mSwitchMsgActivity.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.rl_msg_consult:
                //获取资讯消息是否接收
                MobclickAgentEvents.actionEvent(MsgSetActivity.this,"msgset","newsmsg");
                if (mSwitchMsgReceive.isChecked()) {
                    if ("1".equals(receivedNews)) {
                        receivedNews = "0";
                        mSwitchMsgNews.setVisibility(View.GONE);
                    } else {
                        receivedNews = "1";
                        mSwitchMsgNews.setVisibility(View.VISIBLE);
                    }
                    if ("0".equals(receivedInquiry) && "0".equals(receivedNews)) {
                        mSwitchMsgReceive.setChecked(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_set);
        mContext = this;
        setActionBar();
        initLayout();
        initClickListener();
        // initLayout comes first because both calls use its views.
        initValue();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: saveSet saves and finishes, and returning true stops the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSet();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow also saves before leaving; the super call still runs afterwards.
                saveSet();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    /**
     * 将消息设置保存到本地、同步到服务器并关闭页面
     */
    public void saveSet() {
        // The master switch is stored as "1" or "0" from its checked state; the category and hour
        // strings are written as they are.
        PreferencesUtils.setMsgRecive(MbApplication.getInstance(), mSwitchMsgReceive.isChecked() ? "1" : "0");
        PreferencesUtils.setMsgInquire(MbApplication.getInstance(), receivedInquiry);
        PreferencesUtils.setMsgActivity(MbApplication.getInstance(), receivedActivity);
        PreferencesUtils.setMsgConsult(MbApplication.getInstance(), receivedNews);
        PreferencesUtils.setMsgStart(MbApplication.getInstance(), receivedStartTime);
        PreferencesUtils.setMsgEnd(MbApplication.getInstance(), receivedEndTime);
        // 同步到服务器，成功后 MbApplication 中的设置随之更新（推送据此提醒）
        presenter.saveMsgSet(new MsgSetInfo(mSwitchMsgReceive.isChecked() ? "1" : "0", receivedInquiry,
                receivedActivity, receivedNews, receivedStartTime, receivedEndTime));
        // finish is called right after saveMsgSet returns, without waiting on the presenter's
        // success or error callbacks.
        finish();
    }

    /**
     * 设置状态栏，actionBar等
     */
    public void setActionBar() {
        // On API 19 and above the status bar is made translucent and tinted; the action bar must
        // exist because it is used without a null check.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.status_bar);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.set_msg);
    }
}
