/*
 * Loads web images into views of the current list item through one Picasso instance built from the
 * adapter's context. The two-argument form passes a non-empty URL to the three-argument form with
 * the shared default placeholder.
 */
package com.lorderel.mbapp.module.adapter.common;

import android.content.Context;
import android.widget.ImageView;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public abstract class PicassoCommonAdapter<T> extends CommonAdapter<T> {
    private Picasso mPicasso;

    public PicassoCommonAdapter(List<T> datas, Context context, int layoutId) {
        super(datas, context, layoutId);
        mPicasso = Picasso.with(context);
    }

    public void setWebImageWithPlaceHolder(String url, int viewId) {

        // When StringUtils.isNull(url) is true nothing is loaded, and the view shows the default
        // placeholder image.
        if (!StringUtils.isNull(url)) {
            setWebImageWithPlaceHolder(url, viewId, PlaceHolderImageConfig.defaultPlaceHolderImg);
        } else {
            ImageView iv = mViewHolder.getView(viewId);
            // Cancelling first stops a load still pending on this view from later replacing the
            // placeholder.
            mPicasso.cancelRequest(iv);
            iv.setImageResource(PlaceHolderImageConfig.defaultPlaceHolderImg);
        }

    }

    public void setWebImageWithPlaceHolder(String url, int viewId, int placeHolderId) {
        // For an empty URL this does nothing, so the view keeps whatever image it already had.
        if (!StringUtils.isNull(url)) {
            ImageView iv = mViewHolder.getView(viewId);
            mPicasso.load(url).placeholder(placeHolderId).into(iv);
        }
    }

}
