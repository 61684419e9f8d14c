/*
 * Connects a WikiView to a DictBiz for one compound's detail screen. Load requests go to IDictBiz
 * with the presenter as listener, each success callback forwards its data to one WikiView setter,
 * and every detail or wiki failure reaches the single onServerError. Collect, uncollect and the
 * state check use anonymous listeners that set the collect icon through setColletcView. The view
 * must be a Context, because the error toasts cast it to one.
 */
package com.lorderel.mbapp.module.dictionary.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.dictionary.biz.IDictBiz;
import com.lorderel.mbapp.module.dictionary.biz.impl.DictBiz;
import com.lorderel.mbapp.module.dictionary.listener.OnMolDataFinishedListener;
import com.lorderel.mbapp.module.dictionary.listener.OnWikiBaseFinishedListener;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;

import java.util.List;

public class WikiPresenter implements OnMolDataFinishedListener, OnWikiBaseFinishedListener, IWikiPresenter {

    private IDictBiz dictBiz;
    /**
     * Read by every callback and by the anonymous collect listeners.
     */
    WikiView wikiView;

    public WikiPresenter(WikiView wikiView, Context context) {
        this.wikiView = wikiView;
        dictBiz = new DictBiz(context);
    }

    @Override
    public void onSuccessMolDataMsds(String msds) {
        wikiView.setMolDataDetailMSDS(msds);
    }

    @Override
    public void onSuccessMolDataToxic(String toxic) {
        wikiView.setMolDataDetailToxic(toxic);
    }

    @Override
    public void onSuccessMolDataPc(List<DetailKeyValue> result) {
        wikiView.setMolDataDetailPc(result);
    }

    @Override
    public void onSuccessMolDataStream(DetailUpDown result) {
        wikiView.setMolDataDetailStream(result);
    }


    @Override
    public void onSuccessMolDataSecurity(List<Detail_KeyValue> code) {
        wikiView.setMolDataDetailSecurity(code);
    }

    @Override
    public void onSuccessMolDataPhy(List<Detail_KeyValue> result) {
        wikiView.setMolDataDetailPhy(result);
    }

    @Override
    public void onSuccessMolDataMap(List<DetailNmr> result) {
        wikiView.setMolDataDetailMap(result);
    }

    @Override
    public void onSuccessMolDataCustoms(List<DetailCustoms> result) {
        wikiView.setMolDataDetailCustoms(result);
    }

    @Override
    public void onSuccessMolDataRoute(List<DetailRoute> route) {
        wikiView.setMolDataDetailRoute(route);
    }


    @Override
    public void onSuccessWiki(WikiBaseInfo result) {
        wikiView.setWikiDetail(result);
    }

    /**
     * Implements onServerError for both listener interfaces, so detail and wiki base failures end
     * in the same setServerError call with no hint of which request failed.
     */
    @Override
    public void onServerError(String msg) {
        wikiView.setServerError(msg);
    }


    /**
     * On success the icon is set to collected; on error a toast is shown and the icon is left as
     * it was. The request code and result string are not used.
     */
    @Override
    public void collect(String cas) {
        dictBiz.collect(cas, new OnGetDataListListener<String>() {
            @Override
            public void onError(int request, Exception e, String result) {
                // The cast throws ClassCastException if the view object is not a Context.
                Toast.makeText((Context) wikiView, "收藏失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int request, String result) {
                wikiView.setColletcView(true);
            }

            @Override
            public void onStart(int request) {

            }
        });
    }

    /**
     * Mirror of collect: success sets the icon to not collected, error shows a toast without
     * touching the icon.
     */
    @Override
    public void unCollect(String cas) {
        dictBiz.unCollect(cas, new OnGetDataListListener<String>() {
            @Override
            public void onError(int request, Exception e, String result) {
                Toast.makeText((Context) wikiView, "取消收藏失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int request, String result) {
                wikiView.setColletcView(false);
            }

            @Override
            public void onStart(int request) {

            }
        });
    }

    /**
     * Errors are ignored here, so on failure the icon keeps whatever state it had.
     */
    @Override
    public void isCollected(String cas) {

        dictBiz.isCollected(cas, new OnGetDataListListener<String>() {
            @Override
            public void onError(int request, Exception e, String result) {

            }

            @Override
            public void onFinish(int request, String result) {
                // Only the exact string "1" means collected; any other value, such as "0", sets
                // not collected, and a null result would throw NullPointerException on equals.
                if (result.equals("1")) {
                    wikiView.setColletcView(true);
                } else {
                    wikiView.setColletcView(false);
                }
            }

            @Override
            public void onStart(int request) {

            }
        });
    }

    /**
     * Each loader passes this presenter as listener, so a result can only return through its
     * callbacks, for example searchMolDataDetailPc through onSuccessMolDataPc to
     * setMolDataDetailPc.
     */
    @Override
    public void searchMolDataDetailToxic(String cas) {
        dictBiz.searchMolDataToxic(cas, this);
    }

    @Override
    public void searchMolDataDetailMSDS(String cas) {
        dictBiz.searchMolDataMSDS(cas, this);
    }

    /**
     * Requested by key rather than cas, answering on onSuccessWiki or onServerError.
     */
    @Override
    public void searchWikiBase(String key) {
        dictBiz.searchWikiBaseInfo(key, this);
    }

    @Override
    public void searchMolDataDetailStream(String cas) {
        dictBiz.searchMolDataStream(cas, this);
    }


    @Override
    public void searchMolDataDetailPc(String cas) {
        dictBiz.searchMolDataPc(cas, this);
    }


    @Override
    public void searchMolDataDetailSecurity(String cas) {
        dictBiz.searchMolDataSecurity(cas, this);
    }

    @Override
    public void searchMolDataDetailPhy(String cas) {
        dictBiz.searchMolDataPhy(cas, this);
    }

    @Override
    public void searchMolDataDetailMap(String cas) {
        dictBiz.searchMolDataMap(cas, this);
    }

    @Override
    public void searchMolDataDetailCustoms(String cas) {
        dictBiz.searchMolDataCustoms(cas, this);
    }

    /**
     * The route callback does not carry type back, so the view cannot tell route lists of
     * different types apart from the callback alone.
     */
    @Override
    public void searchMolDataDetailRoute(int type, String cas) {
        dictBiz.searchMolDataRoute(type, cas, this);
    }

}
