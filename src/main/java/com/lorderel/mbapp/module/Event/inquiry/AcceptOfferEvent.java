package com.lorderel.mbapp.module.Event.inquiry;

/**
 * 接受报价
 *
 */
public class AcceptOfferEvent {
}
