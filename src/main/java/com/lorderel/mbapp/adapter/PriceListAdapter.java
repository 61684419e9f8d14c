/*
 * Shows a list of price entries in which each row has a numbered label button, the price, and an
 * optional spec text. setPriceList swaps in the data and redraws, and getView recycles rows
 * through a ViewHolder kept in each view's tag.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.PriceSpec;

import java.util.List;

public class PriceListAdapter extends BaseAdapter {

	private List<PriceSpec> priceLists;
	private Activity mContext;
	private int mLayoutId;
	/**
	 * Format pattern from resources, filled with the 1-based row number for the label button.
	 */
	private String priceStr;

	public PriceListAdapter(Activity context) {
		mContext = context;
		mLayoutId = R.layout.list_item_price;
		priceStr = mContext.getString(R.string.inquiry_price_size);

	}

	@Override
	public int getCount() {
		// No list yet means zero rows.
		return priceLists != null ? priceLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return priceLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final PriceSpec priceItem = priceLists.get(position);
		// A null entry returns convertView unbound.
		if (priceItem != null) {
			ViewHolder viewHolder;
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);

				viewHolder = new ViewHolder();
				viewHolder.btnPriceIndex = (Button) convertView.findViewById(R.id.btnPriceIndex);
				viewHolder.textPrice = (TextView) convertView.findViewById(R.id.textPrice);
				viewHolder.textPriceUnit = (TextView) convertView.findViewById(R.id.textPriceUnit);
				convertView.setTag(viewHolder);
			}

			// position + 1 turns the 0-based position into a 1-based label, so the first row shows
			// 1.
			viewHolder.btnPriceIndex.setText(String.format(priceStr, position + 1));
			viewHolder.textPrice.setText(priceItem.getPrice());
			String price_spec = priceItem.getPrice_spec();
			// A null, blank or literal "null" spec hides the unit view; setting visibility in both
			// branches matters because a recycled row may have been hidden for its previous item.
			if (price_spec == null || "".equals(price_spec.trim()) || "null".equals(price_spec.trim())) {
				viewHolder.textPriceUnit.setVisibility(View.GONE);
			} else {
				viewHolder.textPriceUnit.setVisibility(View.VISIBLE);
				viewHolder.textPriceUnit.setText(price_spec);
			}
		}

		return convertView;
	}

	/**
	 * Stores the list reference and triggers a redraw.
	 */
	public void setPriceList(List<PriceSpec> offerLists) {
		this.priceLists = offerLists;
		notifyDataSetChanged();
	}

	static class ViewHolder {

		Button btnPriceIndex;
		TextView textPrice;
		TextView textPriceUnit;
	}
}
