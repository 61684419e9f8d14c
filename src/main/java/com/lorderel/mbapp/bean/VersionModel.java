/*
 * Describes one downloadable app version with nine fields, set and read through plain accessors.
 * Nothing here compares versions or checks the URL.
 */
package com.lorderel.mbapp.bean;

//下载实体类
public class VersionModel {
    /**
     * add_time is kept as text with no format check.
     */
    private String add_time;
    private String contents;
    /**
     * id is an int and stays 0 until setId runs.
     */
    private int id;
    /**
     * is_update is text, so code that tests it must compare strings.
     */
    private String is_update;
    private String lang;
    private String type;
    private String url;
    private String version_name;
    /**
     * version_num is text. Compared as strings, "10" sorts before "9", so numeric ordering needs
     * parsing first.
     */
    private String version_num;

    public String getAdd_time() {
        return this.add_time;
    }

    public String getContents() {
        return this.contents;
    }

    public int getId() {
        return this.id;
    }

    public String getIs_update() {
        return this.is_update;
    }

    public String getLang() {
        return this.lang;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVersion_name() {
        return this.version_name;
    }

    public String getVersion_num() {
        return this.version_num;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_num(String version_num) {
        this.version_num = version_num;
    }
}
