/*
 * Shows a chemical list and a hot-search grid on one screen, both filled by MainWikiPresenter. The
 * presenter is built in onCreateView with this fragment as its view and is asked to fetch on every
 * onResume. It answers through setItems, which rebuilds both adapters from the lists it is given,
 * and through showMessage for toasts. A tap on a chemical row passes only the row position back,
 * so the presenter has to resolve positions against the same list order it handed to setItems.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.entity.WikiInfo;
import com.lorderel.mbapp.module.main.presenter.IMainWikiPresenter;
import com.lorderel.mbapp.module.main.presenter.impl.MainWikiPresenter;
import com.lorderel.mbapp.module.main.view.WikiView;
import com.lorderel.mbapp.module.main.view.adapter.GridViewAdapter;
import com.lorderel.mbapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 百科：热门化学品列表和热门搜索，每次显示时重新获取
 */
public class WikiFragment extends Fragment implements WikiView {
    private IMainWikiPresenter presenter;
    private ListView wikiListView;
    private GridView hotGridView;

    static WikiFragment newInstance(String hello) {
        WikiFragment fragment = new WikiFragment();
        Bundle args = new Bundle();
        args.putString("hello", hello);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_wiki, container, false);
        wikiListView = (ListView) rootView.findViewById(R.id.wiki_lv);
        hotGridView = (GridView) rootView.findViewById(R.id.hot_gv);
        // Made here rather than in onResume, because onResume runs after onCreateView and calls
        // the presenter straight away.
        presenter = new MainWikiPresenter(this, getActivity());
        wikiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the chemicals list, which is built in the same order as
                // wikiInfos, so it matches the presenter's list.
                presenter.onItemClicked(position);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than once in onCreateView refreshes both lists each time the
        // fragment comes back into view.
        presenter.onResume();
    }

    @Override
    public void setItems(List<WikiInfo> wikiInfos, List<HotCasInfo> hotCasInfo) {
        List<String> chemicals = new ArrayList<>();
        for (WikiInfo info : wikiInfos) {
            // Each row is the Chinese name, two spaces, then the CAS number; a null part shows as
            // the text "null".
            chemicals.add(info.getName_cn() + "  " + info.getCas_no());
        }
        // A fresh adapter is set on every call, so new results replace the old rows instead of
        // being appended.
        wikiListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, chemicals));
        List<String> hotSearch = new ArrayList<>();
        for (HotCasInfo info : hotCasInfo) {
            hotSearch.add(info.getName());
        }
        // The grid shows only the name of each hot-search entry.
        hotGridView.setAdapter(new GridViewAdapter(getActivity(), hotSearch));
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortMSG(getActivity(), msg);
    }
}
