/*
 * Event for one clicked filter option, carrying the chosen value and a name such as standard or
 * location.
 */
package com.lorderel.mbapp.module.Event.supplier;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 点击选项的事件
 *
 */
public class SupplierFilterChoiceOne extends Event {

    public String choice;
    public String name;// name 分别为 标准，位置

    public SupplierFilterChoiceOne(int i, String choice, String name) {
        super(i);
        this.choice = choice;
        this.name = name;

    }

}
