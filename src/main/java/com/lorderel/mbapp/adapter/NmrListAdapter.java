/*
 * Shows one image row per DetailNmr, loading each entry's path through the shared image loader.
 * setDetailNmrList replaces the list and redraws. Until it is called the adapter reports zero
 * rows. getView reuses inflated rows through a holder stored in the view's tag.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.DetailNmr;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NmrListAdapter extends BaseAdapter {
    
    private Activity mContext;
    private List<DetailNmr> detailNmrLists;
    private DisplayImageOptions options;
    private int mLayoutId;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    
    public NmrListAdapter(Activity context) {
        this.mContext = context;
        mLayoutId = R.layout.item_nmr;
        // The loading, empty-URI and failed-load cases each get their own drawable, and results
        // are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_loader_t)
                .showImageForEmptyUri(R.drawable.ic_add_image).showImageOnFail(R.drawable.ic_page_null)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be attached before data arrives.
        return detailNmrLists != null ? detailNmrLists.size() :0;
    }

    @Override
    public Object getItem(int position) {
        return detailNmrLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null entry skips the bind and returns the view as it was passed in.
        DetailNmr detailNmr = detailNmrLists.get(index);
        if (detailNmr != null) {
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // Inflated without a parent, and its holder is stored in the tag so a recycled
                // view skips findViewById.
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.iconNmr = (ImageView) convertView.findViewById(R.id.nmr_image);
                convertView.setTag(holder);
            }
            // Loads asynchronously into the holder's ImageView; the shared listener fades it in on
            // the first display of each path.
            ImageLoader.getInstance().displayImage(detailNmr.getPath(),
                    holder.iconNmr, options, animateFirstListener);
        }
        return convertView;
    }
    
    /**
     * Caches the row's views; only iconNmr is assigned by getView.
     */
    private static class ViewHolder {
        TextView textTitle;
        ImageView iconNmr;
    }
    
    public void setDetailNmrList(List<DetailNmr> detailNmrLists) {
        // Keeps the caller's list by reference, so later changes to it appear on the next redraw.
        this.detailNmrLists = detailNmrLists;
        notifyDataSetChanged();
    }

    /**
     * A null bitmap does nothing. Otherwise the 500 ms fade runs once per URI, tracked in a static
     * list shared by all instances and only ever added to.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
