/*
 * Fragment form of the paged route list, hosted by MolDetailWikiDetailActivity and given its
 * molecule id through the arguments set in newInstance. onCreateView inflates the same list
 * layout, builds a WikiPresenter with the fragment as its WikiView, resets the list state and
 * requests page 1. The presenter's setMolDataDetailRoute and setServerError callbacks end the
 * loading footer, and the route callback also appends rows and advances pageIndex. Load-more and
 * the back-to-top button follow the same rules as the route activity, and every other WikiView
 * callback is empty.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailRouteFragment extends Fragment implements View.OnClickListener, WikiView {

    /**
     * Set in onAttach by casting the host, so attaching this fragment to any other activity type
     * throws ClassCastException.
     */
    private MolDetailWikiDetailActivity mContext;
    private final String mPageName = "MolDataDetailRouteFragment";
    IWikiPresenter presenter;

    String molId;

    LoadMoreListView routeDetailListView;
    ImageView btn_top;

    List<DetailRoute> routeLists;
    int pageIndex = 1;
    private RouteListAdapter routeAdapter;

    //创建一个用于传递数据的Fragment
    static MolDataDetailRouteFragment newInstance(String param) {
        // The id goes into the arguments bundle under "molId", which the framework keeps when it
        // re-creates the fragment; onCreate reads it back from there.
        MolDataDetailRouteFragment fragment = new MolDataDetailRouteFragment();
        Bundle args = new Bundle();
        args.putString("molId", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        this.mContext = (MolDetailWikiDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments molId stays null and is passed to the presenter as it is.
        if (this.getArguments() != null) {
            String param = this.getArguments().getString("molId");
            molId = param;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_moldata_detail_list, container, false);
        // A new presenter is built each time the view is created, with the host activity as its
        // context.
        presenter = new WikiPresenter(this, mContext);
        initLayout(v);
        initClickListener();
        // The list and page counter are reset on every onCreateView, so a rebuilt view reloads
        // from page 1 instead of appending to rows from the old view.
        routeLists = new ArrayList<>();
        pageIndex = 1;
        routeAdapter = new RouteListAdapter(mContext);
        routeDetailListView.setAdapter(routeAdapter);
//        初始化首次进来 联网操作
        presenter.searchMolDataDetailRoute(pageIndex, molId );
        MobclickAgentEvents.actionDict(mContext, "route");
        return v;
    }

    public  void initLayout(View view) {
        routeDetailListView = (LoadMoreListView) view.findViewById(R.id.moldata_detail_list_listview);
        btn_top = (ImageView) view.findViewById(R.id.btn_top);
    }

    public void initClickListener() {
        btn_top.setOnClickListener(this);
        routeDetailListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same test as the activity: with pageIndex 3 and ten rows, 10/5 = 2 equals 2 and
                // page 3 is fetched. With eight rows, 8/5 = 1 does not match, so the footer is
                // closed and nothing is requested.
                if (routeLists != null && routeLists.size() / 5 == pageIndex - 1) {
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
                // The button shows once the row at index 5 or later is the first visible one.
                if (firstVisibleItem > 4) {
                    btn_top.setVisibility(View.VISIBLE);
                } else {
                    btn_top.setVisibility(View.GONE);
                }
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Only the page start and end are reported here; the fragment makes no session onResume or
        // onPause calls.
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top:
                routeDetailListView.setSelection(0);
                break;
        }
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
    public void setMolDataDetailSecurity(List<Detail_KeyValue> detailKeyValues) {

    }

    @Override
    public void setServerError(String errorMsg) {
        // Closing the footer on error lets a later scroll retry with the same pageIndex.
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
        // The footer is always closed first; rows are appended and the page counter advances only
        // for a non-null answer.
        routeDetailListView.onLoadMoreComplete();
        if (DetailRoutes !=null) {
            pageIndex++;
            routeLists.addAll(DetailRoutes);
            routeAdapter.setDetailRouteList(routeLists);
        }else if (pageIndex > 1){
            ToastUtils.showShortMSG(mContext, getString(R.string.no_more_hot_search_data));
        }
    }

    @Override
    public void setMolDataDetailMSDS(String msds) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> detailKeyValue) {

    }

}
