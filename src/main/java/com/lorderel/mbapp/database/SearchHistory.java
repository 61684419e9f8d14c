/*
 * Holds one search record as DbService saves and reads it. id stays null until saveSearchHistory
 * writes back the new row number, and loadLastTenSearchHistory fills every field from a row.
 */
package com.lorderel.mbapp.database;

/**
 * 本地保存的一条搜索记录（表 search_history）。
 * type："1" 化学品（字典）搜索，"2" 商品搜索；time 为秒数文本。
 */
public class SearchHistory {
    private Long id;
    private String type;
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
