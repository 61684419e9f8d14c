/*
 * Callback contract for a search screen: it receives result lists with a count, a CAS detail from
 * either of two record types, a hot list of strings, and server error text.
 */
package com.lorderel.mbapp.module.dictionary.view;

import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;

import java.util.List;

public interface SearchView {

    void setSearchResult(List<SearchResultInfo> searchList, int searchNum);

    void setCASDetail(CasResultInfo resultInfo);

    void setCASDetail(WikiBaseInfo wikiBaseInfo);

    void setHotList(List<String> hList);

    void setServerError(String message);

}
