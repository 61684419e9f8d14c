/*
 * Bridges a SearchView and a DictBiz: view actions become IDictBiz calls with the presenter itself
 * as listener, and each callback hands its result straight to the matching SearchView setter.
 * Because one listener object serves every request, the presenter keeps no request state and
 * cannot tell overlapping requests of the same kind apart.
 */
package com.lorderel.mbapp.module.dictionary.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.biz.IDictBiz;
import com.lorderel.mbapp.module.dictionary.biz.impl.DictBiz;
import com.lorderel.mbapp.module.dictionary.listener.OnSearchFinishedListener;
import com.lorderel.mbapp.module.dictionary.presenter.ISearchPresenter;
import com.lorderel.mbapp.module.dictionary.view.SearchView;

import java.util.List;

public class SearchPresenter implements OnSearchFinishedListener, ISearchPresenter {

    private SearchView searchView;
    private IDictBiz dictBiz;

    public SearchPresenter(SearchView homeView, Context context) {
        this.searchView = homeView;
        // Each presenter builds its own DictBiz from the context it is given.
        dictBiz = new DictBiz(context);
    }

    @Override
    public void onHotList(List<String> hotList) {
        searchView.setHotList(hotList);
    }

    @Override
    public void onSuccessCAS(WikiBaseInfo detail) {
        searchView.setCASDetail(detail);
    }

    /**
     * Both onSuccessCAS overloads call setCASDetail, which resolves to the SearchView overload for
     * WikiBaseInfo or CasResultInfo by the argument's type.
     */
    @Override
    public void onSuccessCAS(CasResultInfo detail) {
        searchView.setCASDetail(detail);
    }

    @Override
    public void onSuccess(List<SearchResultInfo> list, int type) {
        searchView.setSearchResult(list, type);
    }

    @Override
    public void onServerError(String msg) {
        searchView.setServerError(msg);
    }

    @Override
    public void searchHot(String count) {
        dictBiz.searchHotDict(count, this);
    }

    @Override
    public void searchDict(String key,String type) {
        dictBiz.searchDict(key,type, this);
    }

    @Override
    public void searchDictDetail(String key) {
        dictBiz.searchDictDetail(key, this);
    }
}
