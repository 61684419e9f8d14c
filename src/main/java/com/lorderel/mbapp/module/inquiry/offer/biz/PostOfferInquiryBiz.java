/*
 * Declares the offer screen's two server calls, loading an inquiry's buyer details and submitting
 * a price offer, each reporting asynchronously through an OnGetDataListListener.
 */
package com.lorderel.mbapp.module.inquiry.offer.biz;

import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.offer.bean.BuyerInfo;

public interface PostOfferInquiryBiz {
    void getBuyerInfo(String sn, String inquiry_id, OnGetDataListListener<BuyerInfo> callback);

    void postOffer(String sn, String inquiry_id, String price, String remark, String price_type, String currency, String contact_name, String mobile, String email, OnGetDataListListener<String> callback);
}
