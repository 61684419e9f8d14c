/*
 * Relays collect requests for a product id or page number to CollectBiz, and forwards the results
 * to CollectView. It passes itself as the OnCollectFinishedListener, so each biz call reports back
 * through these callbacks. It holds no state besides the two references and never shows a progress
 * indicator.
 */
package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.CollectInfo;
import com.lorderel.mbapp.module.personal.biz.ICollectBiz;
import com.lorderel.mbapp.module.personal.biz.impl.CollectBiz;
import com.lorderel.mbapp.module.personal.listener.OnCollectFinishedListener;
import com.lorderel.mbapp.module.personal.presenter.ICollectPresenter;
import com.lorderel.mbapp.module.personal.view.CollectView;

import java.util.List;

public class CollectPresenter implements OnCollectFinishedListener, ICollectPresenter {
    private CollectView collectView;
    private ICollectBiz collectBiz;

    public CollectPresenter(CollectView collectView, Context context) {
        this.collectView = collectView;
        collectBiz = new CollectBiz(context);
    }

    @Override
    public void onServerError(String message) {
        collectView.setServerError(message);
    }

    @Override
    public void onAddSuccess(String message) {
        // The message is dropped, so the view only learns that adding succeeded.
        collectView.setAddSuccess();
    }
    
    @Override
    public void onCollectList(List<CollectInfo> collects) {
        collectView.setListSuccess(collects);
    }

    @Override
    public void addCollect(String ps_id) {
        collectBiz.addCollect(ps_id, this);
    }

    @Override
    public void onCancelSuccess(String message) {
        // As with onAddSuccess, the message is not passed to the view.
        collectView.setCancelSuccess();
    }

    @Override
    public void cancelCollect(String ps_id) {
        collectBiz.cancelCollect(ps_id, this);
    }
    
    @Override
    public void collectList(String pageNum) {
        collectBiz.collectList(pageNum, this);
    }

    @Override
    public void checkCollect(String ps_id) {
        // Which callback carries the check result is up to CollectBiz; this method only forwards
        // the id.
        collectBiz.checkCollect(ps_id, this);
    }
}
