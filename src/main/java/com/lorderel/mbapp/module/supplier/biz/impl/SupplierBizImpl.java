/*
 * Posts form parameters to supplier endpoints through OkHttpClientManager and turns the JSON
 * envelope into listener callbacks. Each request calls onStart before it is sent and onError on a
 * transport failure. On a response, code "20000" parses retval with Gson into the entity. Any
 * other code passes the server msg to onError. A null response produces no callback after onStart.
 * List callbacks carry the caller's type so they can be told apart; card callbacks always carry 0.
 */
package com.lorderel.mbapp.module.supplier.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.supplier.SupplierInfo;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.supplier.biz.SupplierBiz;
import com.lorderel.mbapp.module.supplier.listener.OnGetSupplierListListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * 供应商业务逻辑类
 */

public class SupplierBizImpl implements SupplierBiz {
    /**
     * 除去浮点部分
     */
    String getParam(String value) {
        // Drops the fractional part: "3.7" becomes 3.7, then intValue 3, then "3", and "-2.5"
        // gives "-2". Null or blank input gives "". Strings without a dot come back unchanged.
        // Non-numeric text containing a dot throws NumberFormatException.
        String result = value;
        if (result == null || result.trim().equals("")) {
            result = "";
        } else if (result.contains(".")) {
            Double d = Double.valueOf(result);
            Integer in = d.intValue();
            result = String.valueOf(in);
        }
        return result;
    }

    /**
     * @param snApi     snApi
     * @param storeId   供应商id
     */
    @Override
    public void getSupplierCard(final String snApi, String storeId, final OnGetDataListListener<SupplierInfo> listener) {
        String sn_api = snApi;

        // A null snApi is replaced with "", so the SN_API value sent is never null.
        if (sn_api == null) {
            sn_api = "";
        }
        // Fixed tag passed to every card callback in place of a list type.
        final int where = 0;
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<String>());
        // storeId is sent as given, with no null check.
        mbArrayList.add("SN_API", sn_api).add("store_id", storeId);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Supplier_card(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                listener.onStart(where);
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onError(where, e, null);
            }

            @Override
            public void onResponse(BaseEntity response) {
                Gson gson = new Gson();
                final BaseEntity baseEntity;
                // A null response returns without calling onFinish or onError, so the listener
                // gets nothing after onStart.
                if (response != null) {
                    baseEntity = response;
                } else {
                    return;
                }
                String code;
                String msg;
                String retval;
                code = baseEntity.getCode();
                msg = baseEntity.getMsg();
                retval = baseEntity.getRetval();

                // "20000" is the success code; putting the literal first keeps a null code from
                // throwing.
                if ("20000".equals(code)) {
                    // Gson returns null for a null retval, so onFinish can receive null.
                    SupplierInfo supplierInfo = gson.fromJson(retval, SupplierInfo.class);

                    listener.onFinish(where, supplierInfo);
                } else {
                    // Server-side failures pass a null exception and the server message. Transport
                    // failures pass the exception and a null message, so the listener can tell the
                    // two apart.
                    listener.onError(where, null, msg);
                }
            }
        });

    }

    /**
     * 获取供应商列表数据
     *
     * @param keyWord   关键词
     * @param snApi     snApi
     * @param molId     分子id
     * @param page      页码
     * @param type      当前选中下拉列表的type
     * @param order     排序方式
     * @param regionId  区域筛选
     * @param supplyType    供应类型
     * @param specs     规格筛选
     * @param hasPrice  是否有价格筛选
     */
    @Override
    public void getSupplierListData(String keyWord, String snApi, final int filterValid, String molId, int page, final int type, String order,
                                    String regionId, String supplyType, String specs, String hasPrice, final OnGetSupplierListListener listener) {

        String GB_STR_snApi = snApi;
        if (GB_STR_snApi == null) {
            GB_STR_snApi = "";
        }
        final MbArrayList arrayList = new MbArrayList(new ArrayList<String>());
        String ignore = "";
        // A null keyWord is sent as "" under the "ignore" field.
        if (keyWord == null) {
            ignore = "";
        } else {
            ignore = keyWord;
        }
        // Only snApi and keyWord get null defaults. The other strings are sent as given, without
        // getParam. page and filterValid are converted with String.valueOf.
        arrayList.add("SN_API", GB_STR_snApi)
                .add("mol_id", molId)
                .add("page", String.valueOf(page))
                .add("order", order)
                .add("region_id", regionId)
                .add("supply_type", supplyType)
                .add("specs", specs)
                .add("has_price", hasPrice)
                .add("ignore", ignore)
                .add("filter_valid", String.valueOf(filterValid));
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_SupplierList(), arrayList.toArray(), new MBResultCallback<BaseEntity>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Every callback carries the caller's type so the listener can match results to
                // the selected dropdown list.
                listener.onStart(type);
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onError(type, e, null);
            }

            @Override
            public void onResponse(BaseEntity response) {
                Gson gson = new Gson();
                final BaseEntity baseEntity;
                if (response != null) {
                    baseEntity = response;
                } else {
                    return;
                }
                String code;
                String msg;
                String retval;
                baseEntity.getDone();
                code = baseEntity.getCode();
                msg = baseEntity.getMsg();
                retval = baseEntity.getRetval();

                if ("20000".equals(code)) {
                    SupplierListInfo supplierListInfo = gson.fromJson(retval, SupplierListInfo.class);
                    // The list request reports success through onSuccess, whereas the card request
                    // uses onFinish.
                    listener.onSuccess(type, supplierListInfo);
                } else {
                    listener.onError(type, null, msg);
                }
            }
        });
    }
}
