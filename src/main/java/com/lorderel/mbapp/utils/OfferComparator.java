/*
 * Orders offer detail models by ascending price, using the price value's own compareTo. A null
 * first price throws.
 */
package com.lorderel.mbapp.utils;

import com.lorderel.mbapp.bean.OfferDetailModel;

import java.util.Comparator;

public class OfferComparator implements Comparator<OfferDetailModel> {
    @Override
    public int compare(OfferDetailModel offerDetailModel, OfferDetailModel t1) {
        return offerDetailModel.getPrice().compareTo(t1.getPrice());
    }
}
