/*
 * Forwards the list view's load-more callback to loadMoreDada, which requests the page held in the
 * controller's counter.
 */
package com.lorderel.mbapp.activity;

import com.lorderel.mbapp.view.LoadMoreListView;

class MoreLoadListener implements LoadMoreListView.OnLoadMoreListener{
	final GuestInqueryManagerController controller;
	MoreLoadListener(GuestInqueryManagerController controller) {
		this.controller = controller;
	}
	@Override
	public void onLoadMore() {
		controller.loadMoreDada();
	}

}
