/*
 * Shows a fixed privacy policy layout whose only control, the back button, closes the screen.
 * onResume and onPause report the page, keyed by mPageName, to Umeng analytics and notify JPush,
 * in matched start and end calls.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.lorderel.mbapp.R;

import com.umeng.analytics.MobclickAgent;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends Activity implements View.OnClickListener {

    private final String mPageName = "PrivacyPolicyActivity";
    private Context mContext;

    private Button mBackBtn;

    /**
     * 初始化点击事件
     */
    private void initClickListener() {

        mBackBtn.setOnClickListener(this);

    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        mBackBtn = (Button) findViewById(R.id.btn_back);
    }

    @Override
    public void onClick(View v) {
        // Only btn_back is given this activity as listener, so any other id reaches default and
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privicy_policy);
        mContext = this;
        // 初始化布局
        initLayout();
        // 初始化点击事件
        initClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page end is sent before the session pause, the reverse of the order used in
        // onResume.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
        JPushInterface.onPause(mContext);

    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext);
        // JPush is told of resume and pause at the same points as the analytics calls.
        JPushInterface.onResume(mContext);
    }

}
