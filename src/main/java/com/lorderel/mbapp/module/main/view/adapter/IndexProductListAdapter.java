/*
 * Binds product records to list rows showing an icon, title, formatted price, minimum order,
 * volume and delivery place. The list starts null, so no rows appear until setIndexProductList
 * supplies data and refreshes the view. The constructor reads two format templates from string
 * resources once, and getView fills them for each row. Inflated rows are reused through a
 * ViewHolder kept in each view's tag.
 */
package com.lorderel.mbapp.module.main.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.entity.IndexProductInfo;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class IndexProductListAdapter extends BaseAdapter {

    private Activity mContext;
    private int mLayoutId;
    private List<IndexProductInfo> productLists;
    /**
     * Groups thousands and keeps at most two fraction digits, so 1234567.891 formats as
     * 1,234,567.89 with the default locale's symbols.
     */
    private DecimalFormat df = new DecimalFormat("#,###.##");
    private String volumeStr;
    private String minStr;
    
    public IndexProductListAdapter(Activity context) {
        this.mContext = context;
        mLayoutId = R.layout.item_product_list;
        // Both templates are read once here and reused for every row in getView.
        volumeStr = this.mContext.getString(R.string.volume_text);
        minStr = this.mContext.getString(R.string.min_text);
    }

    @Override
    public int getCount() {
    	if(productLists!=null){
    		return productLists.size();
    	}
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return productLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	IndexProductInfo pcm = productLists.get(position);
    	if(pcm != null){
	        ViewHolder holder;
	        if (convertView != null) {
	            holder = (ViewHolder) convertView.getTag();
	        } else {
	            convertView = View.inflate(mContext, mLayoutId, null);
	            holder = new ViewHolder();
	            holder.msgIcon = (ImageView)convertView.findViewById(R.id.msgIcon);
	            holder.textProductTitle = (TextView)convertView.findViewById(R.id.textProductTitle);
	            holder.textProductPrice = (TextView)convertView.findViewById(R.id.textProductPrice);
	            holder.textProductMin = (TextView)convertView.findViewById(R.id.textProductMin);
	            holder.textVolume = (TextView)convertView.findViewById(R.id.textVolume);
	            holder.textDeliveryPlace = (TextView)convertView.findViewById(R.id.textDeliveryPlace);
	            convertView.setTag(holder);
	        }
	        holder.textProductTitle.setText(pcm.getProduct_name());		
	        String price = pcm.getPrice();
	        // This parse only checks the price: a null or non-numeric value throws and is replaced
	        // by "0", so the parse on the formatting line below cannot fail.
	        try{
        		Double.parseDouble(price);
        	}catch(Exception e){
        		price = "0";
        	}
	        holder.textProductPrice.setText(df.format(Double.parseDouble(price)));
	        // The minimum template is filled with the minimum quantity and then the order pack, in
	        // that order.
	        holder.textProductMin.setText(String.format(minStr, pcm.getMinimum_quantity(),
					pcm.getMin_order_pack()));
	        // This local shadows the field: it holds the raw volume, while this.volumeStr two
	        // lines below is the format template.
	        String volumeStr = pcm.getVolume();
	        // Null, blank and the literal text "null" all display as 0 in the volume template.
	        if(volumeStr == null || "".equals(volumeStr.trim()) || "null".equals(volumeStr.trim())){
	        	volumeStr = "0";
	        }
	        holder.textVolume.setText(String.format(this.volumeStr, volumeStr));
	        holder.textDeliveryPlace.setText(pcm.getDelivery_place());
	        // Picasso loads the product icon into this row's image view.
	        Picasso.with(mContext).load(pcm.getProduct_icon()).into(holder.msgIcon);
    	}
        return convertView;
    }

    public void setIndexProductList(List<IndexProductInfo> productLists) {
        this.productLists = productLists;
        // Notifies the attached view so it calls getCount and getView again with the new list.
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
