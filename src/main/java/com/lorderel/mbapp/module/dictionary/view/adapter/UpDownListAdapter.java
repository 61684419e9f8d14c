/*
 * Supplies list rows for a list of MoldataInfo entries, each showing a name, a formula, a CAS
 * number and a picture. setDetailUpDownList replaces the data and triggers a redraw. Rows are
 * inflated once and recycled through a ViewHolder stored as the view's tag.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UpDownListAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Activity mContext;

    /**
     * 数据源
     */
    private List<MoldataInfo> updownLists;

    /**
     * Set once in the constructor to the row layout that every row inflates.
     */
    private int mLayoutId;

    /**
     * 构造函数
     *
     * @param context
     */
    public UpDownListAdapter(Activity context) {
        this.mContext = context;
        mLayoutId = R.layout.updown_list_item;
    }

    /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getCount()
    */
    @Override
    public int getCount() {
        // With no list set, the adapter reports zero rows.
        return updownLists != null ? updownLists.size() : 0;
    }

    /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getItem(int)
    */
    @Override
    public Object getItem(int position) {
        return updownLists.get(position);
    }

    /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getItemId(int)
    */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /* (non-Javadoc)
    * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
    */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // There is no bounds or null-list check here; the code relies on getCount having been
        // honoured by the caller.
        MoldataInfo productInfo = updownLists.get(position);
        if (productInfo != null) {
            final ViewHolder holder;
            // 初始化界面控件
            if (convertView != null) {
                // The holder was attached when this view was first inflated in the branch below.
                holder = (ViewHolder) convertView.getTag();

            } else {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.msgIcon = (ImageView) convertView.findViewById(R.id.msgicon);
                holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);
                holder.textProductMolecularf = (TextView) convertView.findViewById(R.id.textProductMolecularf);
                holder.textProductCAS = (TextView) convertView.findViewById(R.id.textProductCAS);
                convertView.setTag(holder);
            }

            // This call uses the two-argument form with only the Chinese and molecule names, so
            // unlike the search list there is no search term and no highlighting.
            String productTitle = StringUtils.retvalProductName(productInfo.getName_cn(), productInfo.getMol_name());
            holder.textTitle.setText(productTitle);

            holder.textProductMolecularf.setText(productInfo.getFormula());

            holder.textProductCAS.setText(productInfo.getCas_no());


            // The error placeholder is shown when the picture URL fails to load; fit() sizes the
            // image to the ImageView.
            Picasso.with(mContext)
                    .load(productInfo.getPic_url())
                    .error(R.drawable.image_placeholder)
                    .fit().centerInside()
                    .into(holder.msgIcon);
        }
        return convertView;
    }

    public void setDetailUpDownList(List<MoldataInfo> updownLists) {
        // The given list is kept by reference, and notifyDataSetChanged makes the view call
        // getCount and getView again.
        this.updownLists = updownLists;
        notifyDataSetChanged();
    }

    /**
     * ViewHolder类
     *
     */
    static class ViewHolder {
        public ImageView msgIcon;

        // 产品标题
        public TextView textTitle;

        // 分子式
        public TextView textProductMolecularf;

        public TextView textProductCAS;
    }
}
