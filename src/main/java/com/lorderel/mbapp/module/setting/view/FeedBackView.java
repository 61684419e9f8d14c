package com.lorderel.mbapp.module.setting.view;

import com.lorderel.mbapp.module.common.BaseView;

/**
 * discription : FeedBack 的视图
 */
public interface FeedBackView extends BaseView {

}
