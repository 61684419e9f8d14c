/*
 * Declares loading and accepting one supplier's offer, both keyed by inquiry id and supplier id.
 */
package com.lorderel.mbapp.module.inquiry.me.presenter;

public interface OfferDetailPresenter {
    public void getOfferData(String inquiry_id,String supplier_id);
    public void acceptOffer(String inquiry_id,String supplier_id);

}
