/*
 * Main screen view contract: product list display, messages, and a progress indicator shown or
 * hidden.
 */
package com.lorderel.mbapp.module.main.view;

import com.lorderel.mbapp.entity.IndexProductInfo;

import java.util.List;

public interface MainView  {
    /**
     * 显示数据
     */
    void setItems(List<IndexProductInfo> items);


    void showMessage(String msg);

    void showProgress();

    void hideProgress();

}
