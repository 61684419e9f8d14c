/*
 * Connects the index screen to MainBiz. onResume requests index items with this presenter as
 * listener, and onFinished or onServerError pass the outcome to the IndexView. gettime, check and
 * msgList delegate to the biz without a listener. setMainBiz can replace the biz, and all later
 * calls then use the new one.
 */
package com.lorderel.mbapp.module.main.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.IndexInfo;
import com.lorderel.mbapp.module.main.biz.IMainBiz;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbapp.module.main.listener.OnIndexFinishedListener;
import com.lorderel.mbapp.module.main.presenter.IMainIndexPresenter;
import com.lorderel.mbapp.module.main.view.IndexView;

public class MainIndexPresenter implements OnIndexFinishedListener,
        IMainIndexPresenter {

    private IndexView indexView;
    private IMainBiz mainBiz;

    public MainIndexPresenter(IndexView indexView, Context context) {
        this.indexView = indexView;
        this.mainBiz = new MainBiz(context);
    }

    @Override
    public void onResume() {
        mainBiz.findIndexItems(this);
    }

    @Override
    public void onItemClicked(int position) {
        // Position is zero-based but shown one-based, so position 0 gives "Position 1 clicked".
        indexView.showMessage(String.format("Position %d clicked",
                position + 1));
    }

    @Override
    public void gettime() {
        mainBiz.getTime();
    }

    @Override
    public void check() {
        mainBiz.check();
    }

    @Override
    public void msgList() {
        mainBiz.msgList();
    }

    @Override
    public void msgRead(String message_id) {
    }

    @Override
    public void onFinished(IndexInfo info) {
        // Passes the loaded IndexInfo straight to the view.
        indexView.setItems(info);
    }

    @Override
    public void onServerError(String msg) {
        indexView.showMessage(msg);
    }

    public IMainBiz getMainBiz() {
        return mainBiz;
    }

    /**
     * Replaces the MainBiz built in the constructor.
     */
    public void setMainBiz(IMainBiz mainBiz) {
        this.mainBiz = mainBiz;
    }
}
