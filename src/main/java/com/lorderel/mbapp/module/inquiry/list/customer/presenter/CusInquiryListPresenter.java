/*
 * Lets the view request inquiry list data, with getType telling a fresh load from a load-more.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.presenter;

public interface CusInquiryListPresenter {
    void getData(int getType);
}
