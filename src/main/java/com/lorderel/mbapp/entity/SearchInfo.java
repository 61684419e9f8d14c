/*
 * Groups a page of SearchResultInfo entries with two int counters, is_jump and total_page, which
 * stay 0 until set.
 */
package com.lorderel.mbapp.entity;

import java.util.List;

public class SearchInfo {
    private int is_jump;
    private int total_page;
    private List<SearchResultInfo> result_list;

    public int getIs_jump() {
        return is_jump;
    }

    public List<SearchResultInfo> getResult_list() {
        return result_list;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setIs_jump(int is_jump) {
        this.is_jump = is_jump;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getResult_list.
     */
    public void setResult_list(List<SearchResultInfo> result_list) {
        this.result_list = result_list;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
