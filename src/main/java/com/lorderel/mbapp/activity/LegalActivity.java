/*
 * Displays the legal text layout with a back button that closes the activity, and reports the
 * page's visible periods to MobclickAgent and JPushInterface.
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

public class LegalActivity extends Activity implements View.OnClickListener{
    
	/**
	 * Name passed to MobclickAgent's page start and page end calls.
	 */
	private final String mPageName = "LegalActivity";
    
    private Button mBackBtn;
    
	/**
	 * Set to this activity in onCreate and used as the context for the SDK calls.
	 */
	private Context mContext;
	
	private void initClickListener() {
	    
	    mBackBtn.setOnClickListener(this);
	}

	private void initLayout() {
	    
	    mBackBtn = (Button) findViewById(R.id.btn_top_nav_back);
	}

	@Override
	public void onClick(View v) {
	    
	    switch (v.getId()) {
	    
	    case R.id.btn_top_nav_back:
	        
	        finish();
	        break;
        default:
            break;
	    }
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_legal_activity_layout);
        
        mContext = this;
        
        initLayout();
        initClickListener();
	}
    
    @Override
    protected void onDestroy() {
        
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        
        // Each pause ends the page and pauses both SDKs, matching the start and resume calls in
        // onResume.
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
        JPushInterface.onPause(mContext);
    }
    
    @Override
    protected void onResume() {
        
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);
        JPushInterface.onResume(mContext);
    }
}
