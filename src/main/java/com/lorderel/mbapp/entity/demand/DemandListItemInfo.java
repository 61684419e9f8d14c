/*
 * Holds one row of a demand list as a flat bean of inquiry fields, each written by its setter and
 * returned unchanged by its getter, with no null defaults.
 */
package com.lorderel.mbapp.entity.demand;

import java.util.ArrayList;

/**
 * Unlike DemandDetailInfo.InquiryEntity, this row has no expire_time, inquiry_sn or remark, and it
 * types intention as a String and is_read as an int.
 */
public class DemandListItemInfo {
  private int allow_inquiry;
  private String buyer_id;
  private String cas_no;
  private String inquiry_id;
  /**
   * Kept as text, so callers compare it as a string rather than as a number.
   */
  private String intention;
  private int is_read;
  private String mol_id;
  private int offer_count;
  private String pic_url;
  private String product_name;
  private String purity;
  private String quantity;
  private String start_time;
  /**
   * An unset status reads as 0, the int default, which callers cannot tell apart from a stored 0.
   */
  private int status;
  /**
   * Held by reference: setSuppliers stores the given list and getSuppliers returns that same
   * instance, which may be null.
   */
  private ArrayList<String> suppliers;
  private String unit;

  public void setAllow_inquiry(int allow_inquiry) { this.allow_inquiry = allow_inquiry; }

  public void setBuyer_id(String buyer_id) { this.buyer_id = buyer_id; }

  public void setCas_no(String cas_no) { this.cas_no = cas_no; }

  public void setInquiry_id(String inquiry_id) { this.inquiry_id = inquiry_id; }

  public void setIntention(String intention) { this.intention = intention; }

  public void setIs_read(int is_read) { this.is_read = is_read; }

  public void setMol_id(String mol_id) { this.mol_id = mol_id; }

  public void setOffer_count(int offer_count) { this.offer_count = offer_count; }

  public void setPic_url(String pic_url) { this.pic_url = pic_url; }

  public void setProduct_name(String product_name) { this.product_name = product_name; }

  public void setPurity(String purity) { this.purity = purity; }

  public void setQuantity(String quantity) { this.quantity = quantity; }

  public void setStart_time(String start_time) { this.start_time = start_time; }

  public void setStatus(int status) { this.status = status; }

  public void setSuppliers(ArrayList<String> suppliers) { this.suppliers = suppliers; }

  public void setUnit(String unit) { this.unit = unit; }

  public int getAllow_inquiry() { return allow_inquiry; }

  public String getBuyer_id() { return buyer_id; }

  public String getCas_no() { return cas_no; }

  public String getInquiry_id() { return inquiry_id; }

  public String getIntention() { return intention; }

  public int getIs_read() { return is_read; }

  public String getMol_id() { return mol_id; }

  public int getOffer_count() { return offer_count; }

  public String getPic_url() { return pic_url; }

  public String getProduct_name() { return product_name; }

  public String getPurity() { return purity; }

  public String getQuantity() { return quantity; }

  public String getStart_time() { return start_time; }

  public int getStatus() { return status; }

  public ArrayList<String> getSuppliers() { return suppliers; }

  public String getUnit() { return unit; }
}
