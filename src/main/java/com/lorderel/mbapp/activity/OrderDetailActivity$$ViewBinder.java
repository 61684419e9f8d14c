/*
 * Connects OrderDetailActivity's view fields and its onClick handler to the views of an inflated
 * layout, and later drops those field references again. bind looks up each id through the
 * ButterKnife Finder in source and stores the result in the matching target field. For ids tied to
 * onClick, it also attaches a listener that forwards the clicked view to target.onClick, which
 * tells the views apart by id. unbind is meant to follow bind: it nulls each field that bind set,
 * but it does not remove the click listeners from the views.
 */
package com.lorderel.mbapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by OrderDetailActivity so the binder can write that class's package-private fields
 * directly, which compiles only because both classes sit in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.lorderel.mbapp.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup must find its view or findRequiredView throws, and the quoted description names
   * the missing field or method in that error. The one local view is reused throughout, so each
   * setOnClickListener applies to the view found just above it. Moving a lookup in between would
   * attach the handler to the wrong view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and a field description are passed again to castView, which returns the view typed as
    // the field it is assigned to.
    view = finder.findRequiredView(source, 2131361962, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = finder.castView(view, 2131361962, "field 'mMoreBtn'");
    // DebouncingOnClickListener passes a tap to doClick only when no other debounced click is
    // still being handled, so rapid repeated taps do not each reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every bound click goes to the same target.onClick, which switches on the view's id
          // rather than on which listener fired.
          target.onClick(p0);
        }
      });
    // Plain field bindings like this one only fill a field; the activity sets visibility and text
    // on them once its data arrives.
    view = finder.findRequiredView(source, 2131362005, "field 'tv_state'");
    target.tv_state = finder.castView(view, 2131362005, "field 'tv_state'");
    view = finder.findRequiredView(source, 2131362006, "field 'tv_order_money'");
    target.tv_order_money = finder.castView(view, 2131362006, "field 'tv_order_money'");
    view = finder.findRequiredView(source, 2131362007, "field 'tv_order_freight'");
    target.tv_order_freight = finder.castView(view, 2131362007, "field 'tv_order_freight'");
    view = finder.findRequiredView(source, 2131362008, "field 'rl_pickup_site'");
    target.rl_pickup_site = finder.castView(view, 2131362008, "field 'rl_pickup_site'");
    view = finder.findRequiredView(source, 2131361906, "field 'tv_contact'");
    target.tv_contact = finder.castView(view, 2131361906, "field 'tv_contact'");
    view = finder.findRequiredView(source, 2131361808, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, 2131361808, "field 'tv_phone'");
    view = finder.findRequiredView(source, 2131362009, "field 'tv_address'");
    target.tv_address = finder.castView(view, 2131362009, "field 'tv_address'");
    // This debounced listener is the one the activity's refreshData later replaces with a plain
    // listener of its own.
    view = finder.findRequiredView(source, 2131362010, "field 'rl_pickup_info' and method 'onClick'");
    target.rl_pickup_info = finder.castView(view, 2131362010, "field 'rl_pickup_info'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The add-pickup row gets both a field, used to toggle its visibility, and a click forwarded
    // to onClick.
    view = finder.findRequiredView(source, 2131362015, "field 'rl_add_pick_up' and method 'onClick'");
    target.rl_add_pick_up = finder.castView(view, 2131362015, "field 'rl_add_pick_up'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131362012, "field 'tv_contactAndPhone'");
    target.tv_contactAndPhone = finder.castView(view, 2131362012, "field 'tv_contactAndPhone'");
    view = finder.findRequiredView(source, 2131362013, "field 'tv_car_number'");
    target.tv_car_number = finder.castView(view, 2131362013, "field 'tv_car_number'");
    view = finder.findRequiredView(source, 2131362014, "field 'tv_identity_card_number'");
    target.tv_identity_card_number = finder.castView(view, 2131362014, "field 'tv_identity_card_number'");
    view = finder.findRequiredView(source, 2131361968, "field 'tv_logistics_name'");
    target.tv_logistics_name = finder.castView(view, 2131361968, "field 'tv_logistics_name'");
    view = finder.findRequiredView(source, 2131362017, "field 'rl_address'");
    target.rl_address = finder.castView(view, 2131362017, "field 'rl_address'");
    view = finder.findRequiredView(source, 2131362018, "field 'tv_contacted'");
    target.tv_contacted = finder.castView(view, 2131362018, "field 'tv_contacted'");
    view = finder.findRequiredView(source, 2131362021, "field 'tv_revice_phone'");
    target.tv_revice_phone = finder.castView(view, 2131362021, "field 'tv_revice_phone'");
    view = finder.findRequiredView(source, 2131362019, "field 'tv_revice_address'");
    target.tv_revice_address = finder.castView(view, 2131362019, "field 'tv_revice_address'");
    view = finder.findRequiredView(source, 2131362020, "field 'tv_addressed'");
    target.tv_addressed = finder.castView(view, 2131362020, "field 'tv_addressed'");
    // The logistics row is clickable as well as bound, so its visibility and its tap are handled
    // in separate places.
    view = finder.findRequiredView(source, 2131362022, "field 'rl_revice_logistics_info' and method 'onClick'");
    target.rl_revice_logistics_info = finder.castView(view, 2131362022, "field 'rl_revice_logistics_info'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131362024, "field 'tv_revice_now_at'");
    target.tv_revice_now_at = finder.castView(view, 2131362024, "field 'tv_revice_now_at'");
    view = finder.findRequiredView(source, 2131362025, "field 'tv_revice_now_time'");
    target.tv_revice_now_time = finder.castView(view, 2131362025, "field 'tv_revice_now_time'");
    view = finder.findRequiredView(source, 2131362026, "field 'rl_buyer_message'");
    target.rl_buyer_message = finder.castView(view, 2131362026, "field 'rl_buyer_message'");
    view = finder.findRequiredView(source, 2131362028, "field 'tv_buyer_message'");
    target.tv_buyer_message = finder.castView(view, 2131362028, "field 'tv_buyer_message'");
    view = finder.findRequiredView(source, 2131361975, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, 2131361975, "field 'tv_product_name'");
    view = finder.findRequiredView(source, 2131361976, "field 'tv_product_count'");
    target.tv_product_count = finder.castView(view, 2131361976, "field 'tv_product_count'");
    view = finder.findRequiredView(source, 2131362031, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, 2131362031, "field 'iv_icon'");
    view = finder.findRequiredView(source, 2131362033, "field 'tv_price'");
    target.tv_price = finder.castView(view, 2131362033, "field 'tv_price'");
    view = finder.findRequiredView(source, 2131362035, "field 'tv_freight_value'");
    target.tv_freight_value = finder.castView(view, 2131362035, "field 'tv_freight_value'");
    view = finder.findRequiredView(source, 2131362036, "field 'tv_price_value'");
    target.tv_price_value = finder.castView(view, 2131362036, "field 'tv_price_value'");
    view = finder.findRequiredView(source, 2131362037, "field 'tv_pay_mode_value'");
    target.tv_pay_mode_value = finder.castView(view, 2131362037, "field 'tv_pay_mode_value'");
    view = finder.findRequiredView(source, 2131362034, "field 'tv_pay_mode'");
    target.tv_pay_mode = finder.castView(view, 2131362034, "field 'tv_pay_mode'");
    view = finder.findRequiredView(source, 2131362039, "field 'rl_debit_note'");
    target.rl_debit_note = finder.castView(view, 2131362039, "field 'rl_debit_note'");
    view = finder.findRequiredView(source, 2131362041, "field 'tv_debit_note_head'");
    target.tv_debit_note_head = finder.castView(view, 2131362041, "field 'tv_debit_note_head'");
    view = finder.findRequiredView(source, 2131362042, "field 'tv_card_num'");
    target.tv_card_num = finder.castView(view, 2131362042, "field 'tv_card_num'");
    view = finder.findRequiredView(source, 2131362043, "field 'tv_accountAndNum'");
    target.tv_accountAndNum = finder.castView(view, 2131362043, "field 'tv_accountAndNum'");
    view = finder.findRequiredView(source, 2131362044, "field 'tv_debit_note_address'");
    target.tv_debit_note_address = finder.castView(view, 2131362044, "field 'tv_debit_note_address'");
    view = finder.findRequiredView(source, 2131362045, "field 'tv_auto_recevice_time'");
    target.tv_auto_recevice_time = finder.castView(view, 2131362045, "field 'tv_auto_recevice_time'");
    view = finder.findRequiredView(source, 2131362046, "field 'tv_order_id'");
    target.tv_order_id = finder.castView(view, 2131362046, "field 'tv_order_id'");
    view = finder.findRequiredView(source, 2131362048, "field 'tv_cheekpass_time'");
    target.tv_cheekpass_time = finder.castView(view, 2131362048, "field 'tv_cheekpass_time'");
    view = finder.findRequiredView(source, 2131362047, "field 'tv_add_order_time'");
    target.tv_add_order_time = finder.castView(view, 2131362047, "field 'tv_add_order_time'");
    view = finder.findRequiredView(source, 2131362049, "field 'tv_pay_time'");
    target.tv_pay_time = finder.castView(view, 2131362049, "field 'tv_pay_time'");
    view = finder.findRequiredView(source, 2131362050, "field 'tv_send_time'");
    target.tv_send_time = finder.castView(view, 2131362050, "field 'tv_send_time'");
    view = finder.findRequiredView(source, 2131362051, "field 'tv_shipping_time'");
    target.tv_shipping_time = finder.castView(view, 2131362051, "field 'tv_shipping_time'");
    view = finder.findRequiredView(source, 2131362052, "field 'btn_one'");
    target.btn_one = finder.castView(view, 2131362052, "field 'btn_one'");
    view = finder.findRequiredView(source, 2131362053, "field 'btn_two'");
    target.btn_two = finder.castView(view, 2131362053, "field 'btn_two'");
    // msgPicAlert is the last field bound; initRedHot toggles it after the local message store is
    // checked.
    view = finder.findRequiredView(source, 2131361963, "field 'msgPicAlert'");
    target.msgPicAlert = finder.castView(view, 2131361963, "field 'msgPicAlert'");
    // This view is bound for its click only: no field receives it, so unbind has nothing to clear
    // for it and its listener stays on the view.
    view = finder.findRequiredView(source, 2131362038, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Another click-only binding; onClick handles this id through the same switch as the
    // field-backed ones.
    view = finder.findRequiredView(source, 2131361804, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the fields in the same set that bind filled, so the activity stops holding these views.
   * The listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mMoreBtn = null;
    target.tv_state = null;
    target.tv_order_money = null;
    target.tv_order_freight = null;
    target.rl_pickup_site = null;
    target.tv_contact = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.rl_pickup_info = null;
    target.rl_add_pick_up = null;
    target.tv_contactAndPhone = null;
    target.tv_car_number = null;
    target.tv_identity_card_number = null;
    target.tv_logistics_name = null;
    target.rl_address = null;
    target.tv_contacted = null;
    target.tv_revice_phone = null;
    target.tv_revice_address = null;
    target.tv_addressed = null;
    target.rl_revice_logistics_info = null;
    target.tv_revice_now_at = null;
    target.tv_revice_now_time = null;
    target.rl_buyer_message = null;
    target.tv_buyer_message = null;
    target.tv_product_name = null;
    target.tv_product_count = null;
    target.iv_icon = null;
    target.tv_price = null;
    target.tv_freight_value = null;
    target.tv_price_value = null;
    target.tv_pay_mode_value = null;
    target.tv_pay_mode = null;
    target.rl_debit_note = null;
    target.tv_debit_note_head = null;
    target.tv_card_num = null;
    target.tv_accountAndNum = null;
    target.tv_debit_note_address = null;
    target.tv_auto_recevice_time = null;
    target.tv_order_id = null;
    target.tv_cheekpass_time = null;
    target.tv_add_order_time = null;
    target.tv_pay_time = null;
    target.tv_send_time = null;
    target.tv_shipping_time = null;
    target.btn_one = null;
    target.btn_two = null;
    target.msgPicAlert = null;
  }
}
