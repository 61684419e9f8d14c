package com.lorderel.common.wheel.widget;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {
    /**
     * Called each time the current item of the wheel changes, while scrolling as well as from
     * setCurrentItem.
     * @param wheel the wheel whose item changed
     * @param oldValue the index of the previous current item
     * @param newValue the index of the new current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
