package com.lorderel.mbapp.module.inquiry.post.view;

import com.lorderel.mbapp.module.common.BaseView;
import com.lorderel.mbapp.module.inquiry.post.bean.LastInquiryInfo;

/**
 * 发布询盘的视图。The presenter casts instances to Context, so only activities implement it.
 */
public interface PostInquiryView extends BaseView {

    /**
     * Fills the form with the values of the user's last inquiry.
     */
    public void setLastChoiceData(LastInquiryInfo info);
}
