/*
 * Orders instant messages ascending by the natural compareTo of their start time value, so the
 * sort is only as chronological as that value's ordering.
 */
package com.lorderel.mbapp.utils;

import com.lorderel.mbapp.bean.IMMessage;

import java.util.Comparator;

/**
 * 即时消息按时间正序排列
 *
 */
public class IMMsgComparator implements Comparator<IMMessage> {

    @Override
    public int compare(IMMessage lhs, IMMessage rhs) {
        return lhs.getStart_time().compareTo(rhs.getStart_time());
    }
}
