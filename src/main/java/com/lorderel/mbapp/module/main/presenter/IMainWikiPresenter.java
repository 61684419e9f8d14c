/*
 * Wiki screen presenter actions: item clicks and loading on resume.
 */
package com.lorderel.mbapp.module.main.presenter;

/**
 * 百科主页接口
 *
 */
public interface IMainWikiPresenter {

    void onItemClicked(int position);

    void onResume();
}
