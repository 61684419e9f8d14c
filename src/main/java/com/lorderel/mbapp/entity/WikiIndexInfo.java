/*
 * Pairs two lists, hot_chemicals of WikiInfo and hot_search of HotCasInfo. Both are stored and
 * returned by reference and stay null until set.
 */
package com.lorderel.mbapp.entity;

import java.util.List;

public class WikiIndexInfo {

    private List<WikiInfo> hot_chemicals;
    private List<HotCasInfo> hot_search;

    public List<WikiInfo> getHot_chemicals() {
        return hot_chemicals;
    }

    public List<HotCasInfo> getHot_search() {
        return hot_search;
    }

    public void setHot_chemicals(List<WikiInfo> hot_chemicals) {
        this.hot_chemicals = hot_chemicals;
    }

    public void setHot_search(List<HotCasInfo> hot_search) {
        this.hot_search = hot_search;
    }

}
