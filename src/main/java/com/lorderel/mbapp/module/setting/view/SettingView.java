/*
 * Screen contract for reporting that the cache was cleared and for showing the current cache size.
 */
package com.lorderel.mbapp.module.setting.view;

import com.lorderel.mbapp.module.common.BaseView;

/**
 * discription : 设置页面 的视图
 */
public interface SettingView extends BaseView {

    void showClearCacheSuccess();

    void setCacheSize(String cacheSize);
}
