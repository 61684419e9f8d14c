/*
 * Index screen presenter actions: item clicks, resume, time, check and message calls.
 */
package com.lorderel.mbapp.module.main.presenter;

/**
 * 首页接口
 *
 */
public interface IMainIndexPresenter {
    void onItemClicked(int position);

    void gettime();

    void check();

    void msgList();

    void msgRead(String message_id);

    void onResume();
}
