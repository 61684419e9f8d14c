/*
 * Contract for loading one supplier's card data for a card view, keyed by store id.
 */
package com.lorderel.mbapp.module.supplier.presenter;

// *****************************************************************
// 功能描述   ： 供应商名片请求数据Presenter
// *****************************************************************
public interface SupplierCardPresenter
{
	public void getCardData(String store_id);
}
