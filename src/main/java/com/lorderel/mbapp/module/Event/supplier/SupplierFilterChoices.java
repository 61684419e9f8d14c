/*
 * Event bundling the four values chosen on the supplier filter screen, with the event id handed to
 * the base Event. The fields are public and also have setters, so a listener may read or change
 * them directly.
 */
package com.lorderel.mbapp.module.Event.supplier;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 筛选确定时发出的全部筛选项
 */
public class SupplierFilterChoices extends Event {

    public String choice0;// 供应商类型
    public String choice1;// 规格
    public String choice2;// 所在地
    public String choice3;// 筛选开关，选中为 "1"，否则 "0"

    /**
     * i becomes eventId; an empty choice means that filter is not applied.
     */
    public SupplierFilterChoices(int i, String choice0, String choice1, String choice2, String choice3) {
        // Must run first, as Java requires; the choices are then stored as given, with no trimming
        // or null check.
        super(i);
        this.choice0 = choice0;
        this.choice1 = choice1;
        this.choice2 = choice2;
        this.choice3 = choice3;
    }

    public void setChoice0(String choice0) {
        this.choice0 = choice0;
    }

    public void setChoice1(String choice1) {
        this.choice1 = choice1;
    }

    public void setChoice2(String choice2) {
        this.choice2 = choice2;
    }

    public void setChoice3(String choice3) {
        this.choice3 = choice3;
    }

}
