/*
 * Carries one page of search results: a list of DictModel items plus page and total counters, all
 * read and set through plain accessors.
 */
package com.lorderel.mbapp.bean;

import java.util.List;

public class SearchResult {

    /**
     * This stays null until setData runs. The list passed in is stored as the same reference, so
     * later changes to it show through.
     */
    private List<DictModel> data;

    private int is_cas;

    private int page;

    /**
     * total is set apart from data, so it need not equal data.size().
     */
    private int total;

    public List<DictModel> getData() {
        return this.data;
    }

    public int getIs_cas() {
        return this.is_cas;
    }

    public int getPage() {
        return this.page;
    }

    public int getTotal() {
        return this.total;
    }

    public void setData(List<DictModel> data) {
        this.data = data;
    }

    public void setIs_cas(int is_cas) {
        this.is_cas = is_cas;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
