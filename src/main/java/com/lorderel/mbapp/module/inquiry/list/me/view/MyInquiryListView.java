/*
 * View side that the presenter drives: rows arrive tagged with their getType, and showHaveData
 * switches between the list and empty states.
 */
package com.lorderel.mbapp.module.inquiry.list.me.view;

import android.content.Context;

import com.lorderel.mbapp.entity.inquiry.me.MyInquiryListItemInfo;
import com.lorderel.mbapp.module.common.BaseView;

import java.util.List;

public interface MyInquiryListView extends BaseView {
    void setContentData(int getType, List<MyInquiryListItemInfo> data);

    void showHaveData(boolean b);

    @Override
    Context getContext();
}
