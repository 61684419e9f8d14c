/*
 * Base for inquiry-list screens: the constructor inflates a shared layout, finds its load-more
 * list and its empty-state text, then calls setViewID and then init. initData is not called here
 * and is left for the owner to trigger.
 */
package com.lorderel.mbapp.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.view.LoadMoreListView;

public abstract class BaseInqueryManagerController {
	public View contextView;
	public LoadMoreListView listView;
	public TextView tv_nothing;
	public boolean isInitDataSuccess;
	public Context context;

	public BaseInqueryManagerController(Context context) {
		this.context = context;
		contextView = LayoutInflater.from(context).inflate(
				R.layout.layout_all_inquiry_manager, null);
		listView = (LoadMoreListView) contextView
				.findViewById(R.id.lv_all_inquiry);
		tv_nothing = (TextView) contextView
				.findViewById(R.id.tv_nothing_all_inquiry);
		// These run inside the superclass constructor, so subclass field initializers have not run
		// yet.
		setViewID();
		init();
	}

	public View getContentView() {
		return contextView;
	}

	public abstract void setViewID();

	public abstract void init();

	public abstract void initData();
}
