/*
 * Fills supplier rows from SupplierModel beans: store name, price, specification, an optional
 * preparation time and purity, country, and icons for spot stock, certification grade and supplier
 * type. Tapping a row opens ProductDetailActivity. setDataAndRefresh installs the list and
 * loadMoreDataAndRefresh appends a further page to that same list, so the first must run before
 * the second. Each bind attaches a ProductClickListener holding that row's bean and the adapter's
 * mol_id, which become the "goodsId" and "molId" intent extras. The optional text views and icons
 * are set, hidden or cleared on every bind, so recycled rows do not keep another supplier's state.
 */
package com.lorderel.mbapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.ProductDetailActivity;
import com.lorderel.mbapp.bean.SupplierModel;
import com.lorderel.mbapp.common.utils.StringUtils;

import java.util.List;

public class SupplierListAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private List<SupplierModel> mSupplierLists;
	public Context context;
	/**
	 * Fixed at construction and sent as "molId" with every row tap.
	 */
	String mol_id;
	public SupplierListAdapter(Context context,String mol_id)
	{
		super();
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.mol_id =mol_id;
	}
	
	@Override
	public int getCount()
	{
		return mSupplierLists != null ? mSupplierLists.size() : 0;
	}
	
	@Override
	public Object getItem(int position)
	{
		// Returns null for every position; getView and the click listener read beans from
		// mSupplierLists directly.
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * Returns the live list, not a copy; changes made through it appear after the next
	 * notifyDataSetChanged.
	 */
	public List<SupplierModel> getList()
	{
		return mSupplierLists;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// Only new rows run the view lookups; recycled rows take the holder from the tag.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.supplier_list_item, null);
			viewHolder = new ViewHolder(this);
			viewHolder.tv_provider_name = (TextView) convertView.findViewById(R.id.tv_provider_name);
			viewHolder.tv_provider_price = (TextView) convertView.findViewById(R.id.tv_provider_price);
			viewHolder.tv_provider_price_spec = (TextView) convertView.findViewById(R.id.tv_provider_price_spec);
			viewHolder.tv_provider_preparetime = (TextView) convertView.findViewById(R.id.tv_provider_preparetime);
			viewHolder.tv_provider_purity = (TextView) convertView.findViewById(R.id.tv_provider_purity);
			viewHolder.tv_provider_country = (TextView) convertView.findViewById(R.id.tv_provider_country);
			viewHolder.iv_provider_certification = (ImageView) convertView.findViewById(R.id.iv_provider_certification);
			viewHolder.iv_provider_type = (ImageView) convertView.findViewById(R.id.iv_provider_type);
			viewHolder.iv_provider_nowgoods = (ImageView) convertView.findViewById(R.id.iv_provider_nowgoods);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final SupplierModel bean = mSupplierLists.get(position);
		// A new listener replaces the previous bean's listener on each bind, so a recycled row
		// always opens the supplier it currently shows.
		convertView.setOnClickListener(new ProductClickListener(this, bean));
		viewHolder.tv_provider_name.setText(bean.getStore_name());
		// The preparation time is hidden when StringUtils.isNull flags it or it equals "0".
		// Otherwise it shows as the prefix resource, then the value, then the suffix resource, so
		// "3" sits between the two resource texts. Both branches set visibility because rows are
		// recycled.
		if (StringUtils.isNull(bean.getDelivery_time()) || bean.getDelivery_time().equals("0"))
		{
			viewHolder.tv_provider_preparetime.setVisibility(View.GONE);
		}
		else
		{
			viewHolder.tv_provider_preparetime.setVisibility(View.VISIBLE);
			viewHolder.tv_provider_preparetime.setText(context.getResources().getText(R.string.supplier_prepare_time_prefix)
					+ bean.getDelivery_time() + context.getResources().getText(R.string.supplier_prepare_time_suffix));
		}
		viewHolder.tv_provider_price.setText(bean.getPrice());
		viewHolder.tv_provider_price_spec.setText(bean.getPrice_spec());
		// Purity follows the same hide rule as the preparation time, and when shown it gets only a
		// prefix resource in front of the value.
		if (StringUtils.isNull(bean.getPurity()) || bean.getPurity().equals("0"))
		{
			viewHolder.tv_provider_purity.setVisibility(View.GONE);
		}
		else
		{
			viewHolder.tv_provider_purity.setVisibility(View.VISIBLE);
			viewHolder.tv_provider_purity.setText(context.getResources().getText(R.string.supplier_purity_prefix) + bean.getPurity());
		}
		viewHolder.tv_provider_country.setText(bean.getCname());
		
		// The spot icon shows only when the trimmed is_spot value equals the supplier_code_1
		// string resource; the trim lets padded values still match.
		if (bean.getIs_spot().trim().equals(context.getResources().getString(R.string.supplier_code_1)))
		{
			viewHolder.iv_provider_nowgoods.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.iv_provider_nowgoods.setVisibility(View.GONE);
		}
		
		
		
		// 判断认证方式
		viewHolder.iv_provider_certification.setImageDrawable(null);
		// The badge was cleared just above, so a null grade, or one matching none of
		// supplier_code_0 to supplier_code_6, shows no badge instead of a recycled row's badge.
		// Codes 0, 1 and 2 give the basic badge, 3 or 4 the verified badge, and 5 or 6 the gold
		// badge.
		if (!StringUtils.isNull(bean.getGrade()))
		{
			if (bean.getGrade().equals(context.getResources().getString(R.string.supplier_code_0)))
			{
				viewHolder.iv_provider_certification.setImageResource(R.drawable.supplier_cert_basic);
			}
			else if (bean.getGrade().equals(context.getResources().getString(R.string.supplier_code_1)))
			{
				viewHolder.iv_provider_certification.setImageResource(R.drawable.supplier_cert_basic);
			}
			else if (bean.getGrade().equals(context.getResources().getString(R.string.supplier_code_2)))
			{
				viewHolder.iv_provider_certification.setImageResource(R.drawable.supplier_cert_basic);
			}
			else if (bean.getGrade().equals(context.getResources().getString(R.string.supplier_code_3))
					|| bean.getGrade().equals(context.getResources().getString(R.string.supplier_code_4)))
			{
				viewHolder.iv_provider_certification.setImageResource(R.drawable.supplier_cert_verified);
			}
			else if (bean.getGrade().equals(context.getResources().getString(R.string.supplier_code_5))
					|| bean.getGrade().equals(context.getResources().getString(R.string.supplier_code_6)))
			{
				viewHolder.iv_provider_certification.setImageResource(R.drawable.supplier_cert_gold);
			}
		}
		
		// 判断供货商类型
		viewHolder.iv_provider_type.setImageDrawable(null);
		// The type icon was cleared just above, so only supply types equal to supplier_code_1 to
		// supplier_code_4 get an icon (producer, trader, agent and lab, in that order); any other
		// value leaves it blank.
		if (!StringUtils.isNull(bean.getSupply_type()))
		{
			if (bean.getSupply_type().equals(context.getResources().getString(R.string.supplier_code_1)))
			{
				viewHolder.iv_provider_type.setImageResource(R.drawable.supplier_list_type_producer);
			}
			else if (bean.getSupply_type().equals(context.getResources().getString(R.string.supplier_code_2)))
			{
				viewHolder.iv_provider_type.setImageResource(R.drawable.supplier_list_type_trader);
			}
			else if (bean.getSupply_type().equals(context.getResources().getString(R.string.supplier_code_3)))
			{
				viewHolder.iv_provider_type.setImageResource(R.drawable.supplier_list_type_agent);
			}
			else if (bean.getSupply_type().equals(context.getResources().getString(R.string.supplier_code_4)))
			{
				viewHolder.iv_provider_type.setImageResource(R.drawable.supplier_list_type_lab);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Appends in place to the list object last given to setDataAndRefresh, so the caller's list
	 * grows as well; setDataAndRefresh must have supplied a list first.
	 */
	public void loadMoreDataAndRefresh(List<SupplierModel> list)
	{
		mSupplierLists.addAll(list);
		notifyDataSetChanged();
	}
	
	public void setDataAndRefresh(List<SupplierModel> supplierLists)
	{
		// The list is stored by reference, and later loadMoreDataAndRefresh calls add to this same
		// object.
		this.mSupplierLists = supplierLists;
		notifyDataSetChanged();
	}

	static class ViewHolder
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

		ViewHolder(SupplierListAdapter adapter)
		{
			this.adapter = adapter;
		}
	}

	/**
	 * Captures the bean at bind time, so the tap opens the supplier shown when the listener was
	 * attached.
	 */
	static class ProductClickListener implements View.OnClickListener
	{
		final SupplierListAdapter adapter;
		final SupplierModel bean;

		ProductClickListener(SupplierListAdapter adapter, SupplierModel supplierModel)
		{
			this.adapter = adapter;
			this.bean = supplierModel;
		}

		public void onClick(View v)
		{
			// Starts the detail screen from the adapter's context, passing the bean's goods id and
			// the adapter-wide mol_id.
			Intent intent = new Intent(this.adapter.context, ProductDetailActivity.class);
			intent.putExtra("goodsId", bean.getGoods_id());
			intent.putExtra("molId", this.adapter.mol_id);

			this.adapter.context.startActivity(intent);
		}
	}
}
