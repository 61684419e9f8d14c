/*
 * Feeds a list of DetailUpDownProperties rows into an Android list view, one row per item showing
 * a title, the cas_no text and a remote image. The data is supplied through setDetailUpDownList,
 * which also tells the view to redraw; until then getCount reports zero. getView reuses recycled
 * rows through a ViewHolder tag. Images are loaded by Universal Image Loader with shared display
 * options, and a listener fades each image URI in only on its first successful load.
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
import com.lorderel.mbapp.bean.DetailUpDownProperties;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class UpDownListAdapter extends BaseAdapter {
	private Activity mContext;
	private int mLayoutId;
	/**
	 * Null until setDetailUpDownList is called; the list is kept by reference, so later changes to
	 * it need another notifyDataSetChanged.
	 */
	private List<DetailUpDownProperties> updownLists;
	/**
	 * Each adapter gets its own listener instance, but the record of shown URIs inside it is
	 * static, so every adapter shares it.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;

	public UpDownListAdapter(Activity context) {
		this.mContext = context;
		mLayoutId = R.layout.item_detail_updown;
		// One drawable shows while loading, another when the URI is empty and a third on failure;
		// results are cached in memory and on disk, and EXIF orientation is honoured.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_big_gray).showImageForEmptyUri(R.drawable.mb_no_picture)
				.showImageOnFail(R.drawable.image_fail).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// Reporting zero while no list is set keeps the list view from calling getItem or getView,
		// which index the list without a null check.
		if (updownLists != null) {
			return updownLists.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return updownLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id names a slot rather than a particular item once the
		// list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DetailUpDownProperties upDownList = updownLists.get(position);
		ViewHolder holder;
		if (upDownList != null) {
			// A recycled row already carries its ViewHolder as tag, so the findViewById lookups
			// run only once per inflated row.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);
				holder = new ViewHolder();

				holder.msgIcon = (ImageView) convertView.findViewById(R.id.updown_item_icon);
				holder.textTitle = (TextView) convertView.findViewById(R.id.updown_item_title);
				holder.textProductCAS = (TextView) convertView.findViewById(R.id.updown_item_product_cas);

				convertView.setTag(holder);
			}

			// The title comes from StringUtils.retvalProductName given name_cn and mol_name; which
			// one is shown is decided there.
			holder.textTitle.setText(StringUtils.retvalProductName(upDownList.getName_cn(), upDownList.getMol_name()));

			holder.textProductCAS.setText(upDownList.getCas_no());
			
			// Runs on every bind, recycled rows included, so a reused row shows the loading
			// placeholder instead of the previous item's image.
			ImageLoader.getInstance().displayImage(upDownList.getMol_img(), holder.msgIcon, options, animateFirstListener);
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView msgIcon;
		TextView textTitle;
		TextView textProductCAS;
	}

	/**
	 * Replaces the whole data set and redraws; passing null empties the list.
	 */
	public void setDetailUpDownList(List<DetailUpDownProperties> updownLists) {
		this.updownLists = updownLists;
		notifyDataSetChanged();
	}

	// Fades an image in only the first time its URI is displayed
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Wrapped in a synchronized list and shared by all listener instances; entries are never
		 * removed, so each URI fades in at most once for the life of the process.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap gets no animation and is not recorded, so a later successful load of
			// that URI still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Example: the first completed load of a URI fades over 500 ms and records the
				// URI; a later load of the same URI, such as after scrolling back, appears without
				// animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
