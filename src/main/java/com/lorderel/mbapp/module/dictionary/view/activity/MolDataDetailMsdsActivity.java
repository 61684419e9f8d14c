/*
 * Activity that fetches one molecule's MSDS as HTML through WikiPresenter and shows it in a
 * WebView. onCreate reads molId and wikiBaseInfo from the intent, sets up the action bar, finds
 * the WebView and then starts the search; the answer arrives at setMolDataDetailMSDS. The overflow
 * menu opens MorePopWindow for the other sections, and page start and end go to MobclickAgent
 * analytics.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.utils.ToastUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @classname MSDS（化学品安全技术说明书）：MSDS 页的 HTML，和 MSDS 标签页一样显示
 */
public class MolDataDetailMsdsActivity extends AppCompatActivity implements WikiView {

    private Context mContext;
    private IWikiPresenter presenter;
    private WebView msdsView;
    /**
     * Empty until onCreate puts the intent extra here; null if that extra is absent.
     */
    private String molId = "";
    /**
     * Only handed on to MorePopWindow.
     */
    private WikiBaseInfo wikiBaseInfo;
    /**
     * 页面名称
     */
    private final String mPageName = "MolDataDetailMsdsActivity";

    /**
     * Same bit handling as on the customs screen: only the translucent-status flag changes, and
     * setAttributes applies the params.
     */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with id molDetailToxicTextView; that view shows the
        // MSDS here.
        setContentView(R.layout.mol_detail_mol_toxic_detail);
        mContext = this;
        presenter = new WikiPresenter(this, mContext);
        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");
        setActionBar();
        // Found before the search starts, because setMolDataDetailMSDS writes into this field when
        // the answer comes.
        msdsView = (WebView) findViewById(R.id.molDetailToxicTextView);
        presenter.searchMolDataDetailMSDS(molId);
        // Records a visit to the MSDS section with the analytics helper.
        MobclickAgentEvents.actionDict(mContext, MobclickAgentEvents.DICT_MSDS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vertical, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow enabled in setActionBar closes the screen.
                finish();
                break;
            case R.id.action_vertical:
                // "msds" tells the popup that this page is already open.
                MorePopWindow morePopWindow = new MorePopWindow(this, molId, "msds", -1, wikiBaseInfo);
                morePopWindow.showPopupWindow(findViewById(R.id.action_vertical));
                break;
        }
        // Both handled items still fall through to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end goes out before the pause, the reverse of the order in onResume.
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
     * Turns on the tinted translucent status bar from API 19, then shows the up arrow and the MSDS
     * title. The theme must supply an action bar, since getSupportActionBar returns null
     * otherwise.
     */
    public void setActionBar() {
        //如果 API level 不小于19，那么就修改透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.transparency);//通知栏所需颜色
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.text_msds);
    }

    @Override
    public void setMolDataDetailMSDS(String html) {
        // The HTML string is loaded with a null base URL, so relative links or images in it have
        // nothing to resolve against; the text is read as UTF-8.
        msdsView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void setServerError(String message) {
        // Null or empty messages give no toast.
        if (message != null && message.length() > 0) {
            ToastUtils.showShortMSG(mContext, message);
        }
    }

    /**
     * This screen only shows the MSDS. The other callbacks are left empty.
     */
    @Override
    public void setWikiDetail(WikiBaseInfo info) {

    }

    @Override
    public void setColletcView(boolean collected) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown upDown) {

    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> routes) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> detailImageLists) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customLists) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> keyValueLists) {

    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> keyValueLists) {

    }

    @Override
    public void setMolDataDetailToxic(String imageString) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> keyValueLists) {

    }
}
