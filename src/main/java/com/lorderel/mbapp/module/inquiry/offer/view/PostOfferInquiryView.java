/*
 * View contract for a post-offer inquiry screen: BaseView plus setters a caller uses to show
 * contact and buyer details.
 */
package com.lorderel.mbapp.module.inquiry.offer.view;

import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.common.BaseView;
import com.lorderel.mbapp.module.inquiry.offer.bean.BuyerInfo;

public interface PostOfferInquiryView extends BaseView {
    public void setContact(ContactInfo info);
    public void setBuyerInfo(BuyerInfo info);
}
