/*
 * Shows a paged list of DetailRoute records for one molecule, whose id and WikiBaseInfo arrive as
 * Intent extras. onCreate wires the views, creates a WikiPresenter with this activity as its
 * WikiView, and asks it for page 1. The presenter answers through setMolDataDetailRoute or
 * setServerError; both end the list's loading state, and a successful answer also appends the rows
 * and advances pageIndex. Scrolling to the bottom requests the next page only when the rows so far
 * fill every earlier page, and a button jumps back to the top once the list has scrolled past its
 * first five rows. The remaining WikiView callbacks have empty bodies.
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.view.LoadMoreListView;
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
import com.lorderel.mbapp.module.dictionary.view.adapter.RouteListAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailRouteActivity extends AppCompatActivity implements View.OnClickListener, WikiView {

    private Context mContext;
    /**
     * Page name sent to Umeng analytics; onResume and onPause must pass the same string so each
     * page start pairs with its end.
     */
    private final String mPageName = "MolDataDetailRouteActivity";
    IWikiPresenter presenter;

    private Button mBackBtn;
    private WikiBaseInfo wikiBaseInfo;
    /**
     * Id of the molecule whose routes are loaded, read from the "molId" extra and passed to every
     * page request and to the popup menu.
     */
    String molId = "";

    LoadMoreListView routeDetailListView;
    ImageView btn_top;

    List<DetailRoute> routeLists;
    /**
     * Next page to request, starting at 1; it is only incremented when a page arrives non-null, so
     * a failed request is retried with the same number.
     */
    int pageIndex = 1;
    private RouteListAdapter routeAdapter;


    /**
     * Sets the bit with OR and clears it with AND-NOT, so the window's other flags are left
     * untouched.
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
        setContentView(R.layout.activity_moldata_detail_list);
        mContext = this;
        presenter = new WikiPresenter(this, mContext);
        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");
        // Views must be found before listeners are attached, because initClickListener uses
        // btn_top and the list that initLayout looks up.
        setActionBar();
        initLayout();
        initClickListener();
        // The backing list and adapter exist before the first request, because the route callback
        // appends to routeLists and pushes it into routeAdapter.
        routeLists = new ArrayList<>();
        routeAdapter = new RouteListAdapter(MolDataDetailRouteActivity.this);
        routeDetailListView.setAdapter(routeAdapter);

        initLayoutValue();
        presenter.searchMolDataDetailRoute(pageIndex, molId);
        MobclickAgentEvents.actionDict(mContext, "route");
    }

    public void initLayout() {
        mBackBtn = (Button) findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this);
        routeDetailListView = (LoadMoreListView) findViewById(R.id.moldata_detail_list_listview);
        btn_top = (ImageView)findViewById(R.id.btn_top);
    }

    public void initClickListener() {
        btn_top.setOnClickListener(this);
        routeDetailListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A new page is fetched only if integer division of the row count by five equals
                // pageIndex - 1. Example: pages 1 and 2 gave five rows each, so size 10 and
                // pageIndex 3 give 10/5 = 2, which matches, and page 3 is requested. If page 2
                // gave only three rows, 8/5 = 1 does not match, so the footer is closed and no
                // request is made.
                if (routeLists != null && (routeLists.size() / 5 == pageIndex - 1 )) {
                    presenter.searchMolDataDetailRoute(pageIndex, molId);
                }else {
                    routeDetailListView.onLoadMoreComplete();
                }
            }
        });

        routeDetailListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem is zero-based, so the button appears once the sixth row (index
                // 5) is at the top and hides again above that.
                if (firstVisibleItem > 4) {
                    btn_top.setVisibility(View.VISIBLE);
                } else {
                    btn_top.setVisibility(View.GONE);
                }
            }
        });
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
        // Translucent status bar plus a tint in the toolbar colour, applied only from KitKat on,
        // where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.dictionary_toolbar_bg);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.action_bar_title_route);
    }


    // 返回按键响应事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                MolDataDetailRouteActivity.this.finish();
                break;
            case R.id.btn_top:
                // Jumps the list straight back to its first row.
                routeDetailListView.setSelection(0);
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
                // Opens the extra-actions popup anchored to the menu item's view, passing the
                // molecule id, the "synthetise" tag and the WikiBaseInfo from the Intent.
                MorePopWindow morePopWindow = new MorePopWindow(MolDataDetailRouteActivity.this, molId, "synthetise", -1, wikiBaseInfo);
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


    }

    @Override
    public void setServerError(String errorMsg) {
        // Ending the load-more state on failure lets the user scroll down again to retry with the
        // unchanged pageIndex.
        routeDetailListView.onLoadMoreComplete();
    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> mapInfo) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown detailStream) {

    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> DetailRoutes) {
        // The loading footer is cleared first, whatever the result.
        routeDetailListView.onLoadMoreComplete();
        if (DetailRoutes != null){
            pageIndex++;
            routeLists.addAll(DetailRoutes);
            // The adapter is given the whole accumulated list, not only the new page.
            routeAdapter.setDetailRouteList(routeLists);
        }else if (pageIndex > 1){
            ToastUtils.showShortMSG(MolDataDetailRouteActivity.this, getString(R.string.no_more_hot_search_data));
        }
    }

    @Override
    public void setMolDataDetailMSDS(String msds) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> detailKeyValue) {

    }




}
