/*
 * Holds one yes/no answer to a collected check; collected is false until set.
 */
package com.lorderel.mbapp.module.dictionary.bean;

/**
 * 是否已收藏的查询结果
 */
public class CollectCheckBean {

    private boolean collected;

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
