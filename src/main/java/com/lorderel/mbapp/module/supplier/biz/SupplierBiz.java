/*
 * Declares two asynchronous supplier queries whose results reach the caller through listener
 * callbacks rather than return values: a filtered, paged supplier list and one supplier's card
 * looked up by store id.
 */
package com.lorderel.mbapp.module.supplier.biz;

import com.lorderel.mbapp.entity.supplier.SupplierInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.supplier.listener.OnGetSupplierListListener;

/**
 * 供应商业务逻辑接口
 */

public interface SupplierBiz {
    void getSupplierListData(String keyWord, String snApi, int filterValid, String molId, int page, int type, String order, String regionId, String supplyType, String specs, String hasPrice, OnGetSupplierListListener listener);

    void getSupplierCard(String snApi, String storeId, OnGetDataListListener<SupplierInfo> listener);
}
