/*
 * Actions a wiki detail view asks its presenter to run: collect, uncollect or check the collect
 * state of a cas, load the wiki base by key, and load each detail category, with route also taking
 * an int type.
 */
package com.lorderel.mbapp.module.dictionary.presenter;

public interface IWikiPresenter {
    void collect(String cas);

    void unCollect(String cas);

    void isCollected(String cas);

    void searchMolDataDetailToxic(String cas);

    void searchMolDataDetailMSDS(String cas);

    void searchWikiBase(String key);

    void searchMolDataDetailStream(String cas);

    void searchMolDataDetailCustoms(String cas);

    void searchMolDataDetailMap(String cas);

    void searchMolDataDetailPhy(String cas);

    void searchMolDataDetailSecurity(String cas);

    void searchMolDataDetailPc(String cas);

    void searchMolDataDetailRoute(int type, String cas);

}
