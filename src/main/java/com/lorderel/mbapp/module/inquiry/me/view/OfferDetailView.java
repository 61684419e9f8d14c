/*
 * Contract for an offer detail screen: one method receives an OfferDetailInfo to display, and an
 * argument-free method sets up the accept-offer view.
 */
package com.lorderel.mbapp.module.inquiry.me.view;

import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.common.BaseView;

public interface OfferDetailView extends BaseView{

    void setViewData(OfferDetailInfo quiryDetailInfo);

    void setAcceptOfferView();



}
