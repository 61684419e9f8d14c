/*
 * Shows a compound's upstream and downstream compounds as one list with pinned section headers.
 * onCreate reads molId and wikiBaseInfo from the launching intent, wires the views and adapter,
 * then asks WikiPresenter for the up/down data. The WikiView callback setMolDataDetailStream
 * passes that data to initListValue, which flattens it into header and compound rows for
 * FastScrollAdapter. Tapping a compound row opens MolDetailWikiActivity for that compound and
 * closes this screen. The other WikiView callbacks are left empty.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.common.view.PinnedSectionListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.ItemMoldataInfo;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.module.dictionary.view.adapter.FastScrollAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *  化合物详情 -- 上下游化合物列表
 **/

public class MolDataDetailUpdownActivity extends AppCompatActivity implements View.OnClickListener, WikiView {

    /**
     * Set to this in onCreate, so the analytics calls in onResume/onPause, which always run after
     * onCreate, never see it unset.
     */
    Context mContext;
    private Button mBackBtn;
    private IWikiPresenter presenter;
    private PinnedSectionListView downDetailListView;
    /**
     * Flat list of header rows and compound rows, rebuilt by initListValue and handed to the
     * adapter as an array.
     */
    private List<ItemMoldataInfo> downLists;
    private FastScrollAdapter downAdapter;
    private LinearLayout upLinearLayout;
    private LinearLayout downLinearLayout;
    /**
     * The "" default is overwritten in onCreate by the intent extra, so it is null if the extra is
     * missing; it feeds the presenter request and MorePopWindow.
     */
    private String molId = "";
    private WikiBaseInfo wikiBaseInfo;

    /**
     * onPageStart and onPageEnd must get the same name for the analytics page timing to pair up.
     */
    private final String mPageName = "MolDataDetailUpdownActivity";

