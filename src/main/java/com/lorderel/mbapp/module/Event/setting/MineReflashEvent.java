package com.lorderel.mbapp.module.Event.setting;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 刷新"我的"页面数据
 */
public class MineReflashEvent extends Event {
           /**
            * type tells what changed: "1" the login state or profile, "2" the collections, "3" the counts.
            */
           private String type;

           public MineReflashEvent(String type) {
                     super();
                     this.type = type;
           }

           public String getType() {
                     return type;
           }
}
