/*
 * Requests user counts for the mine screen. getCount calls MainBiz.getCountItems with this
 * presenter as the OnCountFinishedListener. It keeps only the MainBiz built from the context and
 * holds no view reference.
 */
package com.lorderel.mbapp.module.main.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.module.main.biz.IMainBiz;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbapp.module.main.listener.OnCountFinishedListener;
import com.lorderel.mbapp.module.main.presenter.IMinePresenter;

public class MinePresenter implements OnCountFinishedListener,
        IMinePresenter {

    private IMainBiz mainBiz;

    public MinePresenter(Context context) {
        this.mainBiz = new MainBiz(context);
    }

    @Override
    public void getCount() {
        mainBiz.getCountItems(this);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onServerError(String msg) {
    }
}
