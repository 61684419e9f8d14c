/*
 * Mine screen callbacks: refresh the view or show a message.
 */
package com.lorderel.mbapp.module.main.view;

public interface MineView  {
    void updateView();

    void showMessage(String msg);
}
