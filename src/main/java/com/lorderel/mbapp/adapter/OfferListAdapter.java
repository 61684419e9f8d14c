package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.OfferModel;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists offers with product name, quantity, purity, expiry and offer count. Each row's icon is
 * loaded through the shared ImageLoader.
 */
public class OfferListAdapter extends BaseAdapter {

	private List<OfferModel> offerLists;
	private Activity mContext;
	private int mLayoutId;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;
	private String expireStr;
	private String offerNumStr;

	public OfferListAdapter(Activity context) {
		mContext = context;
		mLayoutId = R.layout.list_item_offer;
		expireStr = mContext.getString(R.string.offer_expire);
		offerNumStr = mContext.getString(R.string.offer_detail_tips);

		/** 图片 */
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_placeholder)
				.showImageForEmptyUri(R.drawable.icon_placeholder_empty)
				.showImageOnFail(R.drawable.icon_placeholder_error)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();

	}

	@Override
	public int getCount() {
		return offerLists != null ? offerLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return offerLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final OfferModel offerItem = offerLists.get(position);
		if(offerItem != null){
			ViewHolder viewHolder;
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);

				viewHolder = new ViewHolder();
				viewHolder.msgIcon 				= (ImageView) convertView.findViewById(R.id.msgIcon);
				viewHolder.textTitle 			= (TextView) convertView.findViewById(R.id.textTitle);
				viewHolder.textProductNum 		= (TextView) convertView.findViewById(R.id.textProductNum);
				viewHolder.textProductPurity 	= (TextView) convertView.findViewById(R.id.textProductPurity);
				viewHolder.expireTitle  		= (TextView) convertView.findViewById(R.id.textExpire);
				viewHolder.textOfferNum 		= (TextView) convertView.findViewById(R.id.textOfferNum);
				viewHolder.isRead	  			= (ImageView) convertView.findViewById(R.id.img_offer_item_isread);

				convertView.setTag(viewHolder);
			}
			
			// expire_time goes to getDateExpire as parsed, without the factor of 1000 applied to
			// the other timestamps.
			int expire = DateUtil.getDateExpire(Long.parseLong(offerItem.getExpire_time()));
			viewHolder.textTitle.setText(StringUtils.retvalProductName(offerItem.getProduct_name(), offerItem.getCas_no()));
			viewHolder.textProductNum.setText(offerItem.getQuantity());
			String purity = offerItem.getPurity();
			// A null reference and the literal text "null" both show as empty.
			if(purity == null || "null".equals(purity)){
				purity = "";
			}
			// Percent signs are removed, e.g. "98%" shows as "98".
			viewHolder.textProductPurity.setText(purity.replace("%", ""));
			viewHolder.textOfferNum.setText(String.format(offerNumStr, offerItem.getCount()));

			// Positive values are shown as they are. 0 is shown as 1, so the final day still reads
			// as one day left. Negative values show the expired text.
			if (expire > 0) {
				viewHolder.expireTitle.setText(String.format(expireStr, expire));
			} else if (expire == 0) {
				viewHolder.expireTitle.setText(String.format(expireStr, 1));
			} else {
				viewHolder.expireTitle.setText(R.string.offer_expired);
			}
			
			// no_read_count must parse as an int, or binding the row throws.
			if (Integer.parseInt(offerItem.getNo_read_count()) < 1) {
				viewHolder.isRead.setVisibility(View.GONE);
			} else {
				viewHolder.isRead.setVisibility(View.GONE);
			}
			
			// This runs on every bind, including recycled rows, so the image view is pointed at
			// the current row's URL.
			ImageLoader.getInstance().displayImage(offerItem.getUrl(), viewHolder.msgIcon, options, animateFirstListener);
		}
		
		return convertView;
	}

	public void setOfferList(List<OfferModel> offerLists) {
		this.offerLists = offerLists;
		notifyDataSetChanged();
	}
	
	static class ViewHolder {
	    
		ImageView   msgIcon;
		TextView  	textTitle;
		TextView  	textProductNum;
		TextView	textProductPurity;
		TextView    expireTitle;
		TextView	textOfferNum;
		ImageView	isRead;
	}
	
	/** 图片 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * The list is static, so it is shared by every instance of this adapter. Entries are never
		 * removed, so it grows with each distinct URI. Wrapped in synchronizedList so it can be
		 * read and written from any thread.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fade duration is 500 ms.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
