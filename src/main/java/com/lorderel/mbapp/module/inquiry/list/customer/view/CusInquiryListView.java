/*
 * Adds to the base view contract the calls the presenter uses to show list items and to switch
 * between the list and an empty-state screen.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.view;

import android.content.Context;

import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.common.BaseView;

import java.util.List;

public interface CusInquiryListView extends BaseView {
    void setContentData(int getType, List<CusInquiryListItemInfo> lists);

    void showHaveData(boolean haveData);

    @Override
    Context getContext();
}
