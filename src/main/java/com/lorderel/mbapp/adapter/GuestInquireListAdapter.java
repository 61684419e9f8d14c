/*
 * Binds inquiry orders for the guest list by filling the CommonAdapter hooks and reading the base
 * class's mData and mContext. convert writes the order number, a status text, product fields and
 * an image into each row's ViewHolder. onItemClick opens the order detail screen with type 1, the
 * same type passed to the state lookup in convert. Images load with fixed placeholder and cache
 * options and fade in on the first load of each URI.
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

/**
 * 游客询盘列表数据适配器
 */
public class GuestInquireListAdapter extends CommonAdapter<InquiryOrderListModel> {

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_lab_ads).showImageForEmptyUri(R.drawable.moren_img_origin)
            .showImageOnFail(R.drawable.moren_img_err).cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).build();


    public GuestInquireListAdapter(List<InquiryOrderListModel> data, Context context, int itemResourceId) {
        super(data, context, itemResourceId);
    }

    @Override
    public void convert(ViewHolder viewHolder, int position) {
        InquiryOrderListModel inquiryOrderListModel = mData.get(position);
        viewHolder.setText(R.id.tv_inquiryId, "询盘编号：" + inquiryOrderListModel.getInquiry_sn());
        // The complaint text replaces the normal state only when is_complain is non-zero and
        // status is 0 or 1; for example, is_complain 2 with status 1 shows complaint text, but
        // with status 3 it shows the order state.
        if (inquiryOrderListModel.getIs_complain() != 0 && (inquiryOrderListModel.getStatus() == 0 || inquiryOrderListModel.getStatus() == 1)) {
            viewHolder.setText(R.id.tv_status, InquiryOrderStateUtil.getComplainStatus(inquiryOrderListModel.getIs_complain()));
        } else {
            viewHolder.setText(R.id.tv_status, InquiryOrderStateUtil.getInquiryOrderState(1, inquiryOrderListModel.getStatus()));
        }
        viewHolder.setText(R.id.tv_product_name, inquiryOrderListModel.getCn_product_name());
        viewHolder.setText(R.id.tv_cas_num, inquiryOrderListModel.getCas_no());
        // Quantity and unit are joined with no separator, e.g. 5 and "kg" give "5kg".
        viewHolder.setText(R.id.tv_product_num, inquiryOrderListModel.getQuantity() + inquiryOrderListModel.getUnit());
        viewHolder.setText(R.id.tv_product_purity, inquiryOrderListModel.getPurity());
        ImageLoader.getInstance().displayImage(inquiryOrderListModel.getUrl(), (ImageView) viewHolder.getView(R.id.iv_product), options, animateFirstListener);

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mContext, InquiryOrderDetailActivity.class);
        // The id is read from mData at click time, so it reflects the current contents of the
        // list.
        intent.putExtra("inquiry_id", mData.get(position).getInquiry_id());
        intent.putExtra("type", 1);
        mContext.startActivity(intent);
    }

    /**
     * Inner, non-static class whose URI list is per instance, so each new adapter fades in images
     * again even if another adapter already showed them.
     */
    class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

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
