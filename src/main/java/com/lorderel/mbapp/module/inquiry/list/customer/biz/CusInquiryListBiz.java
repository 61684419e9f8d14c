/*
 * Declares the paged fetch of customer inquiry list items, with each outcome reported to a
 * listener along with getType.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.biz;

import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;

import java.util.List;

public interface CusInquiryListBiz {
    void getData(String sn, int page, int getType, OnGetDataListListener<List<CusInquiryListItemInfo>> listener);
}
