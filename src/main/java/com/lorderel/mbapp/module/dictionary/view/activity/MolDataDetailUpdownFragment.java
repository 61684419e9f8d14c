/*
 * Shows a compound's upstream and downstream compounds inside a MolDetailWikiDetailActivity, which
 * must be the host because onAttach casts to it. newInstance puts molId into the fragment
 * arguments, and onCreate reads it back. onCreateView builds the list, attaches the adapter and
 * requests the up/down data. The WikiView callback setMolDataDetailStream passes the result to
 * initListValue, which flattens it into header and compound rows. Tapping a compound opens a new
 * detail activity for it and finishes the host.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 词条 -- 上下游化合物列表
 */
public class MolDataDetailUpdownFragment extends Fragment implements WikiView{

    /**
     * Set in onAttach; serves as the presenter and adapter context and is finished when a compound
     * is tapped.
     */
    MolDetailWikiDetailActivity mContext;
    private IWikiPresenter presenter;
    private PinnedSectionListView downDetailListView;
    private List<ItemMoldataInfo> downLists;
    private FastScrollAdapter downAdapter;
    private LinearLayout upLinearLayout;
    private LinearLayout downLinearLayout;
    /**
     * Stays null when the fragment has no arguments; it is passed to the presenter as is.
     */
    private String molId;

    /**
     * Page name for the analytics onPageStart/onPageEnd pair; only page timing is recorded here,
     * not session pause/resume.
     */
    private final String mPageName = "MolDataDetailUpdownFragment";

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    /**
     * Storing molId in the arguments rather than a field lets it survive fragment recreation;
     * onCreate reads the same "molId" key.
     */
    static MolDataDetailUpdownFragment newInstance(String molId){
        MolDataDetailUpdownFragment fragment = new MolDataDetailUpdownFragment();
        Bundle args = new Bundle();
        args.putString("molId",molId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        // Attaching to any other activity type throws ClassCastException here.
        mContext = (MolDetailWikiDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            molId = getArguments().getString("molId");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the activity's layout; its back button is not wired up in this fragment.
        View view = inflater.inflate(R.layout.activity_moldata_detail_updown_activity,container,false);
        // A new presenter and request are made on every onCreateView, so returning to the fragment
        // after its view was destroyed fetches the data again.
        presenter = new WikiPresenter(this, mContext);
        initLayout(view);
        initClickListener();

        downLists = new ArrayList<>();
        downAdapter = new FastScrollAdapter(mContext,R.layout.list_item_moldata_detail_downup);
        downDetailListView.setAdapter(downAdapter);
        initLayoutValue();
        presenter.searchMolDataDetailStream(molId);
        MobclickAgentEvents.actionDict(mContext,"updownstream");
        return view;
    }

    /**
     * Only type 0 rows (compounds) respond; headers (type 1) are ignored, and a null or empty mol
     * id shows a no-data toast instead.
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
                            Intent intent = new Intent(mContext,MolDetailWikiDetailActivity.class);
                            intent.putExtra("molId", itemMoldataInfo.getMoldataInfo().getMol_id());
                            startActivity(intent);
                            // Finishes the host activity, not just this fragment, so Back from the
                            // new page does not return to it.
                            mContext.finish();
                        } else {
                            ToastUtils.showShort(mContext, R.string.error_nodata);
                        }
                    }
                }
            }
        });
    }

    public void initLayout(View view) {
        downDetailListView = (PinnedSectionListView) view.findViewById(R.id.detail_updown_list);
        downDetailListView.setFastScrollEnabled(false);
    }

    public void initLayoutValue() {

    }

    /**
     * Same layout rule as the activity version: up header at 0 and its rows, then the down header
     * at up-count + 1. For 1 up and 2 down, that gives positions 0,1 and 2,3,4. Down becomes
     * section 0 at position 0 when there is no up data.
     */
    public void initListValue(DetailUpDown detailUpDown) {
        // Clearing first keeps a repeated callback from duplicating rows.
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

            // The adapter needs the number of non-empty sections (0–2) before any header is
            // registered.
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
                    ItemMoldataInfo itemMoldataInfo = new ItemMoldataInfo(0, upSectionInfo.text + " - " + i);
                    itemMoldataInfo.sectionPosition = 0;
                    itemMoldataInfo.listPosition = listPositionI + 1;
                    itemMoldataInfo.setMoldataInfo(upMoldataInfos.get(i));
                    downLists.add(itemMoldataInfo);
                    listPositionI++;
                }
                sectionPosition = 1;
                // temp is the list position for the down header, right after the last up row.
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


            // With no rows, the adapter is left unchanged and keeps any earlier list.
            if (downLists != null && downLists.size() > 0) {
                ItemMoldataInfo[] itemMoldataInfos = new ItemMoldataInfo[downLists.size()];
                downAdapter.setDetailUpDownList(downLists.toArray(itemMoldataInfos));
            }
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
     * The only WikiView callback this fragment acts on; null input builds no list.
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
}
