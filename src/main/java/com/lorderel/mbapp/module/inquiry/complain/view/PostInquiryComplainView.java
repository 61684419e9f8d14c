/*
 * Marker view for the complaint screen; it adds nothing to BaseView.
 */
package com.lorderel.mbapp.module.inquiry.complain.view;

import com.lorderel.mbapp.module.common.BaseView;

public interface PostInquiryComplainView extends BaseView {

}
