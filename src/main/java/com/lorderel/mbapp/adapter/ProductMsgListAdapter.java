/*
 * Binds product-related system messages to list rows showing the category, the content, the time,
 * the product name and the product price, coloured by read state. setSysMessageList supplies the
 * data and getView recycles rows through a ViewHolder stored in each view's tag. The constructor
 * also builds Universal Image Loader display options with placeholders and memory and disk
 * caching, and the class holds a listener that fades an image in the first time its URI is shown.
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
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ProductMsgListAdapter extends BaseAdapter {

	private List<SysMessage> productMsgLists;
	private Activity mContext;
	private int mLayoutId;
	/**
	 * The listener records shown URIs in a static list, so that record is shared by every
	 * instance.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Built once in the constructor: a placeholder while loading, a different one for an empty URI
	 * and another on failure.
	 */
	private DisplayImageOptions options;

	public ProductMsgListAdapter(Activity context) {
		mContext = context;
		mLayoutId = R.layout.list_item_msg_product;

		/** 图片 */
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_placeholder)
				.showImageForEmptyUri(R.drawable.icon_placeholder_empty)
				.showImageOnFail(R.drawable.icon_placeholder_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	}

	@Override
	public int getCount() {
		// No list yet means zero rows.
		return productMsgLists != null ? productMsgLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return productMsgLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final SysMessage productMsgItem = productMsgLists.get(position);
		// A null message returns convertView unbound.
		if(productMsgItem != null){
			ViewHolder viewHolder;
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);

				viewHolder = new ViewHolder();
				viewHolder.textTitle 		= (TextView) convertView.findViewById(R.id.textTitle);
				viewHolder.textContent 		= (TextView) convertView.findViewById(R.id.textContent);
				viewHolder.textUpdateTime 	= (TextView) convertView.findViewById(R.id.textTime);
				viewHolder.productTitle  	= (TextView) convertView.findViewById(R.id.textProductDesc);
				viewHolder.productPrice 	= (TextView) convertView.findViewById(R.id.productPrice);

				convertView.setTag(viewHolder);
			}
			
			viewHolder.textTitle.setText(productMsgItem.getCate_name());
			viewHolder.textContent.setText(productMsgItem.getContent());
			// The time must be a numeric string of seconds; it is scaled by 1000 to milliseconds,
			// and a null or non-numeric value throws here.
			viewHolder.textUpdateTime.setText(DateUtil.getMsgTime(Long.parseLong(productMsgItem.getTime()) * 1000));
			viewHolder.productTitle.setText(productMsgItem.getProductName());
			viewHolder.productPrice.setText(productMsgItem.getProductPrice());
			// Every coloured field is set in both branches so recycled rows drop the previous
			// item's colours; unread rows use black, blue and red, read rows are all grey.
			if(!productMsgItem.getIsread()){
				viewHolder.textTitle.setTextColor(mContext.getResources().getColor(R.color.ww_text_black));
				viewHolder.textContent.setTextColor(mContext.getResources().getColor(R.color.ww_text_blue));
				viewHolder.productTitle.setTextColor(mContext.getResources().getColor(R.color.ww_text_black));
				viewHolder.productPrice.setTextColor(mContext.getResources().getColor(R.color.ww_text_red));
			}else{
				viewHolder.textTitle.setTextColor(mContext.getResources().getColor(R.color.ww_text_gray));
				viewHolder.textContent.setTextColor(mContext.getResources().getColor(R.color.ww_text_gray));
				viewHolder.productTitle.setTextColor(mContext.getResources().getColor(R.color.ww_text_gray));
				viewHolder.productPrice.setTextColor(mContext.getResources().getColor(R.color.ww_text_gray));
			}
		}
		
		return convertView;
	}

	/**
	 * Replaces the list reference and redraws.
	 */
	public void setSysMessageList(List<SysMessage> productMsgLists) {
		this.productMsgLists = productMsgLists;
		notifyDataSetChanged();
	}
	
	static class ViewHolder {
	    
	    ImageView   msgIcon;
		TextView  	textTitle;
		TextView  	textContent;
		TextView  	textUpdateTime;
		TextView  	productTitle;
		TextView  	productPrice;
	}
	
	/** 图片 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * A synchronized list of URIs that have already been animated; being static, it lasts as
		 * long as the class and gains one entry per new URI.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A failed load with no bitmap gets no animation.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// contains walks the linked list, so the check costs time in proportion to the
				// number of URIs recorded.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades in over 500 ms only on the first display of a URI; later displays of
					// the same URI appear without animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
}
