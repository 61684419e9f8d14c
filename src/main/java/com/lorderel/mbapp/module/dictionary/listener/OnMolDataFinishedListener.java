/*
 * Receives the results of the per-category detail queries in IDictBiz, with one success callback
 * per category and a shared failure callback. MSDS and toxicity arrive as plain strings, the other
 * categories as entity objects or lists.
 */
package com.lorderel.mbapp.module.dictionary.listener;

import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;

import java.util.List;

public interface OnMolDataFinishedListener {
    void onSuccessMolDataMsds(String msds);//获取百科详细信息

    void onSuccessMolDataToxic(String toxic);//获取百科中详细信息

    void onSuccessMolDataPc(List<DetailKeyValue> result);//获取百科物理化学性质数据

    void onSuccessMolDataStream(DetailUpDown result);//获取百科上下游数据

    void onSuccessMolDataSecurity(List<Detail_KeyValue> Code);//获取危险数据

    void onSuccessMolDataPhy(List<Detail_KeyValue> result);//获取物理特性数据

    void onSuccessMolDataMap(List<DetailNmr> result);//获取核磁图数据

    void onSuccessMolDataCustoms(List<DetailCustoms> result);//获取海关税号信息

    /**
     * The int type used when requesting the route is not passed back here.
     */
    void onSuccessMolDataRoute(List<DetailRoute> route);

    /**
     * Shared by every category, so the message alone does not say which query failed.
     */
    void onServerError(String msg);

}
