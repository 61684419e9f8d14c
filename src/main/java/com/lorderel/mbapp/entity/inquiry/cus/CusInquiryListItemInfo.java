/*
 * Holds one row of the customer's inquiry list as a flat bean: each setter stores its argument and
 * each getter returns the field unchanged. Unlike CusInquiryDetailInfo, no getter substitutes a
 * default, so any String field never set reads as null and any int field reads as 0.
 */
package com.lorderel.mbapp.entity.inquiry.cus;

/**
 * Combines inquiry data with the offer in one row, for example price_info and unit_info alongside
 * product_name and quantity.
 */
public class CusInquiryListItemInfo {
  private String add_time;
  private String cas_no;
  /**
   * A second product name field next to product_name; both are returned as set, and either may be
   * null.
   */
  private String cn_product_name;
  private String expire_time;
  private String have_intention;
  private String inquiry_id;
  /**
   * inquiry_status is a String, while status is a separate int; the two are stored independently
   * and nothing here keeps them in step.
   */
  private String inquiry_status;
  private int is_complain;
  /**
   * A String here, while CusInquiryDetailInfo.InquiryEntity keeps is_offer as an int.
   */
  private String is_offer; //报价状态
  /**
   * is_read is an int in this row, as in DemandListItemInfo.
   */
  private int is_read;
  private String offer_info;
  private String pic_url;
  private String price_info;
  private String product_name;
  private String purity;
  private String quantity;
  private int status;
  private String supplier_id;
  private String unit;
  private String unit_info;

  public void setAdd_time(String add_time) {
    this.add_time = add_time;
  }

  public void setCas_no(String cas_no) {
    this.cas_no = cas_no;
  }

  public void setCn_product_name(String cn_product_name) {
    this.cn_product_name = cn_product_name;
  }

  public void setExpire_time(String expire_time) {
    this.expire_time = expire_time;
  }

  public void setHave_intention(String have_intention) {
    this.have_intention = have_intention;
  }

  public void setInquiry_id(String inquiry_id) {
    this.inquiry_id = inquiry_id;
  }

  public void setInquiry_status(String inquiry_status) {
    this.inquiry_status = inquiry_status;
  }

  public void setIs_complain(int is_complain) {
    this.is_complain = is_complain;
  }

  public void setIs_offer(String is_offer) {
    this.is_offer = is_offer;
  }

  public void setIs_read(int is_read) {
    this.is_read = is_read;
  }

  public void setOffer_info(String offer_info) {
    this.offer_info = offer_info;
  }

  public void setPic_url(String pic_url) {
    this.pic_url = pic_url;
  }

  public void setPrice_info(String price_info) {
    this.price_info = price_info;
  }

  public void setProduct_name(String product_name) {
    this.product_name = product_name;
  }

  public void setPurity(String purity) {
    this.purity = purity;
  }

  public void setQuantity(String quantity) {
    this.quantity = quantity;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setSupplier_id(String supplier_id) {
    this.supplier_id = supplier_id;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setUnit_info(String unit_info) {
    this.unit_info = unit_info;
  }

  /**
   * add_time and expire_time are both strings returned as set; nothing here converts them to a
   * time value.
   */
  public String getAdd_time() {
    return add_time;
  }

  public String getCas_no() {
    return cas_no;
  }

  public String getCn_product_name() {
    return cn_product_name;
  }

  public String getExpire_time() {
    return expire_time;
  }

  public String getHave_intention() {
    return have_intention;
  }

  public String getInquiry_id() {
    return inquiry_id;
  }

  public String getInquiry_status() {
    return inquiry_status;
  }

  public int getIs_complain() {
    return is_complain;
  }

  /**
   * Returns the raw String, so callers comparing it must handle null as well as the stored text.
   */
  public String getIs_offer() {
    return is_offer;
  }

  public int getIs_read() {
    return is_read;
  }

  public String getOffer_info() {
    return offer_info;
  }

  public String getPic_url() {
    return pic_url;
  }

  public String getPrice_info() {
    return price_info;
  }

  public String getProduct_name() {
    return product_name;
  }

  public String getPurity() {
    return purity;
  }

  public String getQuantity() {
    return quantity;
  }

  public int getStatus() {
    return status;
  }

  public String getSupplier_id() {
    return supplier_id;
  }

  public String getUnit() {
    return unit;
  }

  public String getUnit_info() {
    return unit_info;
  }
}
