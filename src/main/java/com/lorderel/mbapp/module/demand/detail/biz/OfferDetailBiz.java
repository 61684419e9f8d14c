/*
 * Contract for two operations on one inquiry and supplier pair: accepting that supplier's offer,
 * and loading its OfferDetailInfo, each reported to a listener.
 */
package com.lorderel.mbapp.module.demand.detail.biz;

import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;

public interface OfferDetailBiz {

    void acceptOffer(String sn, String inquiry_id, String supplier_id, OnGetDataListListener<String> listener);

    void getOfferDetail(String sn, String inquiry_id, String supplier_id, OnGetDataListListener<OfferDetailInfo> listener);
}
