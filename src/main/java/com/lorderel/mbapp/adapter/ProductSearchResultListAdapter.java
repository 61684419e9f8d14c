/*
 * Turns product search results into rows showing name, formatted default price, minimum-order
 * text, trade volume, region and a thumbnail loaded asynchronously by Universal Image Loader.
 * Results arrive through setProductSearchResultList. The search term arrives separately through
 * setSearchCode, and getTitleStyle uses it to colour the first match in a string red. Every
 * thumbnail uses one set of display options with memory and disk caching. A listener fades an
 * image in only the first time its URI finishes loading, tracked in a static list shared by all
 * instances.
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
import com.lorderel.mbapp.bean.ProductModel;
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
 * @name com.lorderel.mbapp.adapter.ProductSearchResultListAdapter
 * @description: Search products list adapter
 */
public class ProductSearchResultListAdapter extends BaseAdapter {
    
    private Activity mContext;
    private int mLayoutId;
    private List<ProductModel> productLists;
    private DecimalFormat df = new DecimalFormat("#,###.##");
    private String volumeStr;
    private String minStr;
    private String priceStr;
    private String searchCode;
    private DisplayImageOptions options;
    /**
     * One listener instance serves every row. Its record of shown URIs is static, so it also spans
     * adapters.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public ProductSearchResultListAdapter(Activity context) {
        mContext = context;
        mLayoutId = R.layout.product_search_item;
        // The placeholder shows while loading, btn_selector shows for an empty URI, and
        // product_none shows on failure. Exif orientation is honoured when decoding.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.product_default)
                .showImageForEmptyUri(R.drawable.btn_selector).showImageOnFail(R.drawable.product_none)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        // Format strings are loaded once, and volumeStr and minStr are filled per row in getView.
        volumeStr = mContext.getString(R.string.product_volume_str);
        minStr = mContext.getString(R.string.spec_min_str);
        priceStr = mContext.getString(R.string.seller_details_price_str);
    }

    @Override
    public int getCount() {
        return productLists != null ? productLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return productLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Expects setSearchCode to have been called with a non-null term. For "Sodium chloride" and
     * term "chlor", indexOf gives 7, so characters 7 to 12 turn red. With no match, indexOf
     * returns -1 and the text stays plain. Only the first occurrence is coloured.
     */
    public SpannableStringBuilder getTitleStyle(String string) {
        int position = string.indexOf(searchCode);
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        if (position >= 0 && position <= string.length()) {
            style.setSpan(new ForegroundColorSpan(Color.RED), position, position
                    + searchCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductModel product = productLists.get(position);
        if (product != null) {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.msgIcon = (ImageView) convertView.findViewById(R.id.msgIcon);
                holder.msgIcon = (ImageView) convertView.findViewById(R.id.msgIcon);
                holder.textProductTitle = (TextView) convertView.findViewById(R.id.textProductTitle);
                holder.textProductPrice = (TextView) convertView.findViewById(R.id.textProductPrice);
                holder.textProductMin = (TextView) convertView.findViewById(R.id.textProductMin);
                holder.textVolume = (TextView) convertView.findViewById(R.id.textVolume);
                holder.textDeliveryPlace = (TextView) convertView.findViewById(R.id.textDeliveryPlace);
                convertView.setTag(holder);
            }
            holder.textProductTitle.setText(product.getName());
            // The default price string is formatted with df, so "1200" shows as "1,200".
            holder.textProductPrice.setText(df.format(Double.parseDouble(product.getDef_price())));
            // Fills the minimum-order format with the order count and the pack unit.
            holder.textProductMin.setText(String.format(minStr, product.getMin_order_num(), product.getMin_order_pack()));
            String volume = product.getTurnover();
            // A missing, blank or literal "null" turnover is shown as "0" rather than left empty.
            if (volume == null || "".equals(volume.trim()) || "null".equals(volume.trim())) {
                volume = "0";
            }
            holder.textVolume.setText(String.format(volumeStr, volume));
            holder.textDeliveryPlace.setText(product.getRegion_name());
            // The image loads in the background into the row's icon. It uses the shared options,
            // and the fade listener runs when loading completes.
            ImageLoader.getInstance().displayImage(product.getTo_img(),
                    holder.msgIcon, options, animateFirstListener);
        }        

        return convertView;
    }

    static class ViewHolder {
        ImageView msgIcon;
        TextView textProductTitle;
        TextView textProductPrice;
        TextView textProductMin;
        TextView textVolume;
        TextView textDeliveryPlace;
    }

    /**
     * @param productLists the productLists to set
     */
    public void setProductSearchResultList(List<ProductModel> productLists) {
        this.productLists = productLists;
        notifyDataSetChanged();
    }

    /**
     * Only stores the term; nothing is redrawn until the next refresh.
     */
    public void setSearchCode(String searchCode) {        
        this.searchCode = searchCode;
    }
    
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Wrapped as synchronized so each contains or add call on this shared list is atomic.
         * Entries are only added, so the list grows with each new URI for the life of the process.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A URI already in the list is shown without animation. A new one fades in over
                // 500 ms and is then recorded.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
