/*
 * Implements both offer operations by posting form fields asynchronously. Accepting uses an
 * AcceptOfferCallback, and loading details uses an OfferDetailCallback. Each request carries the
 * same three fields and differs only in URL and callback.
 */
package com.lorderel.mbapp.module.demand.detail.biz.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.me.biz.OfferDetailBiz;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.util.ArrayList;

public class OfferDetailBizImpl implements OfferDetailBiz {

    @Override
    public void acceptOffer(String sn, String inquiry_id, String supplier_id, OnGetDataListListener<String> listener) {
        MbArrayList arrayList = new MbArrayList(new ArrayList<>());
        // The fields are SN_API, inquiry_id and supplier_id; the pair of inquiry and supplier
        // identifies which offer to accept.
        arrayList.add("SN_API", sn).add("inquiry_id", inquiry_id).add("supplier_id", supplier_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Accept_Offer(), arrayList.toArray(), new AcceptOfferCallback(this, listener));
    }

    @Override
    public void getOfferDetail(String sn, String inquiry_id, String supplier_id, OnGetDataListListener<OfferDetailInfo> listener) {
        MbArrayList arrayList = new MbArrayList(new ArrayList<>());
        // Same three fields as acceptOffer, sent to the offer-detail URL instead.
        arrayList.add("SN_API", sn).add("inquiry_id", inquiry_id).add("supplier_id", supplier_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Offer_Detail(), arrayList.toArray(), new OfferDetailCallback(this, listener));
    }
}
