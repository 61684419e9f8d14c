package com.lorderel.mbapp.module.demand.list.view;

import android.content.Context;

import com.lorderel.mbapp.entity.demand.DemandListItemInfo;
import com.lorderel.mbapp.module.common.BaseView;

import java.util.List;

/**
 * getType follows the presenter: 0 replaces the shown list, and any other value appends to it.
 */
public interface DemandListView extends BaseView {

    /**
     * 展示数据
     * @param getType 获取方式
     *                0 获取新数据
     *                其他 获取更多数据
     * @param list 需要展示的数据
     */
    public void setContentData(int getType,List<DemandListItemInfo> list);

    /**
     * 展示是否有数据
     * @param is 用于标识是否展示数据
     *           true展示数据，false不展示数据
     */
    public void showHaveData(boolean is);

    /**
     * 获取上下文
     * @return 上下文
     */
    @Override
    public Context getContext();
}
