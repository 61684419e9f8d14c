/*
 * Supplies list rows for a set of SearchResultInfo entries, showing each entry's chosen name with
 * the search term highlighted, its CAS number, its supplier count and a picture. The caller should
 * call setSearchCode before rows are drawn, because getView passes searchCode to the name helper
 * and to getTitleStyle. setSearchResultList swaps the data and calls notifyDataSetChanged so the
 * list redraws. Rows are recycled through a ViewHolder kept in each view's tag, and pictures load
 * through Picasso.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchResultListAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Activity mContext;

    /**
     * 数据源
     */
    private List<SearchResultInfo> searchResultLists;

    /**
     * Search term used both to pick the displayed name and to place the red highlight; if it is
     * null, getTitleStyle fails, since String.indexOf(null) throws NullPointerException.
     */
    private String searchCode;

    private int mLayoutId;

    /**
     * 构造函数
     *
     * @param context
     */
    public SearchResultListAdapter(Activity context) {
        this.mContext = context;
        mLayoutId = R.layout.search_result_list_item;
    }

    /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getCount()
    */
    @Override
    public int getCount() {
        // A list that has not been set yet counts as zero rows, so the view can be attached before
        // any data arrives.
        return searchResultLists != null ? searchResultLists.size() : 0;
    }

    /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getItem(int)
    */
    @Override
    public Object getItem(int position) {
        return searchResultLists.get(position);
    }

    /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getItemId(int)
    */
    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry after the list is replaced.
        return position;
    }

    /**
     * 将标题中的搜索词标红
     */
    public SpannableStringBuilder getTitleStyle(String productTitle) {
        // Matching is case-sensitive and only the first match is coloured; for example, the title
        // "abab" with search code "ab" gives index 0 and a red span over characters 0 to 2. When
        // there is no match, indexOf returns -1 and the plain text is returned.
        int index = productTitle.indexOf(searchCode);
        SpannableStringBuilder builder = new SpannableStringBuilder(productTitle);
        if (index >= 0 && index <= productTitle.length())
            builder.setSpan(new ForegroundColorSpan(0xFFFF0000), index, index + searchCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /* (non-Javadoc)
    * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
    */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchResultInfo productInfo = searchResultLists.get(position);
        if (productInfo != null) {
            final ViewHolder holder;
            // 初始化界面控件
            if (convertView != null) {
                // A recycled row already carries the holder stored in the branch below, so
                // findViewById runs only once for each inflated row.
                holder = (ViewHolder) convertView.getTag();

            } else {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.msgIcon = (ImageView) convertView.findViewById(R.id.msgicon);
                holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);
                holder.textProductCAS = (TextView) convertView.findViewById(R.id.textProductCAS);
                holder.textSupplierCount = (TextView) convertView.findViewById(R.id.textSupplierCount);
                convertView.setTag(holder);
            }

            // The name helper receives the Chinese name, both synonym fields, the molecule name
            // and the search term, and returns the one string to show.
            String productTitle = StringUtils.retvalProductName(
                    productInfo.getName_cn(), productInfo.getZh_synonyms(),
                    productInfo.getMol_name(), productInfo.getEn_synonyms(),
                    searchCode);

            holder.textTitle.setText(getTitleStyle(productTitle));
            holder.textProductCAS.setText(productInfo.getCas_no());
            // Appending an empty string produces a String, so the text overload of setText is used
            // rather than any int overload that would look up a resource id.
            holder.textSupplierCount.setText(productInfo.getSupplier_count() + "");

            // fit() waits until the ImageView has been measured, and the placeholder replaces the
            // picture when the load fails.
            Picasso.with(mContext)
                    .load(productInfo.getPic_url())
                    .error(R.drawable.image_placeholder)
                    .fit().centerInside().into(holder.msgIcon);
        }
        return convertView;
    }

    public void setSearchCode(String text) {
        this.searchCode = text;
    }

    public void setSearchResultList(List<SearchResultInfo> searchResultList) {
        // The caller's list object is kept by reference, not copied.
        this.searchResultLists = searchResultList;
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

        public TextView textProductCAS;

        public TextView textSupplierCount;
    }
}
