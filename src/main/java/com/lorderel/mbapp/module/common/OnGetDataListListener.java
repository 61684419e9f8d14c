package com.lorderel.mbapp.module.common;

/**
 * Describe: 用于列表加载数据时回调
 *
 */

public interface OnGetDataListListener<T> {
    /**
     * 加载前
     *
     * @param type 加载数据的类型
     */
    void onStart(int type);

    /**
     * 加载后
     *
     * @param type 加载数据的类型
     */
    void onFinish(int type, T data);

    /**
     * 加载异常
     *
     * @param type 加载数据的类型
     */
    void onError(int type, Exception e, String msg);
}
