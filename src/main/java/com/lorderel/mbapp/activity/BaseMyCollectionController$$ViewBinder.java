/*
 * Connects the eight @Bind fields of a BaseMyCollectionController to views in a source, and clears
 * them again. bind looks up each id through the Finder, casts the view to the field's type and
 * assigns it. unbind sets the same eight fields back to null so the target stops referring to
 * those views.
 */
package com.lorderel.mbapp.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbapp.R;

public class BaseMyCollectionController$$ViewBinder<T extends BaseMyCollectionController> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field when the id is absent, so
		// every one of these views must exist in the bound layout.
		view = finder.findRequiredView(source, R.id.lv_product_collect_my, "field 'collectListView'");
		// castView converts to the declared field type, so a view of another class fails here
		// rather than at first use.
		target.collectListView = finder.castView(view, R.id.lv_product_collect_my, "field 'collectListView'");
		view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
		target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
		view = finder.findRequiredView(source, R.id.tv_dialog, "field 'dialog'");
		target.dialog = finder.castView(view, R.id.tv_dialog, "field 'dialog'");
		view = finder.findRequiredView(source, R.id.cb_all_item, "field 'cbAllItem'");
		target.cbAllItem = finder.castView(view, R.id.cb_all_item, "field 'cbAllItem'");
		view = finder.findRequiredView(source, R.id.DeleteCheckboxLinearLayout, "field 'mCBLinearLayout'");
		target.mCBLinearLayout = finder.castView(view, R.id.DeleteCheckboxLinearLayout, "field 'mCBLinearLayout'");
		view = finder.findRequiredView(source, R.id.DeleteLinearLayout, "field 'mDeleteLinearLayout'");
		target.mDeleteLinearLayout = finder.castView(view, R.id.DeleteLinearLayout, "field 'mDeleteLinearLayout'");
		view = finder.findRequiredView(source, R.id.deletebtn, "field 'mDeleteBtn'");
		target.mDeleteBtn = finder.castView(view, R.id.deletebtn, "field 'mDeleteBtn'");
		view = finder.findRequiredView(source, R.id.resultFailLL, "field 'mResultNULL'");
		target.mResultNULL = finder.castView(view, R.id.resultFailLL, "field 'mResultNULL'");
	}
	
	@Override
	public void unbind(T target) {
		// The same set of fields that bind filled is cleared. After this the controller must not
		// touch them until it is bound again.
		target.collectListView = null;
		target.sideBar = null;
		target.dialog = null;
		target.cbAllItem = null;
		target.mCBLinearLayout = null;
		target.mDeleteLinearLayout = null;
		target.mDeleteBtn = null;
		target.mResultNULL = null;
	}
}
