/*
 * Lists DictModel search results. Each row shows a title with the searched keyword in red, a CAS
 * number, a formula, a supplier count and a molecule image loaded through Universal Image Loader.
 * setSearchResultList swaps the data, and setSearchCode sets the keyword that getTitleStyle reads
 * on every bind, so the code must be set before rows are drawn. All images share one option set
 * with memory and disk caching and placeholders for the loading, empty and failed cases. A
 * listener fades an image in only the first time its URI is shown.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.DictModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SearchResultListAdapter extends BaseAdapter {
	private int mLayoutId;
	private Activity mContext;
	private List<DictModel> searchResultLists;
	private String searchCode;
	private DisplayImageOptions options;
	/**
	 * There is one listener per adapter, but the record of shown URIs it checks is static and
	 * shared by every instance.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public SearchResultListAdapter(Activity context) {
		mContext = context;
		mLayoutId = R.layout.item_search_result;
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.image_loading)
		.showImageForEmptyUri(R.drawable.image_empty)
		.showImageOnFail(R.drawable.image_fail)
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// A null list reads as empty.
		return searchResultLists != null ? searchResultLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return searchResultLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DictModel bean = searchResultLists.get(position);
		if (bean != null) {
			ViewHolder holder = null;
			// Recycled rows reuse the holder from the tag; only new rows run the five findViewById
			// lookups.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);
				holder = new ViewHolder();
				holder.msgIcon = (ImageView) convertView.findViewById(R.id.imageview_merchant_icon);
				holder.textTitle = (TextView) convertView.findViewById(R.id.text_product_title);
				holder.textProductCAS = (TextView) convertView.findViewById(R.id.text_product_cas);
				holder.textProductMolecularf = (TextView) convertView.findViewById(R.id.text_product_molecularf);
				holder.textSupplierCount = (TextView) convertView.findViewById(R.id.text_supplier_count);
				convertView.setTag(holder);
			}
			holder.textTitle.setText(getTitleStyle(bean.getTitle_goods_name()));
			holder.textProductCAS.setText(bean.getCas_no());
			holder.textProductMolecularf.setText(bean.getFormula());
			holder.textSupplierCount.setText(bean.getShop_num());

			// The loader fills this ImageView from the cached or downloaded image and shows the
			// option set's placeholder while loading or on failure.
			ImageLoader.getInstance().displayImage(bean.getMol_img(), holder.msgIcon, options, animateFirstListener);

		}
		return convertView;
	}

	public void setSearchResultList(List<DictModel> searchResultLists) {
		this.searchResultLists = searchResultLists;
		notifyDataSetChanged();
	}
	
	/**
	 * Only the first occurrence of searchCode is coloured. For example, the title "Benzoic acid"
	 * with code "acid" gives index 8 and a red span from 8 to 12; no match gives -1 and the title
	 * comes back unstyled.
	 */
	public SpannableStringBuilder getTitleStyle(String title) {
		int keyWordsIndex = title.indexOf(searchCode);
		SpannableStringBuilder style = new SpannableStringBuilder(title);
		if (keyWordsIndex >= 0 && keyWordsIndex <= title.length()) {
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the keyword from
			// taking the red colour.
			style.setSpan(new ForegroundColorSpan(Color.RED), keyWordsIndex, keyWordsIndex + searchCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return style;
	}
	public void setSearchCode(String word) {
		this.searchCode = word;
	}

	static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * This static, synchronized list is never cleared, so each URI fades in only once for the
		 * life of the process, and the list grows by one entry for each new URI.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// The fade lasts 500 ms and runs only for a URI not seen before, and only when
					// a bitmap actually loaded.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	static class ViewHolder {
		ImageView msgIcon;

		TextView textTitle;

		TextView textProductCAS;

		TextView textProductMolecularf;

		TextView textSupplierCount;
	}
}
