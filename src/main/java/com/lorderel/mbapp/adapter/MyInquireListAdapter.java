/*
 * Binds inquiry-order summaries to list rows through CommonAdapter and opens a detail screen when
 * a row is clicked. convert reads the model at the row's position, writes its text fields, and
 * passes the product image URL to Universal Image Loader with shared options and one listener.
 * That listener fades an image in only the first time its URI finishes loading. onItemClick passes
 * the selected inquiry id to InquiryOrderDetailActivity.
 */
package com.lorderel.mbapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.InquiryOrderDetailActivity;
import com.lorderel.mbapp.bean.InquiryOrderListModel;
import com.lorderel.mbapp.module.adapter.common.CommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.utils.InquiryOrderStateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyInquireListAdapter extends CommonAdapter<InquiryOrderListModel> {
	private DisplayImageOptions options;

	/**
	 * One listener serves every row, so its record of shown URIs covers the whole adapter rather
	 * than a single row.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener(
			this);

	public MyInquireListAdapter(List<InquiryOrderListModel> listDatas,
			Context context, int layoutId) {
		super(listDatas, context, layoutId);
		this.mContext = context;
		// Rows show ic_stub while loading, ic_empty for an empty URI and ic_error on failure.
		// Images are cached in memory and on disk and are oriented by their EXIF data.
		options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_stub)
        .showImageForEmptyUri(R.drawable.ic_empty)
        .showImageOnFail(R.drawable.ic_error)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .build(); 
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		InquiryOrderListModel model = mData.get(position);
		holder.setText(R.id.inquire_num_tv, "询盘编号："+model.getInquiry_sn());
		holder.setText(R.id.inquire_state_tv, InquiryOrderStateUtil.getInquiryOrderState(0,model.getStatus()));
		holder.setText(R.id.product_name_tv, model.getCn_product_name());
		holder.setText(R.id.cas_no_tv, model.getCas_no());
		// Quantity and unit are joined with no separator, so a quantity of 25 with unit kg shows
		// as 25kg.
		holder.setText(R.id.quantity_tv, model.getQuantity()+model.getUnit());
		holder.setText(R.id.purity_tv, model.getPurity());
		ImageLoader.getInstance().displayImage(model.getUrl(), (ImageView)holder.getView(R.id.product_image_iv), options, animateFirstListener);
	}

	@Override
	public void onItemClick(int position) {
		
		Intent intent = new Intent(mContext, InquiryOrderDetailActivity.class);
		intent.putExtra("inquiry_id", mData.get(position).getInquiry_id());
		intent.putExtra("type", 0);
		mContext.startActivity(intent);
	}
	
	
	/** Fades an image in the first time its URI is displayed. */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		final MyInquireListAdapter adapter;

		/**
		 * The list is wrapped as synchronized. URIs are only ever added to it, never removed, so
		 * each URI fades in at most once while this listener lives.
		 */
		final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		AnimateFirstDisplayListener(MyInquireListAdapter adapter) {
			this.adapter = adapter;
		}


		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap is neither faded nor recorded, so a later load of the same URI that
			// succeeds will still fade in.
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
