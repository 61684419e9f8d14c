/*
 * Turns a list of ProductPrice entries into rows with up to two price tiers. Each tier has a
 * quantity-range text, a currency label and a formatted price. The caller supplies the list
 * through setPriceList, which refreshes the list; until then getCount reports zero rows. Each row
 * view is inflated once and its text views are cached in a ViewHolder kept as the view's tag. The
 * second tier is shown or hidden on every bind, so a reused row never keeps an earlier row's
 * second tier.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.ProductPrice;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @name com.lorderel.mbapp.adapter.ProductPriceListAdapter
 * @description: Product price list adapter
 */
public class ProductPriceListAdapter extends BaseAdapter {
    
    private Activity mContext;
    private int mLayoutId;
    private List<ProductPrice> priceLists;
    /**
     * Groups thousands and keeps at most two decimals, dropping trailing zeros: 1234.5 gives
     * "1,234.5" and 1000 gives "1,000", using the default locale's symbols.
     */
    private DecimalFormat df = new DecimalFormat("#,###.##");
    /**
     * Format strings are read once in the constructor. The min form takes a start number and a
     * unit, and the max form takes a start, an end and a unit.
     */
    private String specminStr;
    private String specmaxStr;

    public ProductPriceListAdapter(Activity context) {
        mContext = context;
        mLayoutId = R.layout.product_price_unit_item;
        specminStr = mContext.getString(R.string.spec_min_str);
        specmaxStr = mContext.getString(R.string.spec_max_str);
    }

    @Override
    public int getCount() {
        // A list that has not been set counts as empty, so the view can be attached before
        // setPriceList is called.
        return priceLists != null ? priceLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return priceLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductPrice price = priceLists.get(position);
        if (price != null) {
            ViewHolder holder;
            // A reused row already holds its ViewHolder in its tag, so no view lookups are
            // repeated.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // Inflated without a parent; the list view attaches the returned row itself.
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.textPrice1 = (TextView) convertView.findViewById(R.id.textPrice1);
                holder.textPriceUnit1 = (TextView) convertView.findViewById(R.id.textPriceUnit1);
                holder.textPriceValue1 = (TextView) convertView.findViewById(R.id.textPriceValue1);
                holder.textPrice2 = (TextView) convertView.findViewById(R.id.textPrice2);
                holder.textPriceUnit2 = (TextView) convertView.findViewById(R.id.textPriceUnit2);
                holder.textPriceValue2 = (TextView) convertView.findViewById(R.id.textPriceValue2);
                convertView.setTag(holder);
            }
            String endPackNum1 = price.getEnd_pack_num1();
            String textPrice1 = "";
            try {
                // The end number picks the text form. With an end of "10", the max form shows
                // start, 10 and the unit. With "0" or a negative end, the min form shows only the
                // start and the unit, an open-ended range.
                if (Integer.parseInt(endPackNum1) > 0) {
                    textPrice1 = String.format(specmaxStr, price.getStart_pack_num1(), price.getEnd_pack_num1(),
                            price.getPack_unit1());
                } else {
                    textPrice1 = String.format(specminStr, price.getStart_pack_num1(), price.getPack_unit1());
                }
            } catch (Exception e) {
                // a non-numeric end pack number leaves the spec text empty
            }
            holder.textPrice1.setText(textPrice1);
            holder.textPriceUnit1.setText(R.string.unit_rmb_str);
            // The RMB price string goes through df, so "2500.50" is shown as "2,500.5".
            holder.textPriceValue1.setText(df.format(Double.parseDouble(price.getPrice_rmb1())));
            String packUnit2 = price.getPack_unit2();
            // Null, blank and the literal text "null" all count as no second tier.
            if (packUnit2 != null && !"".equals(packUnit2.trim()) && !"null".equals(packUnit2.trim())) {
                String textPrice2 = "";
                String endPackNum2 = price.getEnd_pack_num2();
                try {
                    if (Integer.parseInt(endPackNum2) > 0) {
                        textPrice2 = String.format(specmaxStr, price.getStart_pack_num2(), price.getEnd_pack_num2(),
                                price.getPack_unit2());
                    } else {
                        textPrice2 = String.format(specminStr, price.getStart_pack_num2(), price.getPack_unit2());
                    }
                } catch (Exception e) {
                    // a non-numeric end pack number leaves the spec text empty
                }
                holder.textPrice2.setText(textPrice2);
                holder.textPriceUnit2.setText(R.string.unit_rmb_str);
                holder.textPriceValue2.setText(df.format(Double.parseDouble(price.getPrice_rmb2())));
                // Visibility is set in both branches because a recycled row may come from a row
                // that hid or showed this tier.
                holder.textPrice2.setVisibility(View.VISIBLE);
                holder.textPriceUnit2.setVisibility(View.VISIBLE);
                holder.textPriceValue2.setVisibility(View.VISIBLE);
            } else {
                holder.textPrice2.setVisibility(View.GONE);
                holder.textPriceUnit2.setVisibility(View.GONE);
                holder.textPriceValue2.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Caches the six text views of one row: the range, the unit and the value for each of the two
     * tiers.
     */
    static class ViewHolder {
        TextView textPrice1;
        TextView textPriceUnit1;
        TextView textPriceValue1;

        TextView textPrice2;
        TextView textPriceUnit2;
        TextView textPriceValue2;
    }

    /**
     * @param priceLists the priceLists to set
     */
    public void setPriceList(List<ProductPrice> priceLists) {
        // Keeps the caller's list reference and asks the attached list to redraw.
        this.priceLists = priceLists;
        notifyDataSetChanged();
    }

}
