/*
 * Switches between two inquiry lists, "my inquiries" (controller 0) and "received inquiries"
 * (controller 1), inside one FrameLayout. Checking a radio button builds that tab's controller on
 * first use, adds its view, shows it, hides the other view and loads the tab's data once. The
 * refresh button and the RefreshReceiver broadcast both reload whichever tab currentPage names.
 * onCreate must run setViewID before init, because init checks the first radio button, which fires
 * the listener that setViewID installs; that listener creates controller 0 and sets currentPage to
 * 0.
 */
package com.lorderel.mbapp.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.broadcast.RefreshReceiver;
import com.umeng.analytics.MobclickAgent;

public class InquireOrderActivity extends FragmentActivity implements RefreshReceiver.RefreshListener {


    private RadioGroup rg_switch;
    FrameLayout fl_content;
    /**
     * Indexed by tab code, 0 or 1; a slot stays null until its radio button is first checked.
     */
    BaseInqueryManagerController[] controllers;
    /**
     * Code of the tab on screen, which both refresh paths read; it is -1 until the first tab is
     * checked.
     */
    int currentPage = -1;


    /**
     * 初始化
     */
    private void init() {
        // Checking the first button triggers onCheckedChanged, so controller 0 and its view are
        // added to fl_content before controller 1's.
        controllers = new BaseInqueryManagerController[2];
        ((RadioButton) rg_switch.getChildAt(0)).setChecked(true);
    }

    /**
     * 初始化对应view的数据
     *
     * @param code          0表示初始化我发出的询价,1表示初始化我收到的询价
     */
    final void initDataOfController(int code) {

        // Loads the first time, and again only if the previous load left isInitDataSuccess false;
        // refreshData reloads without this check.
        if (!controllers[code].isInitDataSuccess) {
            controllers[code].initData();
        }
    }

    /**
     * 刷新对应view的数据
     *
     * @param code          0表示刷新我发出的询价,1表示刷新我收到的询价
     */
    final void refreshData(int code) {
        controllers[code].initData();
    }

    /**
     * 设置各控件id
     */
    private void setViewID() {
        rg_switch = (RadioGroup) findViewById(R.id.rg_switch);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);

        /**
         * 切换我发出的询价与我收到的询价
          */
        rg_switch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup rg,
                                         int checkedId) {

                RadioButton tmp=(RadioButton)rg.findViewById(checkedId);

                // The newly checked button turns white and the other button goes back to the
                // tv_value color.
                if(tmp.isChecked())
                    tmp.setTextColor(getResources().getColor(R.color.white));
                 if(checkedId==R.id.rb_my_inquire_obj)
                     ((RadioButton)rg.findViewById(R.id.rb_guest_inquire_obj)).setTextColor(getResources().getColor(R.color.tv_value));
                 else
                     ((RadioButton)rg.findViewById(R.id.rb_my_inquire_obj)).setTextColor(getResources().getColor(R.color.tv_value));
                switch (checkedId) {

                    case R.id.rb_my_inquire_obj://我发出的询价

                        // Created once; later selections reuse this controller and the view
                        // already in fl_content.
                        if (controllers[0] == null) {
                            controllers[0] = new MyInqueryManagerController(InquireOrderActivity.this);
                            fl_content.addView(controllers[0].getContentView());
                        }

                        switchController(0);
                        initDataOfController(0);
                        currentPage = 0;

                        break;
                    case R.id.rb_guest_inquire_obj:
                        if (controllers[1] == null) {
                            controllers[1] = new GuestInqueryManagerController(InquireOrderActivity.this);
                            fl_content.addView(controllers[1].getContentView());

                        }
                        switchController(1);
                        initDataOfController(1);
                        currentPage = 1;
                        break;
                }

            }
        });


        //点击刷新
        btn_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                 refreshData(currentPage);
            }
        });
    }

    /**
     * 切换我发出的询价与我收到的询价控制器的视图
     *
     * @param index  Controller对应的index
     */
    final void switchController(int index) {


        // With a single child there is nothing to hide, so the view just added stays shown. Child
        // positions match controller codes because controller 0 is added first; for example, index
        // 1 gives code 0, which shows child 1 and hides child 0.
        if (fl_content.getChildCount() > 1) {
            int code = index==0 ? 1 : 0;
            fl_content.getChildAt(index).setVisibility(View.VISIBLE);
            fl_content.getChildAt(code).setVisibility(View.GONE);
        }

    }

    public void onBackBtnClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inqueryorder);
        receiver = new RefreshReceiver();
        receiver.setListener(this);
        // Broadcasts with this action reach onRefresh, which reloads the current tab; onDestroy
        // unregisters the receiver.
        registerReceiver(receiver, new IntentFilter("android.intent.action.mbrefresh"));
        setViewID();
        init();

    }

    /**
     * 刷新按钮
     */
    private Button btn_refresh;
    private RefreshReceiver receiver;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failure to unregister is only logged, so teardown goes on.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }


    /**
     * Page name reported to MobclickAgent; onResume starts the page and onPause ends it, so each
     * visible period is counted.
     */
    private final String mPageName = "InquireOrderActivity";

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(InquireOrderActivity.this);

    }

    @Override
    public void onRefresh() {
        refreshData(currentPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(InquireOrderActivity.this);
    }

}
