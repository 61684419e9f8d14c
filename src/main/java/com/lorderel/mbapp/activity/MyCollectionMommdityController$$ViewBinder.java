/*
 * Binds the collection controller's list, side letter bar, letter overlay, select-all checkbox,
 * checkbox bar, delete bar and delete button from a source view through ButterKnife's finder, and
 * clears them again on unbind. The parent binder handles the inherited fields first in both
 * directions.
 */
package com.lorderel.mbapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorderel.mbapp.view.SideBar;

public class MyCollectionMommdityController$$ViewBinder<T extends MyCollectionMommdityController> extends BaseMyCollectionController$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited fields are set before this class's fields are bound.
    super.bind(finder, target, source);

    View view;
    // Each field takes two steps: findRequiredView fails with the quoted field name if the view is
    // absent, then castView converts it to the field's declared widget type.
    view = finder.findRequiredView(source, 2131361917, "field 'collectListView'");
    target.collectListView = finder.castView(view, 2131361917, "field 'collectListView'");
    view = finder.findRequiredView(source, 2131361922, "field 'sideBar'");
    target.sideBar = finder.castView(view, 2131361922, "field 'sideBar'");
    view = finder.findRequiredView(source, 2131361918, "field 'dialog'");
    target.dialog = finder.castView(view, 2131361918, "field 'dialog'");
    view = finder.findRequiredView(source, 2131361915, "field 'cbAllItem'");
    target.cbAllItem = finder.castView(view, 2131361915, "field 'cbAllItem'");
    view = finder.findRequiredView(source, 2131361914, "field 'mCBLinearLayout'");
    target.mCBLinearLayout = finder.castView(view, 2131361914, "field 'mCBLinearLayout'");
    view = finder.findRequiredView(source, 2131361916, "field 'mDeleteLinearLayout'");
    target.mDeleteLinearLayout = finder.castView(view, 2131361916, "field 'mDeleteLinearLayout'");
    view = finder.findRequiredView(source, 2131361921, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, 2131361921, "field 'mDeleteBtn'");
  }

  @Override public void unbind(T target) {
    // Nulls every field bound above after the base fields are cleared, so the controller stops
    // holding views once unbound.
    super.unbind(target);

    target.collectListView = null;
    target.sideBar = null;
    target.dialog = null;
    target.cbAllItem = null;
    target.mCBLinearLayout = null;
    target.mDeleteLinearLayout = null;
    target.mDeleteBtn = null;
  }
}
