package com.lorderel.mbapp.module.main.presenter;

import com.lorderel.mbapp.entity.DemandInfo;

/**
 * 发布需求接口
 *
 */
public interface IMainDemandPresenter {

    /**
     * 发布需求
     */
    void postDemand(DemandInfo demandInfo);

}
