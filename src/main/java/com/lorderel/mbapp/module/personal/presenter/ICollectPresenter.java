/*
 * Actions for adding, cancelling, checking and paging collected products by id.
 */
package com.lorderel.mbapp.module.personal.presenter;

public interface ICollectPresenter {
    void addCollect(String productId);

    void cancelCollect(String productId);

    void checkCollect(String productId);

    void collectList(String pageNum);
}
