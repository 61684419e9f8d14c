package com.lorderel.common.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * wheelview的adapter接口
 *
 */
public interface WheelViewAdapter {
    /**
     * GetView of item at given index
     * @param index the item index获取指定索引的视图
     * @param cachedView view 可能用于重用（如果为空，则重新创建）
     * @param parent the parent 父级视图
     * @return 在给定索引处的项目视图
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Gets items count
     * @return the count of wheel items获取所有item的数量
     */
    int getItemsCount();

    /**
     * Gets an empty item view 获取空项目视图
     * @param parent the parent wheel的父组件间
     * @return empty item view (例如，显示在顶部/底部之上/之下)
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.注册观察者
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the object to unregister 注销是先前已与此注册的观察员
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
