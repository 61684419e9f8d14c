/*
 * Plain holder for one option in a filter list, holding only fields with getters and setters.
 * Options form a tree through childs, and level records the depth. The checked and expanded flags
 * are view state set by whatever shows the list; nothing here keeps parents and children
 * consistent.
 */
package com.lorderel.mbapp.module.supplier.view;

import java.util.List;

/**
 * 筛选列表中的一个选项：key 为筛选值，name 为显示文字，level 为层级（0 为顶层），
 * childs 为下一级选项（地区），isShowChild 表示下一级是否展开
 */
public class ChoiceBean {

    private String key;
    private String name;
    private int level;
    /**
     * Selection state only; setting it has no effect on childs or on the parent.
     */
    private boolean isChecked;
    private boolean isShowChild;
    /**
     * Stays null until setChilds is called, so options without a lower level may hold null rather
     * than an empty list.
     */
    private List<ChoiceBean> childs;

    public List<ChoiceBean> getChilds() {
        return childs;
    }

    public String getKey() {
        return key;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isShowChild() {
        return isShowChild;
    }

    public void setChilds(List<ChoiceBean> childs) {
        this.childs = childs;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsShowChild(boolean isShowChild) {
        this.isShowChild = isShowChild;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }
}
