package com.lorderel.mbapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one supplier row, found once when the row is inflated and stored as its tag.
 */
class SupplierListAdapter$ViewHolder
{
	public TextView tv_provider_name;

	public TextView tv_provider_price;

	public TextView tv_provider_price_spec;

	public TextView tv_provider_preparetime;

	public TextView tv_provider_purity;

	public TextView tv_provider_country;

	public ImageView iv_provider_nowgoods;

	public ImageView iv_provider_certification;

	public ImageView iv_provider_type;
	final SupplierListAdapter adapter;

	/**
	 * Takes the adapter that creates the row; the field is final, so the reference never changes.
	 */
	SupplierListAdapter$ViewHolder(SupplierListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
