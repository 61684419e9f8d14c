/*
 * Event asking the supplier search to add or remove a filter widget; EVENT_ADD or EVENT_REMOVE
 * gives eventId values, and the TYPE_ constants name the widget kind.
 */
package com.lorderel.mbapp.module.Event.supplier;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 搜索时widget的加和删
 */
public class SupplierFilterFragmentAddOrRemoveEvent extends Event {
           public static final int TYPE_SUPPLIER=0;//产品
           public static final int TYPE_STANDARD=1;//标准
           public static final int TYPE_LOCATION=2;//地点
           public static final int EVENT_ADD = 1;
           public static final int EVENT_REMOVE = 2;
           //初始化为-1,用于判断
           public int type=-1;
           /**
            * The no-argument form leaves type at -1, which matches none of the TYPE_ constants.
            */
           public SupplierFilterFragmentAddOrRemoveEvent(){
                     super();
           }
           public SupplierFilterFragmentAddOrRemoveEvent(int eventId, int type){
                     super(eventId);
                     this.type=type;
           }
}
