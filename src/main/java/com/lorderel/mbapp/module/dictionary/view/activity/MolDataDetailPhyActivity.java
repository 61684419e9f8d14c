/*
 * Shows a molecule's physical and chemical properties as key-value rows. It implements WikiView so
 * that a WikiPresenter can deliver results back to it. onCreate reads molId and WikiBaseInfo from
 * the Intent, sets up the status bar, action bar, back button and list adapter, and then asks the
 * presenter for the data with searchMolDataDetailPhy. Of the view callbacks, only
 * setMolDataDetailPhy does anything: it drops entries with null or empty values through deleteData
 * and gives the remainder to KeyValueSeListAdapter. The overflow menu opens a MorePopWindow with
 * the "phyinfo" section tag.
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

/**
 * @classname 理化
 */
public class MolDataDetailPhyActivity extends AppCompatActivity implements View.OnClickListener, WikiView {

    private Context mContext;
    /**
     * Built with this activity as its WikiView, so the results of the search come back through the
     * interface methods below.
     */
    private IWikiPresenter presenter;
    //Pys_chem
    private Button mBackBtn;
    /**
     * Holds the last list shown. deleteData reads this field, so setMolDataDetailPhy must store
     * the raw list here before calling it.
     */
    private List<Detail_KeyValue> valueLists;
    private ScrollListView phyDetailListView;
    private KeyValueSeListAdapter keyValueAdapter;
    private Button mPostBtn;
    private String molId = "";
    private Button mButton_Refresh;
    /**
     * Read only to pass on to MorePopWindow; the property rows themselves come from the presenter.
     */
    private WikiBaseInfo wikiBaseInfo;
    /**
     * 页面名称
     */
    private final String mPageName = "MolDataDetailPhyActivity";

    /**
     * Toggles only the translucent-status bit, and the new flags take effect only once they are
     * written back with setAttributes.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_molecule_detail_phy);
        mContext = this;
        // The presenter is created first, but it is used only at the end of onCreate, once the
        // adapter exists for setMolDataDetailPhy to fill.
        presenter = new WikiPresenter(this, mContext);
        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");
        setActionBar();
        initLayout();
        initClickListener();
        valueLists = new ArrayList<Detail_KeyValue>();
        keyValueAdapter = new KeyValueSeListAdapter(this);
        phyDetailListView.setAdapter(keyValueAdapter);
        initLayoutValue();
        // Starts the property lookup for the molecule id read from the Intent.
        presenter.searchMolDataDetailPhy(molId);
        // Records a dictionary action tagged "phy".
        MobclickAgentEvents.actionDict(mContext,"phy");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_vertical, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case android.R.id.home:
                finish();
                break;
            case R.id.action_vertical:
                // Passes -1 in the index slot, where the NMR screen passes its group index, along
                // with the section tag "phyinfo".
                MorePopWindow morePopWindow = new MorePopWindow(this, molId, "phyinfo", -1, wikiBaseInfo);
                morePopWindow.showPopupWindow(findViewById(R.id.action_vertical));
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
     * On API 19 and above, the status bar is made translucent and tinted; the action bar then
     * shows an up arrow and the physical-chemistry title.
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
        actionBar.setTitle(R.string.molecule_data_type_phychem);
    }

    public void initLayout() {
        //Pys_chem
        mBackBtn = (Button) findViewById(R.id.back_btn);
        // Registering the listener here is what lets onClick finish the screen when the back
        // button is pressed.
        mBackBtn.setOnClickListener(this);
        phyDetailListView = (ScrollListView) findViewById(R.id.moldatadetail_physic_result);

    }

    public void initLayoutValue() {

    }

    public void initClickListener() {

    }

    /**
     * This and the other empty callbacks belong to WikiView sections this screen does not display,
     * so calls to them change nothing.
     */
    @Override
    public void setColletcView(boolean currentCollected) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> details) {

    }

    /**
     * A null list is ignored, so the rows on screen stay as they were. For example, entries with
     * values "120", "" and null leave only the "120" row.
     */
    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> phyInfos) {
        if (phyInfos != null) {
            valueLists = phyInfos;

            valueLists = deleteData();
            keyValueAdapter.setValueList(valueLists);
        }
    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> detail_keyValueList) {

    }

    @Override
    public void setMolDataDetailMSDS(String msdsValue) {

    }

    @Override
    public void setMolDataDetailToxic(String toxicValue) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> detailNmrList) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown detail_upDowns) {

    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> routeList) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customs_info) {

    }

    @Override
    public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {

    }

    /**
     * Builds a new list in the original order, keeping only entries whose value is non-null and
     * non-empty. A value of a single space is kept, because only its length is checked. A null or
     * empty source gives an empty list.
     */
    private List<Detail_KeyValue> deleteData() {
        List<Detail_KeyValue> tempValueLists = new ArrayList<Detail_KeyValue>();
        if (MolDataDetailPhyActivity.this.valueLists != null && MolDataDetailPhyActivity.this.valueLists.size() > 0) {
            for (int i = 0; i < MolDataDetailPhyActivity.this.valueLists.size(); i++) {
                Detail_KeyValue keyValue = MolDataDetailPhyActivity.this.valueLists.get(i);
                String value = keyValue.getValue();
                if (value != null && value.length() > 0) {
                    tempValueLists.add(keyValue);
                }
            }
        }
        return tempValueLists;
    }

    /**
     * Server errors are not shown here, so the list keeps its current content.
     */
    @Override
    public void setServerError(String errorMessage) {

    }

}
