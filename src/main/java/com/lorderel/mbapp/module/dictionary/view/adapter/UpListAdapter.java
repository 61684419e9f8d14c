/*
 * Feeds a PinnedSectionListView from an array of ItemMoldataInfo that mixes section headers (type
 * 1) with molecule rows. Every item uses the same item_up_list layout, and getView shows either
 * its header block or its detail block by toggling visibility. getViewTypeCount, getItemViewType
 * and isItemViewTypePinned tell the list which items are headers to pin at the top while
 * scrolling. setDetailUpDownList supplies the array, and the count and item overrides read from it
 * instead of ArrayAdapter's own storage.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.view.PinnedSectionListView;
import com.lorderel.mbapp.entity.ItemMoldataInfo;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.squareup.picasso.Picasso;

public class UpListAdapter extends ArrayAdapter<ItemMoldataInfo> implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 数据源
     */
    private ItemMoldataInfo[] updownLists;


    /**
     * 构造函数
     *
     * @param context
     */
    public UpListAdapter(Context context, int textViewResourceId) {
        // ArrayAdapter's internal list stays empty, and getView inflates its own layout, so only
        // the overridden methods below decide what is shown.
        super(context, textViewResourceId);
        this.mContext = context;
    }

    /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getCount()
    */
    @Override
    public int getCount() {
        // A missing array counts as zero items.
        return updownLists != null ? updownLists.length : 0;
    }

    /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getItem(int)
    */
    @Override
    public ItemMoldataInfo getItem(int position) {
        // This reads the array directly, bypassing ArrayAdapter's storage.
        return updownLists[position];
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

        ItemMoldataInfo productInfo = updownLists[position];
        if (productInfo != null) {

            // The nested MoldataInfo is fetched for every item, but it is read only in the
            // non-header branch.
            MoldataInfo info = productInfo.getMoldataInfo();
            final ViewHolder holder;
            // 初始化界面控件
            if (convertView != null) {
                // A recycled view of either type has the same layout and holder, so toggling
                // visibility below is enough to switch between header and row.
                holder = (ViewHolder) convertView.getTag();

            } else {
                convertView = View.inflate(mContext, R.layout.item_up_list, null);
                holder = new ViewHolder();
                holder.msgIcon = (ImageView) convertView.findViewById(R.id.msgicon);
                holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);
                holder.textProductMolecularf = (TextView) convertView.findViewById(R.id.textProductMolecularf);
                holder.textProductCAS = (TextView) convertView.findViewById(R.id.textProductCAS);
                holder.title = (TextView) convertView.findViewById(R.id.up);

                holder.rltitle = (RelativeLayout) convertView.findViewById(R.id.rltitle);
                holder.llupdown = (LinearLayout) convertView.findViewById(R.id.llupdown);

                convertView.setTag(holder);
            }
            // 类型 1 为分组标题
            if (productInfo.type == 1) {
                // Header items show only their text in the title block and hide the molecule
                // details.
                holder.rltitle.setVisibility(View.VISIBLE);
                holder.llupdown.setVisibility(View.GONE);
                holder.title.setText(productInfo.getText());
            } else {
                // The header block must be hidden again here, because a recycled view may have
                // been used as a header before.
                holder.rltitle.setVisibility(View.GONE);
                holder.llupdown.setVisibility(View.VISIBLE);
                String productTitle = StringUtils.retvalProductName(info.getName_cn(), info.getMol_name());
                holder.textTitle.setText(productTitle);

                holder.textProductMolecularf.setText(info.getFormula());

                holder.textProductCAS.setText(info.getCas_no());

                Picasso.with(mContext)
                        .load(info.getPic_url())
                        .error(R.drawable.image_placeholder)
                        .fit().centerInside()
                        .into(holder.msgIcon);
            }
        }
        return convertView;
    }

    public void setDetailUpDownList(ItemMoldataInfo[] updownLists) {
        this.updownLists = updownLists;
        notifyDataSetChanged();
    }


    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to fall between 0 and this count minus 1,
        // so item types must be 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // This reads getType(), while getView reads the type field directly; both must agree for
        // recycling and pinning to match what is drawn.
        return updownLists[position].getType();
    }


    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header items (view type 1) stay pinned at the top of the list.
        return viewType == 1;
    }

    protected void onSectionAdded(ItemMoldataInfo section, int sectionPosition) {

    }

    protected void prepareSections(int sectionsNumber) {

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


        /**
         * The header container, the detail container and the header text, all found once in
         * getView.
         */
        RelativeLayout rltitle;
        LinearLayout llupdown;
        TextView title;
    }
}
