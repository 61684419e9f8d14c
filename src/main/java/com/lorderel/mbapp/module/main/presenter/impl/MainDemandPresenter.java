/*
 * Connects the publish-demand screen to MainBiz. postDemand hands the DemandInfo to the biz with
 * this presenter as listener, and each result callback goes back to the DemandView. Client and
 * server errors both end in showMessage, and only success reaches DemandView.onSuccess.
 */
package com.lorderel.mbapp.module.main.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.DemandInfo;
import com.lorderel.mbapp.module.main.biz.IMainBiz;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbapp.module.main.listener.OnDemandFinishedListener;
import com.lorderel.mbapp.module.main.presenter.IMainDemandPresenter;
import com.lorderel.mbapp.module.main.view.DemandView;

public class MainDemandPresenter implements OnDemandFinishedListener,
        IMainDemandPresenter {

    private DemandView demandView;
    private IMainBiz mainBiz;

    public MainDemandPresenter(DemandView demandView, Context context) {
        this.demandView = demandView;
        // A MainBiz is built for each presenter from the given context.
        this.mainBiz = new MainBiz(context);
    }

    @Override
    public void postDemand(DemandInfo demandInfo) {
        mainBiz.postDemand(demandInfo, this);
    }

    @Override
    public void onClientError(String msg) {
        demandView.showMessage(msg);
    }

    @Override
    public void onServerError(String msg) {
        demandView.showMessage(msg);
    }

    @Override
    public void onSuccess(String msg) {
        demandView.onSuccess(msg);
    }
}
