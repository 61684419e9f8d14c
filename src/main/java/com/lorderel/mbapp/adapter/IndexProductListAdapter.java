/*
 * Fills a list view with product rows. setIndexProductList stores the list and asks the view to
 * refresh, getCount reports its size (0 while no list is set), and getView inflates or reuses a
 * row whose child views are cached in a ViewHolder tag. Each row shows the name, a grouped price,
 * minimum-order and volume text built from localized format strings, the delivery place, and an
 * icon fetched through the shared ImageLoader. The icon listener fades an image in only the first
 * time its URI finishes loading, tracked in a static list that every instance of this adapter
 * shares.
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
import com.lorderel.mbapp.bean.IndexProductModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Display index page product info
 */
public class IndexProductListAdapter extends BaseAdapter{

	private Activity 				mContext;
	private int						mLayoutId;
	private List<IndexProductModel> productLists;
	/**
	 * Groups thousands and keeps at most two decimals, dropping trailing zeros: 1234.5 shows
	 * "1,234.5" and 1234.567 shows "1,234.57".
	 */
	private DecimalFormat			df = new DecimalFormat("#,###.##");
	/**
	 * Format strings read once in the constructor; getView fills volumeStr with one argument and
	 * minStr with two.
	 */
	private String					volumeStr,minStr;
	
	/**
	 * Shows a placeholder while loading and separate images for an empty URI or a failed load, and
	 * caches in memory and on disk.
	 */
	private DisplayImageOptions 	options;
	private ImageLoadingListener 	animateFirstListener = new AnimateFirstDisplayListener();

	public IndexProductListAdapter(Activity context) {
		super();
		mContext 	= context;
		mLayoutId 	= R.layout.listitem_product_info;
        options 	= new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.msg_default)
				.showImageForEmptyUri(R.drawable.image_empty)
				.showImageOnFail(R.drawable.image_fail).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.build();
        volumeStr=mContext.getString(R.string.indexvolume);
        minStr=mContext.getString(R.string.indexmin);
	}

	@Override
	public int getCount() {
		return productLists != null ? productLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Has no null guard, unlike getCount, so setIndexProductList must have been given a list
		// first.
		return productLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexProductModel model = productLists.get(position);
		// A null entry skips binding and hands back convertView unchanged.
		if(model != null){
			ViewHolder holder = null;
	        // A recycled row already carries its ViewHolder as a tag, so findViewById runs only
	        // when a row is first inflated.
	        if (convertView != null) {
	            holder = (ViewHolder) convertView.getTag();
	        } else {
	        	convertView = View.inflate(mContext, mLayoutId, null);
	        	holder = new ViewHolder();
	        	holder.msgIcon 		= (ImageView) convertView.findViewById(R.id.account_icon);
	        	holder.textProductTitle  	= (TextView) convertView.findViewById(R.id.index_text_title);
	            holder.textProductPrice 	= (TextView) convertView.findViewById(R.id.index_text_item_right_price);
	            holder.textProductMin 		= (TextView) convertView.findViewById(R.id.index_text_item_min);
	            holder.textVolume 			= (TextView) convertView.findViewById(R.id.index_text_item_volume);
	            holder.textDeliveryPlace 	= (TextView) convertView.findViewById(R.id.index_text_delivery_place);
	            convertView.setTag(holder);
	        }
	        holder.textProductTitle.setText(model.getProduct_name());
	        String price = model.getPrice();
	        // Parses only as a test: a null or unparseable price (a NullPointerException or
	        // NumberFormatException, both caught) becomes "0", so the parse in the format call
	        // below cannot throw.
	        try {
	        	Double.parseDouble(price);
	        } catch (Exception e) {
	        	price ="0";
	        }
	        holder.textProductPrice.setText(df.format(Double.parseDouble(price)));
	        holder.textProductMin.setText(String.format(minStr, model.getMinimum_quantity(),model.getMin_order_pack()));
	        String volume = model.getVolume();
	        // Blank text or the literal "null" is shown as volume "0".
	        if (volume == null || "".equals(volume.trim()) || "null".equals(volume.trim())) {
	        	volume = "0";
	        }
	        holder.textVolume.setText(String.format(volumeStr, volume));
	        holder.textDeliveryPlace.setText(model.getDelivery_place());
	        
	        // Runs on every bind so a recycled row gets the current item's icon; the placeholder
	        // shows until the load completes.
	        ImageLoader.getInstance().displayImage(model.getProduct_icon(), holder.msgIcon,options, animateFirstListener);
		}
		return convertView;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so an image faded in by one adapter instance is not faded again by another; it
		 * gains one entry per distinct URI.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Contains and add are separate calls, so the fade is skipped for any URI already
				// recorded.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
	/**
	 * Keeps the caller's list reference, and notifyDataSetChanged makes the list view call
	 * getCount and getView again.
	 */
	public void setIndexProductList(List<IndexProductModel> d) {
		productLists = d;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		ImageView msgIcon;

		TextView textProductTitle;
		TextView textProductPrice;
		TextView textProductMin;
		TextView textVolume;
		TextView textDeliveryPlace;
	}
}
