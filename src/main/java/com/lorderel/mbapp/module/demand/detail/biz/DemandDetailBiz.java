/*
 * Contract for loading one inquiry's detail record, delivered to a listener as a DemandDetailInfo.
 */
package com.lorderel.mbapp.module.demand.detail.biz;

import com.lorderel.mbapp.entity.demand.DemandDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;

public interface DemandDetailBiz {

    void getInquiryData(String sn, String inquiry_id, OnGetDataListListener<DemandDetailInfo> listener);

}
