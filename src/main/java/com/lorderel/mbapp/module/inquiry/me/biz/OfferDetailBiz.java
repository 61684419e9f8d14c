/*
 * Declares two asynchronous calls on one supplier's offer for an inquiry: fetching the offer's
 * detail and accepting it. Each call reports through its own listener.
 */
package com.lorderel.mbapp.module.inquiry.me.biz;

import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;

public interface OfferDetailBiz {
    public void getOfferDetail(String sn,String inquiry_id,String supplier_id,final OnGetDataListListener<OfferDetailInfo> listener);
    public void acceptOffer(String sn,String inquiry_id,String supplier_id,final OnGetDataListListener<String> listener);

}
