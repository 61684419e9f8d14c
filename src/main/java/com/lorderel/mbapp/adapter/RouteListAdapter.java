/*
 * Binds a list of DetailRoute beans to rows that each show a step number, a yield line, a
 * four-column grid of complexes and a reference text that can be opened and closed. Data comes in
 * through setDetailRouteList, which replaces the list and asks the list view to redraw. getView
 * reuses recycled rows through a ViewHolder stored as the row's tag. The constructor loads the
 * yield strings and the two arrow drawables once. Each bind gives the reference button a
 * ReferenceToggleListener, which shows or hides the reference views and swaps the button's arrow
 * between those shared drawables.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.DetailRoute;
import com.lorderel.mbapp.common.view.NoScrollGridView;
import com.lorderel.mbapp.module.dictionary.view.adapter.ComplexGridViewAdapter;

import java.util.List;

public class RouteListAdapter extends BaseAdapter {
	private int mLayoutId;
	private Activity mContext;
	private List<DetailRoute> routeLists;
	/**
	 * yieldStr is a format string that receives the route's yield value; yieldStrNull is shown as
	 * it is when a route has no yield.
	 */
	private String yieldStr;
	private String yieldStrNull;
	/**
	 * These arrows are shared by all rows and are package-private so the nested
	 * ReferenceToggleListener can read them through its adapter reference.
	 */
	Drawable drawableDown;
	Drawable drawableUp;
	
	public RouteListAdapter(Activity context) {
		mContext = context;
		mLayoutId = R.layout.item_route_list;
		yieldStr = mContext.getString(R.string.route_yield_value);
		yieldStrNull = mContext.getString(R.string.route_yield);
		drawableDown = mContext.getResources().getDrawable(R.drawable.route_arrow_down);
		// The bounds must be set here because setCompoundDrawables draws a drawable at its own
		// bounds; without this the arrow would have zero size.
		drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight()); 
		drawableUp = mContext.getResources().getDrawable(R.drawable.route_arrow_up);
		drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight()); 
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setDetailRouteList is
		// called.
		return routeLists != null ? routeLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return routeLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final DetailRoute bean = routeLists.get(position);
		if (bean != null) {
			ViewHolder holder = null;
			// Recycled rows already carry their holder as the tag, so the findViewById lookups and
			// setNumColumns run only for freshly inflated rows.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);
				holder = new ViewHolder();
				holder.titleIndex = (TextView) convertView.findViewById(R.id.text_route_title);
				holder.textCondition = (TextView) convertView.findViewById(R.id.route_condition);
				holder.textUnit = (TextView) convertView.findViewById(R.id.route_unit);
				holder.mComplexGridView = (NoScrollGridView) convertView.findViewById(R.id.route_grid_view);
				holder.mComplexGridView.setNumColumns(4);
				holder.relContent = (RelativeLayout) convertView.findViewById(R.id.rel_content);
				holder.titleReference = (TextView) convertView.findViewById(R.id.text_refer);
				holder.refBtn = (Button) convertView.findViewById(R.id.btn_reference);
				holder.textReference = (TextView) convertView.findViewById(R.id.text_reference);
				convertView.setTag(holder);
			}
			// Positions start at 0, so position 0 gives 0 + 1 = 1, and the string concatenation
			// turns it into the text "1".
			holder.titleIndex.setText(position + 1 + "");
			String yieldCount = bean.getYield_cas();
			
			// The formatted text is displayed only when the yield passes the check below.
			String yieldTest = String.format(yieldStr, yieldCount);
			// Both a null yield and the literal text "null" count as missing; in that case the
			// unit label is removed from the layout.
			if(yieldCount != null && !"null".equals(yieldCount)){
				holder.textCondition.setText(yieldTest);
				holder.textUnit.setVisibility(View.VISIBLE);
			}else{
				holder.textCondition.setText(yieldStrNull);
				holder.textUnit.setVisibility(View.GONE);
			}
			
			// A fresh grid adapter is built on each bind, so a recycled row's grid shows only this
			// route's complexes.
			ComplexGridViewAdapter adapter = new ComplexGridViewAdapter(mContext, bean.getUp_complex());
			
			holder.mComplexGridView.setAdapter(adapter);
			String docMsg = bean.getDoc();
			// The reference block appears only when the doc text has at least one character.
			if(docMsg != null && docMsg.length() >= 1){
				holder.relContent.setVisibility(View.VISIBLE);
				holder.textReference.setText(docMsg);
			}else{
				holder.relContent.setVisibility(View.GONE);
			}
			// getView does not set the visibility of textReference or titleReference, so a
			// recycled row keeps the open or closed state its last click left.
			holder.refBtn.setOnClickListener(new ReferenceToggleListener(this, holder));
			
		}
		return convertView;
	}

	/**
	 * The list is stored by reference; changes the caller makes to it show after the next
	 * notifyDataSetChanged.
	 */
	public void setDetailRouteList(List<DetailRoute> routeLists) {
		this.routeLists = routeLists;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView titleIndex;

		TextView textCondition;

		TextView textUnit;

		NoScrollGridView mComplexGridView;

		RelativeLayout relContent;

		TextView titleReference;

		Button refBtn;

		TextView textReference;
	}

	static class ReferenceToggleListener implements View.OnClickListener {
		final RouteListAdapter adapter;
		final ViewHolder holder;

		ReferenceToggleListener(RouteListAdapter adapter,
				ViewHolder holder) {
			this.adapter = adapter;
			this.holder = holder;
		}

		/**
		 * The visibility of textReference alone decides the toggle. GONE shows both reference
		 * views with the up arrow; VISIBLE or INVISIBLE hides both with the down arrow.
		 */
		public void onClick(View v) {
			int state = holder.textReference.getVisibility();
			if (state == View.GONE) {
				holder.textReference.setVisibility(View.VISIBLE);
				holder.titleReference.setVisibility(View.VISIBLE);

				holder.refBtn.setCompoundDrawables(adapter.drawableUp, null, null,
						null);
			} else {
				holder.textReference.setVisibility(View.GONE);
				holder.titleReference.setVisibility(View.GONE);
				holder.refBtn.setCompoundDrawables(adapter.drawableDown, null, null,
						null);
			}
		}
	}
}
