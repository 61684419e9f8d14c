/*
 * Fragment form of the basic properties page, hosted by MolDetailWikiDetailActivity. newInstance
 * stores the molecule id and base record as arguments, and onCreate reads them back. onCreateView
 * inflates the same layout as the activity, fills a header from the base record when one is
 * present, and asks WikiPresenter for the PC section. setMolDataDetailPc then drops entries with
 * empty values and hands the rest to the adapter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.StringUtils;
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
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailBasicFragment extends Fragment implements WikiView {
    /**
     * Set by the cast in onAttach, so attaching this fragment to any other activity type throws
     * ClassCastException.
     */
    private MolDetailWikiDetailActivity mContext;
    private IWikiPresenter presenter;
    private KeyValueListAdapter keyValueAdapter;
    private ScrollListView basicDetailListView;
    private TextView mTViewTitle;
    private TextView mTViewProductName;
    private TextView mTViewCAS;
    private List<DetailKeyValue> valueLists;
    private LinearLayout mLlwiki;
    private String molId;
    private WikiBaseInfo wikiBaseInfo;
    private ImageView msgIcon;

    private final String mPageName = "MolDataDetailBasicFragment";

    /**
     * Passes the values through the arguments bundle, which the framework restores when it
     * recreates the fragment. The keys "molId" and "baseInfo" must match the ones read in
     * onCreate.
     */
    static MolDataDetailBasicFragment newInstance(String molId, WikiBaseInfo wikiBaseInfo) {
        MolDataDetailBasicFragment fragment = new MolDataDetailBasicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("molId", molId);
        bundle.putSerializable("baseInfo", wikiBaseInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 去掉非法的数据
     *
     * @return 合法的数据
     */
    private List<DetailKeyValue> deleteData() {
        // Returns a new list of entries whose value is non-null and non-empty, in order. For
        // example, values "", "white" and null give one entry. A null or empty field gives an
        // empty list.
        List<DetailKeyValue> keyValues = new ArrayList<DetailKeyValue>();
        if (valueLists != null && valueLists.size() > 0) {
            for (int i = 0; i < valueLists.size(); i++) {
                DetailKeyValue detailKeyValue = valueLists.get(i);
                String temp = detailKeyValue.getValue();
                if (temp != null && temp.length() > 0) {
                    keyValues.add(detailKeyValue);
                }
            }
        }
        return keyValues;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host is stored before the superclass call; presenter, adapter and Picasso all later
        // use it as their context.
        mContext = (MolDetailWikiDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, molId and wikiBaseInfo stay null. The header is then not filled, and
        // the request is made with a null id.
        if (getArguments() != null) {
            molId = getArguments().getString("molId");
            wikiBaseInfo = (WikiBaseInfo) getArguments().getSerializable("baseInfo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_molecular_detail_minddle, container, false);

        // Built in onCreateView, so each new view hierarchy gets a new presenter and issues a new
        // request.
        presenter = new WikiPresenter(this, mContext);

        // Views must be found before the adapter is set and before initLayoutValue writes to the
        // header fields.
        initLayout(view);
        initClickListener();
        valueLists = new ArrayList<DetailKeyValue>();
        keyValueAdapter = new KeyValueListAdapter(mContext);
        basicDetailListView.setAdapter(keyValueAdapter);
        initLayoutValue();
        presenter.searchMolDataDetailPc(molId);
        //speak log
        MobclickAgentEvents.actionDict(mContext, "basic");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only page tracking is reported here; no session pause or resume calls are made, unlike
        // in the activities.
        MobclickAgent.onPageEnd("MolDataDetailBasicFragment");
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MolDataDetailBasicFragment");
    }

    public void initLayout(View view) {

        basicDetailListView = (ScrollListView) view.findViewById(R.id.detail_basic_list);
        mLlwiki = (LinearLayout) view.findViewById(R.id.ll_wiki);
        mTViewTitle = (TextView) view.findViewById(R.id.ttv_product_name);
        mTViewProductName = (TextView) view.findViewById(R.id.ttv_zh_synonyms);
        mTViewCAS = (TextView) view.findViewById(R.id.ttv_cas_no);
        msgIcon = (ImageView) view.findViewById(R.id.iv_msg_icon);
    }

    public void initClickListener() {

    }

    public void initLayoutValue() {
        // The header block is made visible only when a base record was passed; otherwise it keeps
        // the visibility set in the layout.
        if (wikiBaseInfo != null) {
            mLlwiki.setVisibility(View.VISIBLE);
            // The title is whatever StringUtils.retvalProductName returns for the Chinese name and
            // the molecule name.
            String title = StringUtils.retvalProductName(wikiBaseInfo.getName_cn(), wikiBaseInfo.getMol_name());
            mTViewTitle.setText(title);
            mTViewProductName.setText(wikiBaseInfo.getZh_synonyms());
            mTViewCAS.setText(wikiBaseInfo.getCas_no());

            // centerInside, together with fit, scales the picture so it fits whole inside the icon
            // without cropping. A failed load shows the placeholder drawable.
            Picasso
                    .with(mContext)
                    .load(wikiBaseInfo.getPic_url())
                    .error(R.mipmap.a02_no_product)
                    .fit()
                    .centerInside()
                    .into(msgIcon);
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

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> keyValueLists) {
        // A null list leaves the current rows unchanged. The field is assigned before filtering
        // because deleteData reads the field.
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
}
