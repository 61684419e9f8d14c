/*
 * Activity that lists a molecule's basic key-value properties. It reads the molecule id and base
 * record from the intent, styles the status and action bars, and attaches an empty adapter to the
 * list. It then asks WikiPresenter for the PC section of that id. When setMolDataDetailPc is
 * called, entries with an empty value are dropped and the rest go to the adapter; the other
 * WikiView callbacks have empty bodies, so this screen reacts only to that list. The overflow menu
 * opens MorePopWindow for the same molecule.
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
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lorderel.mbapp.adapter.KeyValueListAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailBasicActivity extends AppCompatActivity implements WikiView, View.OnClickListener {
    private Context mContext;
    private IWikiPresenter presenter;
    private KeyValueListAdapter keyValueAdapter;
    private Button mBackBtn;
    private Button mButton_Refresh;
    private Button mPostBtn;
    private ScrollListView basicDetailListView;

    private TextView mTViewTitle, mTViewContraband;
    private LinearLayout mLLayoutBottom;
    /**
     * Holds the latest filtered list; deleteData reads from this field, so it must be set before
     * filtering.
     */
    private List<DetailKeyValue> valueLists;
    /**
     * Overwritten in onCreate by the "molId" extra, which is null when the extra is absent.
     */
    private String molId = "";
    /**
     * Not shown on this screen; only forwarded to MorePopWindow from the overflow menu.
     */
    private WikiBaseInfo wikiBaseInfo;


    private final String mPageName = "MolDataDetailBasicActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_molecular_detail_minddle);
        mContext = this;

        // The presenter is built with this activity as its view, so its results come back through
        // the WikiView methods below.
        presenter = new WikiPresenter(this, mContext);
        //get mol_id from last activity
        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");

        // initLayout must run before setAdapter, because basicDetailListView is only looked up
        // there.
        setActionBar();
        initLayout();
        initClickListener();
        valueLists = new ArrayList<DetailKeyValue>();
        keyValueAdapter = new KeyValueListAdapter(this);
        basicDetailListView.setAdapter(keyValueAdapter);

        initLayoutValue();
        // Requested after the adapter is attached, so the callback always has an adapter to fill.
        presenter.searchMolDataDetailPc(molId);
        //speak log
        MobclickAgentEvents.actionDict(mContext, "basic");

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

    public void setActionBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the default status bar
        // and skip the tint.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bule_translate);//通知栏所需颜色
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.molecule_detail);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // OR-ing sets the flag and AND-ing its complement clears it, leaving the other window
        // flags unchanged. The change only takes effect once the attributes are written back.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_moldetail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. The more item opens a popup anchored on that menu item's view,
        // carrying the molecule id, the section name "properties", -1 and the base record.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.action_more:
                MorePopWindow morePopWindow = new MorePopWindow(MolDataDetailBasicActivity.this, molId, "properties", -1, wikiBaseInfo);
                morePopWindow.showPopupWindow(findViewById(R.id.action_more));
                break;
        }
        // The superclass result is still returned after the local handling.
        return super.onOptionsItemSelected(item);

    }

    /**
     * 去掉非法的数据
     * @return 合法的数据
     */
    private List<DetailKeyValue> deleteData() {
        List<DetailKeyValue> keyValues = new ArrayList<DetailKeyValue>();
        if (valueLists != null&&valueLists.size()>0) {
            for (int i = 0; i < valueLists.size(); i++){
                DetailKeyValue detailKeyValue = valueLists.get(i);
                String temp = detailKeyValue.getValue();
                if (temp != null&&temp.length()>0){
                    keyValues.add(detailKeyValue);
                }
            }
        }
        return keyValues;
    }

    public void initLayout() {

        // The left button is wired to this activity's onClick, which finishes the screen.
        mBackBtn = (Button) findViewById(R.id.left_btn);
        mBackBtn.setOnClickListener(this);
        basicDetailListView = (ScrollListView) findViewById(R.id.detail_basic_list);

    }

    public void initClickListener() {

    }

    public void initLayoutValue() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }
    }

    @Override
    public void setWikiDetail(WikiBaseInfo info) {

    }

    @Override
    public void setServerError(String message) {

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
    public void setMolDataDetailMSDS(String imageString) {

    }

    /**
     * A null list is ignored and the previous rows stay. Otherwise the raw list is stored first,
     * because deleteData filters the field, not the argument.
     */
    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> keyValueLists) {
        if (keyValueLists != null) {
            valueLists = keyValueLists;
            valueLists = deleteData();
            //set data
            keyValueAdapter.setValueList(valueLists);
        }
    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> keyValueLists) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customLists) {

    }

    @Override
    public void setMolDataDetailToxic(String imageString) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> keyValueLists) {

    }

    /**
     * Sets the whole window's alpha, where 1.0 is fully opaque and 0.0 fully transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


}
