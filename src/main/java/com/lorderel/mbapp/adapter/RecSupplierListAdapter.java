/*
 * Turns recommended suppliers into rows with store name, price and an optional unit, optional lead
 * time and purity with their titles, country, a grade badge, a supply-type badge and a spot-price
 * marker. The caller sets the data through setRecSupplierList, which triggers a redraw. Each
 * optional field has its visibility set in both directions on every bind, because row views are
 * recycled through a cached ViewHolder. parseLeadTime turns non-numeric lead times into 0, so they
 * fail the positive-number test that decides whether lead time appears.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.RecSupplierModel;

import java.util.List;

/**
 * @name com.lorderel.mbapp.adapter.RecSupplierListAdapter
 * @description: Recommend supplier list adapter
 */
public class RecSupplierListAdapter extends BaseAdapter {
    
    private Activity mContext;
    private int mLayoutId;
    private List<RecSupplierModel> recSupplierLists;
    private String deliveryStr;
    public RecSupplierListAdapter(Activity context) {
        mContext = context;
        mLayoutId = R.layout.rec_item;
        // The delivery format is filled with the supplier's raw delivery time for each row.
        deliveryStr = mContext.getString(R.string.delivery_str);        
    }

    @Override
    public int getCount() {
        // Zero rows until a list has been set.
        return recSupplierLists != null ? recSupplierLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return recSupplierLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RecSupplierModel recSupplier = recSupplierLists.get(position);
        if (recSupplier != null) {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);

                holder.textProductPrice = (TextView) convertView.findViewById(R.id.textProductPrice);
                holder.textPriceUnit = (TextView) convertView.findViewById(R.id.textPriceUnit);
                holder.textProductLeadtime = (TextView) convertView.findViewById(R.id.textProductLeadtime);
                holder.textProductPurity = (TextView) convertView.findViewById(R.id.textProductPurity);
                holder.textProductCountry = (TextView) convertView.findViewById(R.id.textProductCountry);
                holder.supplierLevel = (ImageView) convertView.findViewById(R.id.supplierLevel);
                holder.supplierType = (ImageView) convertView.findViewById(R.id.supplierType);
                holder.priceType = (ImageView) convertView.findViewById(R.id.priceType);
                holder.titleLeadTime = (TextView) convertView.findViewById(R.id.titleLeadTime);
                holder.titlePorductPurity = (TextView) convertView.findViewById(R.id.titlePorductPurity);
                convertView.setTag(holder);
            }
            holder.textTitle.setText(recSupplier.getStore_name());
            // The price is shown exactly as received, with no number formatting.
            holder.textProductPrice.setText(recSupplier.getPrice());
            String priceUnit = recSupplier.getPrice_spec();
            // Null, blank and the literal text "null" hide the unit view instead of showing an
            // empty gap.
            if (priceUnit != null && !"".equals(priceUnit.trim()) && !"null".equals(priceUnit.trim())) {
                holder.textPriceUnit.setVisibility(View.VISIBLE);
                holder.textPriceUnit.setText(priceUnit);
            } else {
                holder.textPriceUnit.setVisibility(View.GONE);
            }
            
            String leadTime = recSupplier.getDelivery_time();
            // The null and blank checks must come before parseInt, since short-circuiting keeps
            // those values away from it. The lead time and its title show only for a positive
            // whole number. Non-numeric text hides them as well.
            if (leadTime != null && !"".equals(leadTime.trim()) && !"null".equals(leadTime.trim()) && parseLeadTime(leadTime.trim())>0) {
                holder.textProductLeadtime.setVisibility(View.VISIBLE);
                holder.titleLeadTime.setVisibility(View.VISIBLE);
                // The untrimmed value is formatted, so " 7 " passes the trimmed check but keeps
                // its spaces in the shown text.
                holder.textProductLeadtime.setText(String.format(deliveryStr, recSupplier.getDelivery_time()));
            } else {
                holder.textProductLeadtime.setVisibility(View.GONE);
                holder.titleLeadTime.setVisibility(View.GONE);
            }
            
            String purity = recSupplier.getPurity();
            // Spaces are stripped, so "99 %" becomes "99%". A whitespace-only value passes this
            // test, but stripping leaves "", which the next check hides.
            if (purity != null && !"".equals(purity) && !"null".equals(purity)) {
                purity = purity.replace(" ", "");
            } else {
                purity= "";
            }
            // This second test on the cleaned value alone decides whether purity and its title are
            // shown.
            if (purity == null || "".equals(purity.trim()) || "null".equals(purity.trim())) {
                holder.textProductPurity.setVisibility(View.GONE);
                holder.titlePorductPurity.setVisibility(View.GONE);
            } else {
                holder.textProductPurity.setVisibility(View.VISIBLE);
                holder.titlePorductPurity.setVisibility(View.VISIBLE);
                holder.textProductPurity.setText(purity);
            }
            
            holder.textProductCountry.setText(recSupplier.getCname());
            String grade = recSupplier.getGrade();
            // Grades "5" and "6" use common_g03, and "3" and "4" use common_g02. Anything else,
            // including null, "1" or "7", falls to common_g01.
            if (grade != null && ("5".equals(grade) || "6".equals(grade))) {
                holder.supplierLevel.setBackgroundResource(R.drawable.common_g03);
            } else if (grade != null && ("3".equals(grade) || "4".equals(grade ))) {
                holder.supplierLevel.setBackgroundResource(R.drawable.common_g02);
            } else {
                holder.supplierLevel.setBackgroundResource(R.drawable.common_g01);
            }
            String supplyType = recSupplier.getSupply_type();
            // Supply types 1 to 4 each set their own badge. Any other value, including null,
            // shows none.
            holder.supplierType.setBackgroundResource(0);
            if ("1".equals(supplyType)) {
                holder.supplierType.setBackgroundResource(R.drawable.c_zz);
            } else if ("2".equals(supplyType)) {
                holder.supplierType.setBackgroundResource(R.drawable.c_gx);
            } else if ("3".equals(supplyType)) {
                holder.supplierType.setBackgroundResource(R.drawable.c_sc);
            } else if ("4".equals(supplyType)) {
                holder.supplierType.setBackgroundResource(R.drawable.c_dl);
            }
            // Only an is_spot value of exactly 1 shows the marker.
            if (recSupplier.getIs_spot() == 1) {
                holder.priceType.setVisibility(View.VISIBLE);
            } else {
                holder.priceType.setVisibility(View.GONE);
            }            
        }

        return convertView;
    }

    /**
     * Returns the parsed number, or 0 when the text is not an integer. "3 days" gives 0 and "-2"
     * gives -2; the caller's test hides both.
     */
    private static int parseLeadTime(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Caches the eleven views of one supplier row. This includes the two title labels that hide
     * along with their values.
     */
    static class ViewHolder {
        TextView textTitle;
        TextView textProductPrice;
        TextView textProductLeadtime;
        TextView textProductPurity;
        TextView textProductCountry;
        ImageView supplierLevel;
        ImageView supplierType;
        ImageView priceType;
        TextView  textPriceUnit;
        TextView titleLeadTime;
        TextView titlePorductPurity;
    }

    /**
     * @param recSupplierLists the recSupplierLists to set
     */
    public void setRecSupplierList(List<RecSupplierModel> recSupplierLists) {
        // Keeps the caller's list reference and asks the attached list to redraw.
        this.recSupplierLists = recSupplierLists;
        notifyDataSetChanged();
    }

}
