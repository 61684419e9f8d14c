/*
 * Shows an about screen whose version line is built from a format string plus a build suffix. The
 * suffix is chosen by comparing the configured server URL with the release and beta URLs. The back
 * button finishes the activity. onResume and onPause report page start and end, and resume and
 * pause, to the Umeng and JPush SDKs.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.umeng.analytics.MobclickAgent;

public class AboutUsActivity extends Activity implements View.OnClickListener {

    private Button mBackBtn;
    private TextView mVersionTextView;
    private Context mContext;
    private String vFormat;
    /**
     * Page key for MobclickAgent; onPageStart and onPageEnd must receive the same string so the
     * two calls pair up.
     */
    private final String mPageName = "AboutUsActivity";
    private String vType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        mContext = this;
        vFormat = mContext.getString(R.string.about_us_ver);
        initLayout();
        initClickListener();
        //如果编译了正式版本，就将版本信息置为正式版
        if(MbAppConfig.URL.equals(MbAppConfig.URL_RELEASE)){
            // The order matters: a URL matching neither the release nor the beta URL falls through
            // to the developer suffix.
            vType = "_release";
        }else if (MbAppConfig.URL.equals(MbAppConfig.URL_BETA)) {
            vType = "_beta";
        }else {
            vType = "_developer";
        }
        // vFormat must take one string argument; for example, a beta URL substitutes "_beta" into
        // it.
        mVersionTextView.setText(String.format(vFormat, vType));
    }

    private void initLayout() {
        mBackBtn = (Button) findViewById(R.id.lorderel_back_btn);
        mVersionTextView = (TextView) findViewById(R.id.about_us_version);
    }

    private void initClickListener() {
        mBackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.lorderel_back_btn:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        // The Umeng and JPush resume calls here are each matched by a pause call in onPause.
        MobclickAgent.onResume(mContext);
        JPushInterface.onResume(mContext);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
        JPushInterface.onPause(mContext);

    }
}
