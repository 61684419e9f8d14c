package com.lorderel.mbapp.module.demand.list.listener;

/**
 * 需求列表处理事件结果监听器
 */
public interface OnOperateSuccessListener {
    /**
     * 成功回调
     */
    public void onSuccess();
}
