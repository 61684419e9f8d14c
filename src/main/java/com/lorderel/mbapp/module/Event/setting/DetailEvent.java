package com.lorderel.mbapp.module.Event.setting;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 分子详情：切换到选中的栏目。type is the section key ("properties", "phyinfo", .., "hnmr"),
 * index the NMR entry's position for "hnmr", else -1.
 */
public class DetailEvent extends Event {
    private String type;
    private int index;

    public DetailEvent(String type, int index) {
        super();
        this.type = type;
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
