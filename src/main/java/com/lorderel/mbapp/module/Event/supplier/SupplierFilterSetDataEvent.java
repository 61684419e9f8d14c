/*
 * Event that delivers a supplier list result to the filter along with an eventId for what the
 * update means.
 */
package com.lorderel.mbapp.module.Event.supplier;

import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.Event.Event;

/**
 * 数据更新状态
 */
public class SupplierFilterSetDataEvent extends Event {
           public SupplierListInfo info;
           public SupplierFilterSetDataEvent(int eventId, SupplierListInfo info){
                     super(eventId);
                     this.info=info;
           }


}
