/*
 * Shows the logged-in user's system messages as a list read from the local database. When there
 * are none, it shows an empty-text view instead. onCreate builds the views, the row listener and
 * the adapter, then registers with EventBus. onResume and each NewMsgEvent reload the list through
 * prepareData, so the adapter must exist before either of them runs. Tapping a row logs an
 * analytics event for some message types and opens MsgDetailListActivity for that row's type. The
 * options menu either goes back or opens MsgSetActivity.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.personal.view.adapter.MsgListAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Title: MsgListActivity
 * @Package com.lorderel.mbapp.module.personal.view.activity
 * @Description: 系统消息列表activity
 */
public class MsgListActivity extends AppCompatActivity implements View.OnClickListener {
    private String list_filter;
    private String filter;
    /**
     * Replaced as a whole by prepareData on each reload; the empty list set in onCreate only
     * stands until the first onResume.
     */
    private List<SysMessage> sysMsgLists;
    private MsgListAdapter msgAdapter;
    private SysMessage systemMsg;
    Context mContext;
    private TextView mTViewNULL;
    private ListView msgListView;
    private String msglist;

    /**
     * The same string is passed to MobclickAgent.onPageStart in onResume and onPageEnd in onPause,
     * so both calls name one page.
     */
    private final  String  mPageName = "MsgListActivity";
    /**
     * 刚进入activity的时候，填充数据，给布局赋值
     */
    private void prepareData() {
        // Precondition: a user must be logged in, since m is used without a null check.
        LoginInfo m = MbApplication.getInstance().getLordeRelUser();
        sysMsgLists = DbService.getInstance(mContext).loadAllSysMessage(m.getUser_id());
        // Null and an empty result are treated alike: only the placeholder text shows, and the
        // adapter keeps whatever list it had before, hidden.
        if (sysMsgLists == null || sysMsgLists.size() <= 0) {
            msgListView.setVisibility(View.GONE);
            mTViewNULL.setVisibility(View.VISIBLE);
        } else {
            msgListView.setVisibility(View.VISIBLE);
            // The adapter is handed the list exactly as the database returned it; both callers
            // follow with notifyDataSetChanged to redraw.
            msgAdapter.setSysMessageList(sysMsgLists);
            mTViewNULL.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Changes only the translucent-status bit and leaves the window's other flags as they
        // were, e.g. on=false applies flags & ~bits.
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
        // Only the back view id is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.ly_back_left:
                //点击的是标题栏左侧的返回按钮，直接finish
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 各个监听事件注册
     */
    public void initClickListener() {
        //listview点击事件（进入消息详情）
        msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at the tapped position is cast to SysMessage, and its type
                // string picks the analytics label: "3" logs news, "1" logs inquiry, "2" logs
                // nothing.
                SysMessage sysMsg = (SysMessage) parent.getItemAtPosition(position);
                if ("3".equals(sysMsg.getType())) {
                    MobclickAgentEvents.actionEvent(mContext,"minemsg","news");
                } else if ("2".equals(sysMsg.getType())) {

                } else if ("1".equals(sysMsg.getType())) {
                    MobclickAgentEvents.actionEvent(mContext,"minemsg","inquiry");
                }
                // Every type, including ones not matched above, opens the detail list with the
                // type passed as msgType.
                Intent intent = new Intent(MsgListActivity.this, MsgDetailListActivity.class);
                intent.putExtra("msgType", sysMsg.getType());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化布局信息
     */
    public void initLayout() {
        msgListView = (ListView) findViewById(R.id.sys_msg_list);
        mTViewNULL = (TextView) findViewById(R.id.msg_layout_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must be found before initClickListener and setAdapter use them,
        // and the adapter is created here so onResume's prepareData has something to fill.
        setContentView(R.layout.activity_msg_list);
        mContext = this;
        setActionBar();
        initLayout();
        initClickListener();
        sysMsgLists = new ArrayList<>();
        msgAdapter = new MsgListAdapter(this);
        msgListView.setAdapter(msgAdapter);
        // Registering lets onEventMainThread receive NewMsgEvent posts, such as the one
        // NewsMsgDetailActivity sends after marking a message read; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_msg_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听事件
     *
     * @param event
     */
    public void onEventMainThread(NewMsgEvent event) {
        // EventBus runs this on the main thread, so the view changes in prepareData are allowed;
        // it repeats onResume's reload so the list updates while the screen is visible.
        prepareData();
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow enabled in setActionBar arrives as android.R.id.home; it logs back and
            // closes the screen.
            case android.R.id.home:
                MobclickAgentEvents.actionEvent(MsgListActivity.this,"minemsg","back");
                finish();
                break;

            case R.id.action_set:
                MobclickAgentEvents.actionEvent(MsgListActivity.this,"minemsg","set");
                Intent intent = new Intent(MsgListActivity.this,MsgSetActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up database changes made while this activity was in the
        // background.
        prepareData();
        msgAdapter.notifyDataSetChanged();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    /**
     * 设置状态栏，actionBar等
     */
    public void setActionBar() {
        // API 19 is KITKAT, the level that setTranslucentStatus targets; older versions keep the
        // default status bar with no tint.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.status_bar);
        }
        // getSupportActionBar is used without a null check, so the theme must provide an action
        // bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.msg_more);
    }
}
