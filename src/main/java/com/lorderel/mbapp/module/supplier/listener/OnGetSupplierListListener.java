/*
 * Callback contract for a supplier list request. onStart comes first, then either onSuccess with
 * the parsed list or onError with an exception or a server message. Each call carries the
 * request's loadType.
 */
package com.lorderel.mbapp.module.supplier.listener;

import com.lorderel.mbapp.entity.supplier.SupplierListInfo;

// *****************************************************************
// 功能描述   ： 获取供应商列表数据回调接口类
// *****************************************************************
public interface OnGetSupplierListListener
{
	// ******************************************************
	// 控制事件
	// ******************************************************

	public void onStart(int loadType);

	public void onSuccess(int loadType, SupplierListInfo supplierListEntity);

	public void onError(int loadType, Exception exception, String message);

}
