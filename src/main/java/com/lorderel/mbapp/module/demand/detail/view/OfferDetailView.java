/*
 * Declares the callbacks an offer detail screen gets: one receives the offer data, the other
 * switches the screen to its accepted-offer state.
 */
package com.lorderel.mbapp.module.demand.detail.view;

import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.common.BaseView;

public interface OfferDetailView extends BaseView {

    void setViewData(OfferDetailInfo data);
    void setAcceptOfferView();
}
