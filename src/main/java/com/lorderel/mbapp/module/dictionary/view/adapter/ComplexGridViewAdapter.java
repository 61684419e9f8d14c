/*
 * Turns a mixed list into RouteDataInfo cells and draws each one either as a yield cell or as a
 * molecule cell with an image, a name and a trailing "+". The constructor converts the input once
 * through toRouteData, so getView only handles RouteDataInfo. A molecule's "+" shows unless its
 * isEnd flag is set, and a tap opens MolDetailActivity with its mol id. Cells are recycled through
 * a ViewHolder kept in the cell's tag, so each branch of getView resets what the other branch may
 * have left behind.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.DetailRouteProperties;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.entity.RouteDataInfo;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of one synthesis route: the molecules of each side joined by "+", and between the
 * sides the yield with an arrow. Tapping a molecule opens its detail page.
 */
public class ComplexGridViewAdapter extends BaseAdapter {
    /**
     * An Activity is kept because the click listener starts MolDetailActivity from it.
     */
    private Activity mContext;
    /**
     * The converted list is never null; it is empty when null was passed in.
     */
    private List<RouteDataInfo> datas;

    /**
     * @param datas RouteDataInfo entries (type "upper", "yield" or "down"), or the old screens'
     *              DetailRouteProperties molecules, which are shown as one side joined by "+"
     */
    public ComplexGridViewAdapter(Activity context, List<?> datas) {
        this.mContext = context;
        this.datas = toRouteData(datas);
    }

    /**
     * Keeps RouteDataInfo items as they are and builds an "upper" RouteDataInfo for each
     * DetailRouteProperties; items of any other type are dropped, so positions can shift. Only the
     * last element of the input is marked as the end: for three molecules the first two show "+"
     * and the third does not. If the last input item is of another type, no converted molecule
     * gets isEnd.
     */
    private static List<RouteDataInfo> toRouteData(List<?> list) {
        List<RouteDataInfo> result = new ArrayList<RouteDataInfo>();
        if (list == null) {
            return result;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof RouteDataInfo) {
                result.add((RouteDataInfo) item);
            } else if (item instanceof DetailRouteProperties) {
                DetailRouteProperties properties = (DetailRouteProperties) item;
                RouteDataInfo info = new RouteDataInfo();
                info.setType("upper");
                info.setIsEnd(i == list.size() - 1);
                info.setMol_id(properties.getMol_id());
                info.setCas_no(properties.getCas_no());
                info.setName_cn(properties.getName_cn());
                info.setMol_name(properties.getMol_name());
                // The image URL comes from the bean's mol_img.
                info.setPic_url(properties.getMol_img());
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RouteDataInfo info = datas.get(position);
        ViewHolder holder;
        if (convertView != null) {
            // For a reused cell, the holder was stored in its tag when the cell was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.complex_grid_view_item, null);
            holder = new ViewHolder();
            holder.relImage = (RelativeLayout) convertView.findViewById(R.id.relImage);
            holder.imageviewItem = (ImageView) convertView.findViewById(R.id.imageviewItem);
            holder.imageviewAdd = (ImageView) convertView.findViewById(R.id.imageviewAdd);
            holder.textProductName = (TextView) convertView.findViewById(R.id.textProductName);
            holder.yieldRL = (RelativeLayout) convertView.findViewById(R.id.yieldRL);
            holder.yieldTextView = (TextView) convertView.findViewById(R.id.yieldTextView);
            convertView.setTag(holder);
        }

        // Yield cells hide the molecule block and drop its click listener, so a recycled cell that
        // once showed a molecule cannot still open one.
        if ("yield".equals(info.getType())) {
            holder.relImage.setVisibility(View.GONE);
            holder.yieldRL.setVisibility(View.VISIBLE);
            holder.yieldTextView.setText(info.getYield());
            holder.relImage.setOnClickListener(null);
        } else {
            holder.yieldRL.setVisibility(View.GONE);
            holder.relImage.setVisibility(View.VISIBLE);
            // "+" joins a molecule to the next one of the same side
            holder.imageviewAdd.setVisibility(info.isEnd() ? View.INVISIBLE : View.VISIBLE);
            holder.textProductName.setText(StringUtils.retvalProductName(info.getName_cn(), info.getMol_name()));
            String picUrl = info.getPic_url();
            // For an empty URL the pending Picasso load is cancelled and the image cleared.
            // Otherwise a recycled cell could show, or later receive, the picture of a molecule
            // drawn there before.
            if (picUrl != null && picUrl.length() > 0) {
                Picasso.with(mContext).load(picUrl).fit().centerInside().into(holder.imageviewItem);
            } else {
                Picasso.with(mContext).cancelRequest(holder.imageviewItem);
                holder.imageviewItem.setImageDrawable(null);
            }
            holder.relImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read at tap time from the item captured for this position. Without
                    // a mol id the tap does nothing.
                    String molId = info.getMol_id();
                    if (molId != null && molId.length() > 0) {
                        Intent intent = new Intent(mContext, MolDetailActivity.class);
                        intent.putExtra("molId", molId);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        RelativeLayout relImage;
        ImageView imageviewItem;
        ImageView imageviewAdd;
        TextView textProductName;
        RelativeLayout yieldRL;
        TextView yieldTextView;
    }
}