    /**
     * Ends the page timing started in onResume; the two must stay balanced.
     */
    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);          //统计时长
    }

    /**
     * Order matters: the layout must be set before initLayout's findViewById, initLayout must run
     * before initClickListener uses downDetailListView, and the adapter is attached before the
     * request so the result has somewhere to go.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moldata_detail_updown_activity);
        mContext = this;
        presenter = new WikiPresenter(this, mContext);

        Intent intent = getIntent();
        // Only passed on to MorePopWindow from the overflow menu.
        wikiBaseInfo = (WikiBaseInfo)intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");

        setActionBar();
        initLayout();
        initClickListener();

        downLists = new ArrayList<>();
        downAdapter = new FastScrollAdapter(mContext,R.layout.list_item_moldata_detail_downup);
        downDetailListView.setAdapter(downAdapter);
        initLayoutValue();
        presenter.searchMolDataDetailStream(molId);
        MobclickAgentEvents.actionDict(mContext,"updownstream");
    }

    /**
     * Sets the translucent-status flag with OR or clears it with AND-NOT, leaving all other window
     * flags as they were.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(final boolean on) {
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

    public void setActionBar() {
        // On KitKat and later the status bar is made translucent and then tinted with cover_bg, so
        // the tint shows through it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.cover_bg);//通知栏所需颜色
        }

        // Used without a null check, so the activity's theme must provide a support action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.product_origin);
    }

    /**
     * Only rows of type 0, the compound entries, react; section headers (type 1) ignore taps. A
     * compound with a non-empty mol id opens its detail page, while an empty or null id shows a
     * no-data toast.
     */
    public void initClickListener() {
        downDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                ItemMoldataInfo itemMoldataInfo = (ItemMoldataInfo) parent.getItemAtPosition(position);
                if(itemMoldataInfo != null){
                    int type = itemMoldataInfo.type;
                    if(type == 0){
                        String molId = itemMoldataInfo.getMoldataInfo().getMol_id();
                        if(molId != null && molId.length() > 0){
                            Intent intent = new Intent(mContext,MolDetailWikiActivity.class);
                            intent.putExtra("molId", itemMoldataInfo.getMoldataInfo().getMol_id());
                            startActivity(intent);
                            // Closes this screen, so Back from the new detail page skips the list.
                            finish();
                        } else {
                            ToastUtils.showShort(mContext, R.string.error_nodata);
                        }
                    }
                }
            }
        });
    }

    public void initLayout() {
        mBackBtn = (Button) findViewById(R.id.back_btn);
        mBackBtn.setOnClickListener(this);
        downDetailListView = (PinnedSectionListView) findViewById(R.id.detail_updown_list);
        // Fast scroll is turned off even though the adapter is a FastScrollAdapter.
        downDetailListView.setFastScrollEnabled(false);
    }

    public void initLayoutValue() {

    }

    /**
     * Each non-empty side becomes a header followed by its compounds. With 2 up and 3 down: the up
     * header is at 0 and its rows at 1–2, temp becomes 3, and the down header gets section 1 at 3
     * with rows at 4–6. With only down data, sectionPosition and temp stay 0, so the down header
     * takes section 0 at position 0.
     */
    public void initListValue(DetailUpDown detailUpDown) {
        // Cleared first so a repeated callback does not append duplicates.
        downLists.clear();
        if (detailUpDown != null) {
            List<MoldataInfo> upMoldataInfos = detailUpDown.getUp();
            List<MoldataInfo> downMoldataInfos = detailUpDown.getDown();

            int sectionSize = 0;

            if (upMoldataInfos != null && upMoldataInfos.size() > 0) {
                sectionSize++;
            }

            if (downMoldataInfos != null && downMoldataInfos.size() > 0) {
                sectionSize++;
            }

            // The section count (0–2) is given to the adapter before onSectionAdded registers each
            // header.
            downAdapter.prepareSections(sectionSize);

            int listPositionI = 0;
            int sectionPosition = 0;
            int temp = 0;

            if (upMoldataInfos != null && upMoldataInfos.size() > 0) {
                ItemMoldataInfo upSectionInfo = new ItemMoldataInfo(1, getString(R.string.tree_compound_front)); // 前体化合物
                upSectionInfo.sectionPosition = 0;
                upSectionInfo.listPosition = 0;
                downAdapter.onSectionAdded(upSectionInfo, 0);
                downLists.add(upSectionInfo);
                for (int i = 0; i < upMoldataInfos.size(); i++) {
                    // Row text is the header text plus " - " and the index within that section.
                    ItemMoldataInfo itemMoldataInfo = new ItemMoldataInfo(0, upSectionInfo.text + " - " + i);
                    itemMoldataInfo.sectionPosition = 0;
                    itemMoldataInfo.listPosition = listPositionI + 1;
                    itemMoldataInfo.setMoldataInfo(upMoldataInfos.get(i));
                    downLists.add(itemMoldataInfo);
                    listPositionI++;
                }
                sectionPosition = 1;
                temp = listPositionI + 1;

            }
            if (downMoldataInfos != null && downMoldataInfos.size() > 0) {
                ItemMoldataInfo downSectionInfo = new ItemMoldataInfo(1, getString(R.string.tree_compound_down));// 下游化合物
                downSectionInfo.sectionPosition = sectionPosition;
                downSectionInfo.listPosition = temp;
                downAdapter.onSectionAdded(downSectionInfo, sectionPosition);
                downLists.add(downSectionInfo);
                for (int i = 0; i < downMoldataInfos.size(); i++) {
                    ItemMoldataInfo itemMoldataInfo = new ItemMoldataInfo(0, downSectionInfo.text + " - " + i);
                    itemMoldataInfo.sectionPosition = sectionPosition;
                    itemMoldataInfo.listPosition = temp + 1 + i;
                    itemMoldataInfo.setMoldataInfo(downMoldataInfos.get(i));
                    downLists.add(itemMoldataInfo);
                }
            }


            // If both sides are null or empty, or detailUpDown is null, the adapter is not updated
            // and keeps its earlier contents.
            if (downLists != null && downLists.size() > 0) {
                ItemMoldataInfo[] itemMoldataInfos = new ItemMoldataInfo[downLists.size()];
                downAdapter.setDetailUpDownList(downLists.toArray(itemMoldataInfos));
            }
        }

    }

    /**
     * The layout's back button closes the screen the same way as the action bar's home button.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            break;
        }
    }

    @Override
    public void setWikiDetail(final WikiBaseInfo molDetail) {
    }

    @Override
    public void setColletcView(final boolean isAdded) {
    }

    @Override
    public void setServerError(final String result) {
    }

    /**
     * Delegates to initListValue, which accepts null and builds no list for it.
     */
    @Override
    public void setMolDataDetailStream(final DetailUpDown detailUpDown) {
        initListValue(detailUpDown);


    }


    @Override
    public void setMolDataDetailMap(final List<DetailNmr> detailNmrList) {
    }

    @Override
    public void setMolDataDetailRoute(final List<DetailRoute> detailRouteList) {
    }

    @Override
    public void setMolDataDetailToxic(final String toxic) {
    }

    @Override
    public void setMolDataDetailMSDS(final String msds) {
    }

    @Override
    public void setMolDataDetailSecurity(final List<Detail_KeyValue> detail_keyValueList) {
    }

    @Override
    public void setMolDataDetailPc(final List<DetailKeyValue> detailKeyValueList) {
    }

    @Override
    public void setMolDataDetailPhy(final List<Detail_KeyValue> detail_keyValueList) {
    }

    @Override
    public void setMolDataDetailCustoms(final List<DetailCustoms> detailCustomsList) {
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_moldata_detail_wiki_more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        case R.id.btn_wiki_detail_more:
            // Opens the "more" popup with molId and wikiBaseInfo, anchored to the menu button's
            // view.
            MorePopWindow morePopWindow = new MorePopWindow(this,molId, "precursor",-1,wikiBaseInfo);
            morePopWindow.showPopupWindow(findViewById(R.id.btn_wiki_detail_more));
            break;
        }
        return super.onOptionsItemSelected(item);
    }
}
