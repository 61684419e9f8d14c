/*
 * Holds only the new order's id, kept as text.
 */
package com.lorderel.mbapp.bean;

/**
 * 下单成功后服务器返回的订单
 */
public class OrderResponse {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
