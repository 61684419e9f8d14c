/*
 * Shows a web page whose url and title come from intent extras, and throws at startup if either is
 * empty. setWebView keeps every followed link inside the same WebView and reports each page's
 * start and finish to the base class's loading hooks. loadData loads the url only when the network
 * is connected, and shows a network error otherwise.
 */
package com.lorderel.mbapp.module.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.module.common.BaseActivity;

/**
 * 用于显示网页的Activity
 */
public class HTMLActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView mWebView;
    /**
     * Taken from the "url" extra in init, then reused by loadData for each load attempt.
     */
    private String url;

    /**
     * 配置WebView
     */
    private void setWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);//核心对象启用或是禁用JavaScript
        mWebView.getSettings().setSupportZoom(false);//不支持缩放
        mWebView.getSettings().setBuiltInZoomControls(false);//关闭内置的缩放控件
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 这里用来拦截网址，在当前WebView中打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is loaded in this view, and returning true tells the WebView that the
                // app has handled the navigation.
                mWebView.loadUrl(url);
                return true;
            }

            /**
             * 开始加载页面
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page load, including followed links, triggers the start hook, and
                // onPageFinished triggers the matching finish hook.
                onStartLoadData();
            }

            /**
             * 页面加载完成后
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onLoadDataOver();
            }

        });
    }

    @Override
    public int setContentId() {
        return R.layout.activity_html;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        url = getIntent().getStringExtra("url");
        // A null or empty url stops startup with a RuntimeException.
        if (StringUtils.isNull(url))
            throw new RuntimeException("HTMLActivity Intent必须要传递打开的网页！");
        // setWebView runs before loadData so the client and settings are in place for the first
        // page.
        setWebView();
        loadData();
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isNull(title))
            throw new RuntimeException("HTMLActivity Intent必须传递设置标题！");
        getSupportActionBar().setTitle(title);
    }

    /**
     * 加载数据,有网络时由浏览器控件加载网页，否则显示网络错误
     */
    @Override
    public void loadData() {
        // When the network is not connected, nothing is loaded and only the network error view is
        // shown.
        if (SystemUtils.isNetworkConnected(this)) {
            mWebView.loadUrl(url);
        } else {
            showNetWorkError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
