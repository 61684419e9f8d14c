/*
 * Shows one supplier's card. init reads the store_id extra, creates the presenter with this
 * activity, and loads at once. The presenter later calls setViewData, which fills each text field
 * and hides the parent row of any field whose value is empty. Loading, network and error feedback
 * come through the base view methods the presenter calls.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.entity.supplier.SupplierInfo;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.supplier.presenter.SupplierCardPresenter;
import com.lorderel.mbapp.module.supplier.presenter.impl.SupplierCardPresenterImpl;
import com.lorderel.mbapp.module.supplier.view.SupplierCardView;

// *****************************************************************
// 功能描述   ： 供应商名片
// *****************************************************************
public class SupplierCardActivity extends BaseActivity implements SupplierCardView
{

	private SupplierCardPresenter mPresenter;

	private String store_id;

	@Override
	public void init(Bundle savedInstanceState)
	{
		super.init(savedInstanceState);
		// Read before the presenter is built so that loadData has the id. A missing extra gives
		// null, which is passed on to the request unchanged.
		store_id = getIntent().getStringExtra("store_id");
		// The presenter casts this activity to Context for its network check and reads the sn from
		// it at construction.
		mPresenter = new SupplierCardPresenterImpl(this);
		loadData();
	}

	@Override
	public void loadData()
	{
		mPresenter.getCardData(store_id);
	}

	@Override
	public int setContentId()
	{
		return R.layout.activity_supplier_card_layout;
	}

	/**
	 * 本地封装方法，设置对应TextView的内容，内容为空时隐藏其父布局
	 *
	 * @param tvId
	 *            TextView的控件ID
	 * @param content
	 *            要显示的数据内容
	 */
	public void setTextAndVisible(int tvId, String content)
	{
		TextView tv = (TextView) getView(tvId);
		// A value that StringUtils.isNull judges empty hides the TextView's parent layout and
		// leaves the old text in place. A non-empty value only sets the text, so it never makes an
		// already hidden parent visible again.
		if(StringUtils.isNull(content))
		{
			// 内容为空时隐藏父布局
			ViewGroup view = (ViewGroup) tv.getParent();
			if(view != null)
			{
				view.setVisibility(View.GONE);
			}
		}else
		{
			tv.setText(content);
		}
	}

	@Override
	public void setViewData(SupplierInfo supplierInfo)
	{
		// A null result leaves every field as it was.
		if(supplierInfo != null)
		{
			setTextAndVisible(R.id.supplier_company_name_tv, supplierInfo.getStore_name());
			setTextAndVisible(R.id.supplier_card_type, supplierInfo.getSupply_type());
			setTextAndVisible(R.id.supplier_card_sales, supplierInfo.getAnnual_sales());
			setTextAndVisible(R.id.supplier_card_scale, supplierInfo.getEmployees());
			setTextAndVisible(R.id.supplier_card_industry, supplierInfo.getIndustry());
			setTextAndVisible(R.id.supplier_company_location_tv, supplierInfo.getRegion_name());
			setTextAndVisible(R.id.supplier_company_name_tv, supplierInfo.getStore_name());
		}

	}
}
