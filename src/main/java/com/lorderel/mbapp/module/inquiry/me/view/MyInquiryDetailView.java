/*
 * Contract for a screen that is handed one loaded inquiry's details to display, on top of
 * BaseView.
 */
package com.lorderel.mbapp.module.inquiry.me.view;

import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo;
import com.lorderel.mbapp.module.common.BaseView;

public interface MyInquiryDetailView extends BaseView {
    void showInquiryInfo(MyInquiryDetailInfo myInquiryDetailInfo);
}
