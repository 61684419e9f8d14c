package com.lorderel.mbapp.adapter;

import android.content.Intent;
import android.view.View;

import com.lorderel.mbapp.activity.ProductDetailActivity;
import com.lorderel.mbapp.bean.SupplierModel;

/**
 * Opens ProductDetailActivity for one supplier row. It passes the row's goods id as "goodsId" and
 * the adapter's mol_id as "molId".
 */
class SupplierListAdapter$1 implements View.OnClickListener
{
	final SupplierListAdapter adapter;
	final SupplierModel bean;

	SupplierListAdapter$1(SupplierListAdapter adapter, SupplierModel supplierModel)
	{
		this.adapter = adapter;
		this.bean = supplierModel;
	}

	public void onClick(View v)
	{
		// Reads context and mol_id from the adapter at click time, not when the listener is
		// created.
		Intent intent = new Intent(this.adapter.context, ProductDetailActivity.class);
		intent.putExtra("goodsId", bean.getGoods_id());
		intent.putExtra("molId", this.adapter.mol_id);
		
		this.adapter.context.startActivity(intent);
	}
}
