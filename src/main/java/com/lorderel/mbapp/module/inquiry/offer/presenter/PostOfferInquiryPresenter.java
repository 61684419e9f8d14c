/*
 * Declares what the offer screen asks of its presenter: load buyer details, load the default
 * contact, and submit an offer, given an OnOperateSuccessListener.
 */
package com.lorderel.mbapp.module.inquiry.offer.presenter;

import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;

public interface PostOfferInquiryPresenter {

    void getBuyerInfo(String inquiry_id);

    void getContact();

    void postOfferInquiry(String inquiry_id, String price, String remark, String price_type, String currency, String contact_name, String mobile, String email,
                          OnOperateSuccessListener listener);
}
