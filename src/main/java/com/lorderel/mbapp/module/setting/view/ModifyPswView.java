package com.lorderel.mbapp.module.setting.view;

import com.lorderel.mbapp.module.common.BaseView;

/**
 * discription : ModifyPswActivity 的视图
 */
public interface ModifyPswView extends BaseView {

}
