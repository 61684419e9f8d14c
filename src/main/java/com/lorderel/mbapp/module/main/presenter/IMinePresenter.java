/*
 * Presenter for the mine screen, with one call to fetch counts.
 */
package com.lorderel.mbapp.module.main.presenter;

/**
 * 个人信息接口
 *
 *
 */
public interface IMinePresenter {

    void getCount();

}
