/*
 * Shows a molecule's security key/value entries, loaded in a single request for the id passed in
 * the Intent. onCreate sets up the action bar and list, creates a WikiPresenter with this activity
 * as its WikiView, and asks for the security data. The answer arrives in setMolDataDetailSecurity,
 * which drops entries that have an empty value before handing the rest to the adapter. There is no
 * paging, and setServerError has an empty body, so a failed request leaves the list as it was. The
 * options menu offers back navigation and a MorePopWindow tagged "safetyinfo".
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.module.dictionary.view.adapter.KeyValueSeListAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailSecurityActivity extends AppCompatActivity implements View.OnClickListener, WikiView {

    private Context mContext;
    private final String mPageName = "MolDataDetailSecurityActivity";
    private IWikiPresenter presenter;

    private Button mBackBtn;
    private WikiBaseInfo wikiBaseInfo;
//    当前页面接受的molid；
    private  String molId = "";

    private Button mPostBtn;
    private Button mButton_Refresh;

    private ScrollListView securityDetailListView;

    private KeyValueSeListAdapter keyValueAdapter;
    /**
     * Holds the filtered entries shown by the adapter; each callback replaces the list rather than
     * appending to it.
     */
    private List<Detail_KeyValue> valueLists;


    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS with a bitwise OR or AND-NOT, so the other window
     * flags are preserved.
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
        setContentView(R.layout.activity_moldata_detail_sc);
        mContext = this;
        presenter = new WikiPresenter(this, mContext);
        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");
        // The action bar is set up before initLayout, and the list view must be found before its
        // adapter is set below.
        setActionBar();
        initLayout();
        initClickListener();
        // The adapter is attached before the request is sent, because the callback only calls
        // setValueList on it.
        valueLists = new ArrayList<>();
        keyValueAdapter = new KeyValueSeListAdapter(MolDataDetailSecurityActivity.this);
        securityDetailListView.setAdapter(keyValueAdapter);

        initLayoutValue();
        // One request for the whole data set; there is no page number and no retry.
        presenter.searchMolDataDetailSecurity(molId);
        MobclickAgentEvents.actionDict(mContext, "security");
    }

    public void initLayout() {
        mBackBtn = (Button) findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this);
        securityDetailListView = (ScrollListView) findViewById(R.id.moldata_detail_sc_listView);
    }

    public void initClickListener() {

    }

    public void initLayoutValue() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    public void setActionBar() {
        // From KitKat on, the status bar is made translucent and tinted with the toolbar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.dictionary_toolbar_bg);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.label_security_msg);
    }


    // 返回按键响应事件
    @Override
    public void onClick(View v) {
        // Only the back button registers this listener in initLayout, so it is the only case
        // handled.
        switch (v.getId()) {
            case R.id.btn_back:
                MolDataDetailSecurityActivity.this.finish();
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.action_more:
                // Opens the extra-actions popup under the menu item, passing the molecule id, the
                // "safetyinfo" tag and the WikiBaseInfo from the Intent.
                MorePopWindow morePopWindow = new MorePopWindow(MolDataDetailSecurityActivity.this, molId, "safetyinfo", -1, wikiBaseInfo);
                morePopWindow.showPopupWindow(this.findViewById(R.id.action_more));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {

    }

    @Override
    public void setColletcView(boolean isCollect) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> DetailKeyValues) {

    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> detailKeyValues) {

    }

    @Override
    public void setMolDataDetailToxic(String msds) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> DetailKeyValue) {

        // A null answer is ignored and the adapter keeps its previous contents.
        if (DetailKeyValue != null) {
            // The field is assigned before deleteData runs, because deleteData reads valueLists
            // rather than taking a parameter.
            valueLists = DetailKeyValue;
            valueLists = deleteData();
            keyValueAdapter.setValueList(valueLists);
        }

    }



    /**
     * Builds a new list holding only the entries whose value is non-null and non-empty, in their
     * original order. Example: values "A", "", null and "B" give two entries, "A" and "B". A null
     * or empty input gives an empty list, never null.
     */
    private List<Detail_KeyValue> deleteData() {
        List<Detail_KeyValue> dataLists = new ArrayList<>();
        if (valueLists != null && valueLists.size() > 0){

            for (int i = 0; i < valueLists.size(); i++){
                Detail_KeyValue keyValue = valueLists.get(i);
                String value = keyValue.getValue();
                // A value made only of spaces has length above zero, so it is kept.
                if (value != null && value.length() > 0){
                    dataLists.add(keyValue);
                }
            }
        }
        return  dataLists;
    }

    /**
     * Intentionally has no body: an error gives no feedback and the list keeps what it last
     * showed.
     */
    @Override
    public void setServerError(String errorMsg) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> mapInfo) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown detailStream) {

    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> DetailRoutes) {

    }

    @Override
    public void setMolDataDetailMSDS(String msds) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> detailKeyValue) {

    }

}
