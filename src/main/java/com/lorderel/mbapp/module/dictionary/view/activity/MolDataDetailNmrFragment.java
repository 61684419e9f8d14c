/*
 * Shows the same NMR spectrum list as the standalone activity, but as a Fragment hosted by
 * MolDetailWikiDetailActivity. newInstance packs molId, the group index and the WikiBaseInfo into
 * the arguments. onCreate unpacks them, and onCreateView inflates the shared layout, binds a
 * NmrListAdapter and fills it from the index-th DetailNmrInfo group. Unlike the activity, it
 * leaves any title untouched and reports only page start and end to analytics.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.view.CustomViewPager;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.adapter.NmrListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @classname 谱图
 */
public class MolDataDetailNmrFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach. It is the host activity, used as the adapter context and the analytics
     * context.
     */
    private MolDetailWikiDetailActivity mContext;

    private NmrListAdapter nmrAdapter;
    private ScrollListView nmrDetailListView;
    //nmr

    private ArrayList<View> pageViews;
    private ViewGroup group;
    private ImageView imageView;
    private View[] textViews;
    private LayoutInflater mInflater;
    private String molId;
    private List<DetailNmr> nmrLists;
    private WikiBaseInfo wikiBaseInfo;
    private int index = 0;
    /**
     * 页面名称
     */
    private final String mPageName = "MolDataDetailNmrFragment";
    private CustomViewPager viewPager;

    /**
     * WikiBaseInfo travels as a Serializable argument, so the fragment receives a deserialized
     * copy once the arguments are restored.
     */
    static MolDataDetailNmrFragment newInstance(String molId, int index, WikiBaseInfo wikiBaseInfo) {
        MolDataDetailNmrFragment fragmentDetail = new MolDataDetailNmrFragment();
        Bundle args = new Bundle();
        args.putString("molId", molId);
        args.putInt("index", index);
        args.putSerializable("wikiBaseInfo", wikiBaseInfo);
        fragmentDetail.setArguments(args);
        return fragmentDetail;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a MolDetailWikiDetailActivity; any other host throws
        // ClassCastException here.
        mContext = (MolDetailWikiDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, molId stays null, index stays 0 and wikiBaseInfo stays null, so
        // initLayoutValue shows nothing.
        if (getArguments() != null) {
            molId = getArguments().getString("molId");
            index = getArguments().getInt("index", 0);
            wikiBaseInfo = (WikiBaseInfo) getArguments().getSerializable("wikiBaseInfo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_molecule_detail_nmr, container, false);
        initLayout(view);
        initClickListener();
        // The adapter is attached before initLayoutValue, because initNmrItems writes straight
        // into nmrAdapter.
        nmrLists = new ArrayList<DetailNmr>();
        nmrAdapter = new NmrListAdapter(mContext);
        nmrDetailListView.setAdapter(nmrAdapter);
        initLayoutValue();
        MobclickAgentEvents.actionDict(mContext,"nmr");
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the page end is recorded here; the fragment makes no session pause call.
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    public void initLayout(View view) {
        //nuclear magnetic resonance
        nmrDetailListView = (ScrollListView) view.findViewById(R.id.moldatadetail_nmr_result);

    }

    public void initLayoutValue() {
        if (wikiBaseInfo != null && wikiBaseInfo.isHnmr()) {
            List<DetailNmrInfo> detailNmrInfoList = wikiBaseInfo.getMapdata();
            if (detailNmrInfoList != null) {
                // index picks the group, as in the activity, but the group name is not used here.
                setMolDataDetailMap(detailNmrInfoList.get(index).getChildren());
            }
        }

    }

    public void initClickListener() {

    }

    /**
     * A null or empty list leaves the adapter's current content as it is.
     */
    public void initNmrItems(List<DetailNmr> nmrs) {
        if (nmrs != null && nmrs.size() > 0) {
            nmrLists = nmrs;
            nmrAdapter.setDetailNmrList(nmrLists);
        }
    }

    public void setMolDataDetailMap(List<DetailNmr> nmrLists) {
        if (nmrLists != null && nmrLists.size() > 0) {
            initNmrItems(nmrLists);
        }
    }



}
