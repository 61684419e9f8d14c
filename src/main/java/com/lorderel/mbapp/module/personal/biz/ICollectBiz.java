/*
 * Declares operations on collected products: checking, listing, adding and cancelling. Each
 * reports results through the same listener type.
 */
package com.lorderel.mbapp.module.personal.biz;

import com.lorderel.mbapp.module.personal.listener.OnCollectFinishedListener;

public interface ICollectBiz {
	public void checkCollect(String userId,OnCollectFinishedListener listener);
	public void collectList(String userId,OnCollectFinishedListener listener);
	public void addCollect(String productId,OnCollectFinishedListener listener);
	public void cancelCollect(String productId,OnCollectFinishedListener listener);
}
