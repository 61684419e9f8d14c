/*
 * Shows one message's web page, given by the msgUrl extra, in a WebView and marks that message
 * read in the local database. If the stored message exists and was unread, it is saved as read and
 * a NewMsgEvent is posted on EventBus, so registered screens such as MsgListActivity reload their
 * list. The up arrow and the back view close the screen, and page start and end are reported to
 * MobclickAgent.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public class NewsMsgDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Read from the msgId extra, which defaults to 0 when absent; it is then looked up like any
     * other id.
     */
    private Long msgId;
    private String msgUrl;
    private WebView webView;
    private final  String  mPageName = "NewsMsgDetailActivity";

    /**
     * 初始化监听事件
     */
    private void initClickListener() {
    }

    private void initLayout() {

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_back_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_detail);
        mContext = this;
        Intent intent = getIntent();
        // Both extras are read before any view is set up; msgUrl may be null if the caller omitted
        // it.
        msgId = intent.getLongExtra("msgId", 0L);
        msgUrl = intent.getStringExtra("msgUrl");
        System.out.println("msgUrl==" + msgUrl);
        setActionBar();
        initLayout();
        initClickListener();
        webView = (WebView) findViewById(R.id.near_web_shower);
        // A color of 0 is fully transparent, so the layout behind the page shows through.
        webView.setBackgroundColor(0); // 设置背景色
        webView.getSettings().setJavaScriptEnabled(true);
        // Links tapped inside the page load in this same WebView; returning true tells WebView the
        // load was handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(msgUrl);
        // A null result, such as for an id with no stored message, skips the update and the event.
        SysMessage systemMsg = DbService.getInstance(mContext).loadSysMessage(msgId.longValue());
        if (systemMsg != null && !systemMsg.getIsread()) {
            systemMsg.setIsread(true);
            //更新
            DbService.getInstance(mContext).saveSysMessage(systemMsg);
            // Posted only when the read flag actually changed, so reopening an already-read
            // message sends nothing.
            EventBus.getDefault().post(new NewMsgEvent());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow enabled in setActionBar closes the page.
            case android.R.id.home:
                finish();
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
     * 设置状态栏，actionBar等
     */
    public void setActionBar() {
        // Same status-bar setup as the other message screens; only the title resource differs.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.status_bar);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.str_activity_details);
    }
}
