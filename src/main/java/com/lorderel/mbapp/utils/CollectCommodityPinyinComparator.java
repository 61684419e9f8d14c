/*
 * Orders collected commodities by their sort letter. "@" sorts first, "#" sorts last, and every
 * other letter falls back to plain string order.
 */
package com.lorderel.mbapp.utils;

import com.lorderel.mbapp.bean.CollectCommodityModel;

import java.util.Comparator;

/**
 * 收藏商品自定义排序规则
 *
 */
public class CollectCommodityPinyinComparator implements Comparator<CollectCommodityModel> {
    @Override
    public int compare(CollectCommodityModel o1, CollectCommodityModel o2) {
        // 按首字母排序，“@”排在最前，“#”排在最后
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
