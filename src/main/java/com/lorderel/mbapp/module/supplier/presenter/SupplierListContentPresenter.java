/*
 * Contract a supplier list screen uses to load filtered supplier pages, to record the chosen
 * suppliers and their count, and to move on with that selection.
 */
package com.lorderel.mbapp.module.supplier.presenter;

import com.lorderel.mbapp.module.supplier.view.SupplierListContenView;

import java.util.ArrayList;

// *****************************************************************
// 功能描述   ： 供应商列表Presenter Interface
// *****************************************************************
public interface SupplierListContentPresenter
{
	public void GoNext();

	public void getSupplierListData(String search_keyword, int loadType, int searchType, String region, String type, String sales, String scale, String recent);

	public void setSelectedSuppliers(ArrayList<String> sups);

	public void setChoiceCount(int number);

	public SupplierListContenView getView();

}
