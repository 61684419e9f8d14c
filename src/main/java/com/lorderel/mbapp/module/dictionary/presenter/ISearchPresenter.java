/*
 * Search actions a view asks its presenter to run, all taking string arguments.
 */
package com.lorderel.mbapp.module.dictionary.presenter;

public interface ISearchPresenter {
    void searchHot(String count);

    void searchDict(String key,String type);

    void searchDictDetail(String key);
}
