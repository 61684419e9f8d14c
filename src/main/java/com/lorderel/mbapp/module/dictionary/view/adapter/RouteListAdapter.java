/*
 * Shows a list of DetailRoute entries, one row per route. Each row holds its 1-based number, a
 * four-column grid of route items and a reference text that can be expanded. On every bind,
 * getRouteDataList flattens the route's upper list, one yield entry and its down list into
 * RouteDataInfo items, which feed a new ComplexGridViewAdapter. Data arrives through
 * setDetailRouteList, and rows are recycled through a ViewHolder kept in the view tag.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.view.NoScrollGridView;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.lorderel.mbapp.entity.RouteDataInfo;

import java.util.ArrayList;
import java.util.List;

public class RouteListAdapter extends BaseAdapter {
    private Activity mContext;
    private List<DetailRoute> routeLists;
    /**
     * The row layout that is inflated for each route.
     */
    private int mLayoutId;

    public RouteListAdapter(Activity context) {
        this.mContext = context;
        mLayoutId = R.layout.mol_route_list_item;
    }


    /**
     * 根据数据构建GridViewItem的对象，作为显示内容
     */
    private List<RouteDataInfo> getRouteDataList(List<MoldataInfo> up_list, List<MoldataInfo> down_list, String positionIndex) {
        // The result is ordered as upper items, then exactly one yield item, then down items. For
        // example, two upper molecules and one down molecule give [upper(isEnd false), upper(isEnd
        // true), yield, down(isEnd true)], which is four cells, one grid line of four columns.
        List<RouteDataInfo> datas = new ArrayList<RouteDataInfo>();
        // Both lists must be non-null because size() is called on each; an empty list simply adds
        // no items of that type.
        for (int i = 0; i < up_list.size(); i++) {
            MoldataInfo info = up_list.get(i);
            RouteDataInfo routeInfo = new RouteDataInfo();
            routeInfo.setType("upper");
            // Only the last item of each list is marked as the end, for example index 2 when the
            // list has three items.
            if (i == up_list.size() - 1) {
                routeInfo.setIsEnd(true);
            } else {
                routeInfo.setIsEnd(false);
            }

            routeInfo.setMol_id(info.getMol_id());
            routeInfo.setCas_no(info.getCas_no());
            routeInfo.setPic_url(info.getPic_url());
            routeInfo.setName_cn(info.getName_cn());
            routeInfo.setMol_name(info.getMol_name());
            routeInfo.setMol_weight(info.getMol_weight());
            routeInfo.setFormula(info.getFormula());
            routeInfo.setEn_synonyms(info.getEn_synonyms());
            routeInfo.setZh_synonyms(info.getZh_synonyms());
            datas.add(routeInfo);
        }

        // The yield item is added even when both lists are empty. It carries only the formatted
        // rate text, with no molecule fields.
        RouteDataInfo routeInfo = new RouteDataInfo();
        routeInfo.setType("yield");
        routeInfo.setIsEnd(false);
        routeInfo.setYield(positionIndex);
        datas.add(routeInfo);

        for (int i = 0; i < down_list.size(); i++) {
            MoldataInfo info = down_list.get(i);
            RouteDataInfo routeInfo2 = new RouteDataInfo();
            routeInfo2.setType("down");
            if (i == down_list.size() - 1) {
                routeInfo2.setIsEnd(true);
            } else {
                routeInfo2.setIsEnd(false);
            }
            routeInfo2.setMol_id(info.getMol_id());
            routeInfo2.setCas_no(info.getCas_no());
            routeInfo2.setPic_url(info.getPic_url());
            routeInfo2.setName_cn(info.getName_cn());
            routeInfo2.setMol_name(info.getMol_name());
            routeInfo2.setMol_weight(info.getMol_weight());
            routeInfo2.setFormula(info.getFormula());
            routeInfo2.setEn_synonyms(info.getEn_synonyms());
            routeInfo2.setZh_synonyms(info.getZh_synonyms());
            datas.add(routeInfo2);
        }


        return datas;
    }


    @Override
    public int getCount() {
        // Reports 0 until setDetailRouteList has supplied a list.
        return routeLists != null ? routeLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return routeLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        DetailRoute route = routeLists.get(position);
        if (route != null) {
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.titleIndex = (TextView) convertView.findViewById(R.id.text_index);

                holder.mComplexGridView = (NoScrollGridView) convertView.findViewById(R.id.complex_grid_view);
                // The column count is set once, when the row is inflated, and recycled rows keep
                // it.
                holder.mComplexGridView.setNumColumns(4);
                holder.relContent = (RelativeLayout) convertView.findViewById(R.id.rl_content);
                holder.titleReference = (TextView) convertView.findViewById(R.id.text_reference_title);
                holder.refBtn = (ImageView) convertView.findViewById(R.id.btn_ref);
                holder.textReference = (TextView) convertView.findViewById(R.id.text_reference);
                holder.textReferenceAll = (TextView) convertView.findViewById(R.id.text_reference_all);
                holder.llReference = (RelativeLayout) convertView.findViewById(R.id.rl_reference);
                convertView.setTag(holder);
            }
            // Row numbers start at 1, so position 0 is shown as "1".
            holder.titleIndex.setText((position + 1) + "");

            String rate = route.getYield_cas();
            // A missing rate, or the literal string "null", becomes empty text. Any other value
            // gets a percent sign, so "85" becomes "85%".
            if (rate == null || "null".equals(rate)) {
                rate = "";
            } else {
                rate = rate + "%";
            }


            // A new grid adapter is built on every bind because each route has its own lists. This
            // replaces whatever grid the recycled row showed before.
            ComplexGridViewAdapter complexGridViewAdapter = new ComplexGridViewAdapter(mContext, getRouteDataList(route.getUpperlist(), route.getDownlist(), rate));
            holder.mComplexGridView.setAdapter(complexGridViewAdapter);

            final String doc = route.getDoc();
            // Both null and empty doc hide the whole reference block, and the block is shown again
            // when a recycled row gets a route that has a doc.
            if (doc == null || doc.length() < 1) {
                holder.relContent.setVisibility(View.GONE);
            } else {
                holder.relContent.setVisibility(View.VISIBLE);
                holder.textReference.setText(doc);
                // The same doc goes into both text views, and toggling only switches which of the
                // two is visible.
                holder.textReferenceAll.setText(doc);
            }

            // If the short text is hidden, it is shown, the full text is hidden and the button
            // gets the closed drawable. Otherwise the full text is shown with the open drawable.
            // Each listener captures the holder of this row only.
            holder.llReference.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.textReference.getVisibility() == View.GONE) {
                        holder.textReference.setVisibility(View.VISIBLE);
                        holder.textReferenceAll.setVisibility(View.GONE);
                        holder.refBtn.setBackgroundResource(R.drawable.closed);
                    } else {
                        holder.textReference.setVisibility(View.GONE);
                        holder.textReferenceAll.setVisibility(View.VISIBLE);
                        holder.refBtn.setBackgroundResource(R.drawable.open);
                    }

                }
            });
            // This is the same toggle, so tapping the short text also flips the view.
            holder.textReference.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.textReference.getVisibility() == View.GONE) {
                        holder.textReference.setVisibility(View.VISIBLE);
                        holder.textReferenceAll.setVisibility(View.GONE);
                        holder.refBtn.setBackgroundResource(R.drawable.closed);
                    } else {
                        holder.textReference.setVisibility(View.GONE);
                        holder.textReferenceAll.setVisibility(View.VISIBLE);
                        holder.refBtn.setBackgroundResource(R.drawable.open);
                    }

                }
            });

            // This is the same toggle again, so tapping the full text also collapses it.
            holder.textReferenceAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.textReference.getVisibility() == View.GONE) {
                        holder.textReference.setVisibility(View.VISIBLE);
                        holder.textReferenceAll.setVisibility(View.GONE);
                        holder.refBtn.setBackgroundResource(R.drawable.closed);
                    } else {
                        holder.textReference.setVisibility(View.GONE);
                        holder.textReferenceAll.setVisibility(View.VISIBLE);
                        holder.refBtn.setBackgroundResource(R.drawable.open);
                    }

                }
            });


        }


        return convertView;
    }


    public void setDetailRouteList(List<DetailRoute> list) {
        // The caller's list is kept as is, and notifyDataSetChanged redraws every row.
        routeLists = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the child views of one route row so that findViewById runs only when the row is first
     * inflated.
     */
    static class ViewHolder {
        TextView titleIndex;
        NoScrollGridView mComplexGridView;
        RelativeLayout relContent;
        TextView textUnit;
        TextView titleReference;
        TextView textCondition;
        TextView textReference;
        TextView textReferenceAll;
        ImageView refBtn;
        RelativeLayout llReference;

    }
}
