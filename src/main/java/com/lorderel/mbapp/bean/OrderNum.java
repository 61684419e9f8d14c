/*
 * Holds four order counts, each an int that reads 0 until its setter is called.
 */
package com.lorderel.mbapp.bean;

public class OrderNum {
    /**
     * Setters store values as given, with no range check, so a negative count is kept unchanged.
     */
    private int pre_paid;
    private int pre_shipped;
    private int pre_received;
    private int pre_audit;

    public int getPre_audit() {
        return pre_audit;
    }

    public int getPre_paid() {
        return pre_paid;
    }

    public int getPre_received() {
        return pre_received;
    }

    public int getPre_shipped() {
        return pre_shipped;
    }

    public void setPre_audit(int pre_audit) {
        this.pre_audit = pre_audit;
    }

    public void setPre_paid(int pre_paid) {
        this.pre_paid = pre_paid;
    }

    public void setPre_received(int pre_received) {
        this.pre_received = pre_received;
    }

    public void setPre_shipped(int pre_shipped) {
        this.pre_shipped = pre_shipped;
    }
}
