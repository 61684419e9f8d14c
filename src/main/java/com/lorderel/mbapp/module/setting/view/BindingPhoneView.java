/*
 * Screen contract through which callers enable or disable the get-code button.
 */
package com.lorderel.mbapp.module.setting.view;

import com.lorderel.mbapp.module.common.BaseView;

/**
 * discription : BindingPhoneActivity 的视图
 */
public interface BindingPhoneView extends BaseView{

    void changeGetCodeBtnStatus(boolean canUse);
}
