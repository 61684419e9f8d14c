/*
 * Declares the callback through which a purchase-request detail screen receives its loaded data.
 */
package com.lorderel.mbapp.module.demand.detail.view;

import com.lorderel.mbapp.entity.demand.DemandDetailInfo;
import com.lorderel.mbapp.module.common.BaseView;

public interface DemandDetailView extends BaseView {
    void showInquiryInfo(DemandDetailInfo info);
}
