/*
 * Fragment version of the physical and chemical property screen, hosted by
 * MolDetailWikiDetailActivity and given only a molecule id through its arguments. onCreateView
 * inflates the shared layout, creates a WikiPresenter with this fragment as the view and the host
 * as the context, binds a KeyValueSeListAdapter and requests searchMolDataDetailPhy for the id.
 * The result reaches setMolDataDetailPhy, which removes entries with null or empty values through
 * deleteData before updating the adapter. Every other WikiView callback is empty, and only page
 * start and end are reported to analytics.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @classname 理化
 */
public class MolDataDetailPhyFragment extends Fragment implements WikiView {

    /**
     * Set in onAttach and used as the context for the presenter, the adapter and the analytics
     * event.
     */
    private MolDetailWikiDetailActivity mContext;
    private IWikiPresenter presenter;
    //Pys_chem
    private List<Detail_KeyValue> valueLists;
    private ScrollListView phyDetailListView;
    private KeyValueSeListAdapter keyValueAdapter;
    private String molId;
    /**
     * 页面名称
     */
    private final String mPageName = "MolDataDetailPhyFragment";

    /**
     * Only the molecule id is passed; no WikiBaseInfo is needed by this screen.
     */
    static MolDataDetailPhyFragment newInstance(String molId) {
        MolDataDetailPhyFragment fragmentDetail = new MolDataDetailPhyFragment();
        Bundle args = new Bundle();
        args.putString("molId", molId);
        fragmentDetail.setArguments(args);
        return fragmentDetail;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a MolDetailWikiDetailActivity, or this cast throws ClassCastException.
        mContext = (MolDetailWikiDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments molId stays null, and that null is what the presenter is asked to
        // search for.
        if (getArguments() != null) {
            molId = getArguments().getString("molId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_molecule_detail_phy, container, false);
        // The presenter is created per view, so each new view issues a fresh request at the end of
        // this method.
        presenter = new WikiPresenter(this,mContext);
        initLayout(view);
        initClickListener();
        valueLists = new ArrayList<Detail_KeyValue>();
        keyValueAdapter = new KeyValueSeListAdapter(mContext);
        // The adapter is attached before the request, so setMolDataDetailPhy finds keyValueAdapter
        // ready.
        phyDetailListView.setAdapter(keyValueAdapter);
        initLayoutValue();
        presenter.searchMolDataDetailPhy(molId);
        MobclickAgentEvents.actionDict(mContext,"phy");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the page end is recorded; the fragment does not report a session pause.
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    public void initLayout(View view) {
        phyDetailListView = (ScrollListView) view.findViewById(R.id.moldatadetail_physic_result);
    }

    public void initLayoutValue() {

    }

    public void initClickListener() {

    }

    @Override
    public void setColletcView(boolean currentCollected) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> details) {

    }

    /**
     * A null result keeps the current rows. Otherwise the raw list is stored first, because
     * deleteData filters the field rather than a parameter.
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
     * Returns a new list that keeps order and holds only entries with a non-null, non-empty value.
     * For example, values "1.2", "" and "3" give two rows.
     */
    private List<Detail_KeyValue> deleteData() {
        List<Detail_KeyValue> tempValueLists = new ArrayList<Detail_KeyValue>();
        if (MolDataDetailPhyFragment.this.valueLists != null && MolDataDetailPhyFragment.this.valueLists.size() > 0) {
            for (int i = 0; i < MolDataDetailPhyFragment.this.valueLists.size(); i++) {
                Detail_KeyValue keyValue = MolDataDetailPhyFragment.this.valueLists.get(i);
                String value = keyValue.getValue();
                if (value != null && value.length() > 0) {
                    tempValueLists.add(keyValue);
                }
            }
        }
        return tempValueLists;
    }

    /**
     * Errors are dropped, so the rows already shown remain.
     */
    @Override
    public void setServerError(String errorMessage) {

    }

}
