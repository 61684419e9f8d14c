/*
 * View contract for the supplier list screen. SupplierListContentPresenterImpl uses it to refresh
 * list data per load, to switch between data and no-data layouts, to update page and choice
 * counts, and to enable the next step.
 */
package com.lorderel.mbapp.module.supplier.view;

import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.common.BaseView;

import java.util.ArrayList;

// *****************************************************************
// 功能描述   ： 供应商列表View接口
// *****************************************************************
public interface SupplierListContenView extends BaseView
{

	/**
	 * isSuccess is false, with null data, for failed loads and for empty load-more results.
	 */
	public void refreshViewData(boolean isSuccess, int loadType, SupplierListInfo data);

	public void showNoDataView();

	public void showDataView();

	public void showEnableGoNext(boolean enable);

	public void setIgnore(ArrayList<String> selectedSups);

	public void setChoiceCount(int number);

	public void goNext(ArrayList<String> selectedSups);

	public void finish();

	public void setPage(int page, int count);

}
