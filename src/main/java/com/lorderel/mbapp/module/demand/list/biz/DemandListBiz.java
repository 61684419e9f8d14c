/*
 * Declares the operation that fetches one page of demand list items and reports the result through
 * a listener.
 */
package com.lorderel.mbapp.module.demand.list.biz;

import com.lorderel.mbapp.entity.demand.DemandListItemInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;

import java.util.List;

public interface DemandListBiz {

    public void getData(String sn,int page,int getType,OnGetDataListListener<List<DemandListItemInfo>> listener);
  
}
