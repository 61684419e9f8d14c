/*
 * Index screen callbacks: show the loaded IndexInfo or a message.
 */
package com.lorderel.mbapp.module.main.view;

import com.lorderel.mbapp.entity.IndexInfo;

public interface IndexView {
    void setItems(IndexInfo info);

    void showMessage(String msg);
}
