package com.lorderel.mbapp.module.demand.list.presenter;

import com.lorderel.mbapp.module.demand.list.listener.OnOperateSuccessListener;

/**
 * 需求列表中间层管理，主要实现View与 Biz之间的逻辑处理
 */
public interface DemandListPresenter {

    /**
     * 取消询单
     * @param InquiryId 需要取消的询单的ID
     * @param listener 操作结果监听
     */
    public void cancleInquiry(String InquiryId,OnOperateSuccessListener listener);

    /**
     * 获取数据
     * @param getType 获取方式
     */
    public void getData(int getType);

}
