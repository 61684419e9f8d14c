/*
 * Callbacks for the search requests in IDictBiz: hot terms, result lists, CAS detail and a failure
 * message.
 */
package com.lorderel.mbapp.module.dictionary.listener;

import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;

import java.util.List;

public interface OnSearchFinishedListener {
    void onHotList(List<String> hotList);

    /**
     * Two overloads, chosen at compile time by the argument's declared type.
     */
    void onSuccessCAS(WikiBaseInfo detail);

    void onSuccessCAS(CasResultInfo detail);

    void onSuccess(List<SearchResultInfo> list, int type);

    void onServerError(String msg);
}
