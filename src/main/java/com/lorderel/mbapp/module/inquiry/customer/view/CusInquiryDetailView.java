/*
 * Screen contract for inquiry detail: it shows the loaded detail and marks the inquiry as not
 * supplied.
 */
package com.lorderel.mbapp.module.inquiry.customer.view;

import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryDetailInfo;
import com.lorderel.mbapp.module.common.BaseView;

public interface CusInquiryDetailView extends BaseView{
    void showInquiryInfo(CusInquiryDetailInfo data);

    void setCanNotSupplyView();

}
