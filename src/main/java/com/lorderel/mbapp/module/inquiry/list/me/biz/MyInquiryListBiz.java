/*
 * Contract for fetching one page of the user's inquiry list asynchronously. Results come back
 * through a listener tagged with getType.
 */
package com.lorderel.mbapp.module.inquiry.list.me.biz;

import com.lorderel.mbapp.entity.inquiry.me.MyInquiryListItemInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;

import java.util.List;

public interface MyInquiryListBiz {
    void getData(String sn, int page, int getType, OnGetDataListListener<List<MyInquiryListItemInfo>> listener);
}
