/*
 * Event carrying a successful offer's list position, price and unit as text, and a type; it does
 * not extend Event.
 */
package com.lorderel.mbapp.module.Event.inquiry;

/**
 *
 *  发送信息到 SendMessageActivity
 */
public class OfferSuccessEvent {
           public int position;
           public String price;
           public String unit;
           public int type;

           public OfferSuccessEvent(int position,String price,String unit,int type) {
                     this.position = position;
                     this.price = price;
                     this.unit = unit;
                     this.type = type;
           }
}
