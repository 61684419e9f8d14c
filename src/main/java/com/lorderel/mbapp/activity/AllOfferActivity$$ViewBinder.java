/*
 * ButterKnife binder for AllOfferActivity. bind fills the list, the count text and the views to
 * hide, and findRequiredView fails if any id is missing. It routes back-button clicks through a
 * debouncing listener to OnClick. unbind nulls the three view fields.
 */
package com.lorderel.mbapp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbapp.R;

// ButterKnife finds this binder by its class name
public class AllOfferActivity$$ViewBinder<T extends AllOfferActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target,Object obj) {
        View view;
        target.mListview=(ListView)finder.castView((View)finder.findRequiredView(obj,R.id.lv_offer,"field 'mListview'"),R.id.lv_offer,"field 'mListview'");
        target.mTvOfferCount=(TextView)finder.castView((View)finder.findRequiredView(obj,R.id.tv_offer,"field 'mTvOfferCount'"),R.id.tv_offer,"field 'mTvOfferCount'");

        view=(View)finder.findRequiredView(obj,R.id.lorderel_back_btn,"method 'OnClick'");
        view.setOnClickListener(new AllOfferActivityViewBinderClickListener(this,target));
        // lv_offer is bound both as mListview and inside viewHides, so hiding or showing the group
        // also covers the list.
        target.viewHides= Finder.arrayOf((View)finder.findRequiredView(obj,R.id.head_layout,"field 'viewHides'"),(View)finder.findRequiredView(obj,R.id.head_view,"field 'viewHides'"),(View)finder.findRequiredView(obj,R.id.lv_offer,"field 'viewHides'"));
    }

   @Override
   public void unbind(T target){
       target.mListview=null;
       target.mTvOfferCount=null;
       target.viewHides=null;
   }
}
