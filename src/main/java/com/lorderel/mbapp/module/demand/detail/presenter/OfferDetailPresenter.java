/*
 * Presenter contract for an offer screen: accept a supplier's offer, or load its details.
 */
package com.lorderel.mbapp.module.demand.detail.presenter;

public interface OfferDetailPresenter {

    /**
     * 接受报价
     * @param inquiry_id
     * @param supplier_id
     */
    void acceptOffer(String inquiry_id,String supplier_id);

    void getOfferData(String inquiry_id,String supplier_id);
}
