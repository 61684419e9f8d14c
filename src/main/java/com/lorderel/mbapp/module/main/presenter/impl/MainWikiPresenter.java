/*
 * Connects the wiki screen to MainBiz. onResume asks the biz for wiki items with this presenter as
 * listener. onFinished hands both the wiki list and the hot-case list to WikiView.setItems in one
 * call, and onServerError shows the message.
 */
package com.lorderel.mbapp.module.main.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.entity.WikiInfo;
import com.lorderel.mbapp.module.main.biz.IMainBiz;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbapp.module.main.listener.OnWikiFinishedListener;
import com.lorderel.mbapp.module.main.presenter.IMainWikiPresenter;
import com.lorderel.mbapp.module.main.view.WikiView;

import java.util.List;

public class MainWikiPresenter implements OnWikiFinishedListener,
        IMainWikiPresenter {

    private WikiView wikiView;
    private IMainBiz mainBiz;

    public MainWikiPresenter(WikiView wikiView, Context context) {
        this.wikiView = wikiView;
        this.mainBiz = new MainBiz(context);
    }

    @Override
    public void onResume() {
        mainBiz.findWikiItems(this);
    }

    @Override
    public void onItemClicked(int position) {
        // Zero-based position shown one-based, so position 2 becomes "Position 3 clicked".
        wikiView.showMessage(String.format("Position %d clicked",
                position + 1));
    }

    @Override
    public void onFinished(List<WikiInfo> wikiInfo, List<HotCasInfo> hotCasInfo) {
        wikiView.setItems(wikiInfo,hotCasInfo);
    }

    @Override
    public void onServerError(String msg) {
        wikiView.showMessage(msg);
    }
}
