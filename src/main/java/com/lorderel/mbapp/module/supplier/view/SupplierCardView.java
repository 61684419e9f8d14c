/*
 * View contract for a supplier card screen. Beyond the base view's loading and error calls, it
 * receives the loaded SupplierInfo to display.
 */
package com.lorderel.mbapp.module.supplier.view;

import com.lorderel.mbapp.entity.supplier.SupplierInfo;
import com.lorderel.mbapp.module.common.BaseView;

// *****************************************************************
// 功能描述   ： 供应商名片View接口
// *****************************************************************
public interface SupplierCardView extends BaseView
{

	public void setViewData(SupplierInfo supplierInfo);
}
