/*
 * Models one inquiry as shown to a customer, together with a single offer rather than a list, each
 * as a nested bean. Most String getters turn a null field into an empty string and write it back,
 * so after the first read the field stays non-null and later reads see the stored value. The
 * complaint reply, the complaint return and the offer remark fall back to 无, the Chinese word for
 * none, instead of an empty string. Time fields and all int fields get no fallback, so unset times
 * come back null and unset ints come back 0.
 */
package com.lorderel.mbapp.entity.inquiry.cus;

public class CusInquiryDetailInfo {
  private InquiryEntity inquiry;
  /**
   * A single offer object here, where DemandDetailInfo holds a list; getOffers returns null when
   * none was set.
   */
  private OffersEntity offers;

  public void setInquiry(InquiryEntity inquiry) { this.inquiry = inquiry; }

  public void setOffers(OffersEntity offers) { this.offers = offers; }

  public InquiryEntity getInquiry() { return inquiry; }

  public OffersEntity getOffers() { return offers; }

  /**
   * Carries complaint data, the is_complain flag and the complain_* texts, next to the inquiry
   * itself; is_complain is an int while the complaint texts are strings.
   */
  public static class InquiryEntity {
    private String buyer_email;
    private String buyer_id;
    private String cas_no;
    private int close_reason;
    private String complain_remark;
    private String complain_reply;
    private String complain_return;
    private String complain_time;
    private String expire_time;
    private String have_intention;
    private String inquiry_id;
    private String inquiry_sn;
    private String is_china;
    private int is_complain;
    private int is_offer;
    private String last_time;
    private String link_man;
    private String link_tel;
    /**
     * Stored as a String here, while DemandDetailInfo and DemandListItemInfo keep offer_count as
     * an int.
     */
    private String offer_count;
    private String pic_url;
    private String product_name;
    private String purity;
    private String quantity;
    private String region_name;
    private String remark;
    private String start_time;
    private int status;
    private String store_name;
    private String unit;
    /**
     * An int here, unlike the String vip_level in DemandDetailInfo.OffersEntity.
     */
    private int vip_level;

    public void setBuyer_email(String buyer_email) {
      this.buyer_email = buyer_email;
    }

    public void setBuyer_id(String buyer_id) {
      this.buyer_id = buyer_id;
    }

    public void setCas_no(String cas_no) {
      this.cas_no = cas_no;
    }

    public void setClose_reason(int close_reason) {
      this.close_reason = close_reason;
    }

    public void setComplain_remark(String complain_remark) {
      this.complain_remark = complain_remark;
    }

    public void setComplain_reply(String complain_reply) {
      this.complain_reply = complain_reply;
    }

    public void setComplain_return(String complain_return) {
      this.complain_return = complain_return;
    }

    public void setComplain_time(String complain_time) {
      this.complain_time = complain_time;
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

    public void setInquiry_sn(String inquiry_sn) {
      this.inquiry_sn = inquiry_sn;
    }

    public void setIs_china(String is_china) {
      this.is_china = is_china;
    }

    public void setIs_complain(int is_complain) {
      this.is_complain = is_complain;
    }

    public void setIs_offer(int is_offer) {
      this.is_offer = is_offer;
    }

    public void setLast_time(String last_time) {
      this.last_time = last_time;
    }

    public void setLink_man(String link_man) {
      this.link_man = link_man;
    }

    public void setLink_tel(String link_tel) {
      this.link_tel = link_tel;
    }

    public void setOffer_count(String offer_count) {
      this.offer_count = offer_count;
    }

    public void setPic_url(String pic_url) {
      this.pic_url = pic_url;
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

    public void setRegion_name(String region_name) {
      this.region_name = region_name;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public void setStart_time(String start_time) {
      this.start_time = start_time;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public void setStore_name(String store_name) {
      this.store_name = store_name;
    }

    public void setUnit(String unit) {
      this.unit = unit;
    }

    public void setVip_level(int vip_level) {
      this.vip_level = vip_level;
    }

    /**
     * Reading has a side effect: a null buyer_email is replaced by "" in the field itself, so a
     * later null check on this object finds none. The other defaulting getters below follow the
     * same pattern.
     */
    public String getBuyer_email() {
      if (buyer_email == null) {
        buyer_email = "";
      }
      return buyer_email;
    }

    public String getBuyer_id() {
      if (buyer_id == null) {
        buyer_id = "";
      }
      return buyer_id;
    }

    public String getCas_no() {
      if (cas_no == null) {
        cas_no = "";
      }
      return cas_no;
    }

    public int getClose_reason() {
      return close_reason;
    }

    public String getComplain_remark() {
      if (complain_remark == null) {
        complain_remark = "";
      }
      return complain_remark;
    }

    /**
     * Defaults to 无 rather than ""; an empty string set through setComplain_reply is kept as is,
     * because only null is replaced.
     */
    public String getComplain_reply() {
      if (complain_reply == null) {
        complain_reply = "无";
      }
      return complain_reply;
    }

    public String getComplain_return() {
      if (complain_return == null) {
        complain_return = "无";
      }
      return complain_return;
    }

    /**
     * No default here: it returns null when no complaint time was set, unlike the complaint text
     * getters around it.
     */
    public String getComplain_time() {
      return complain_time;
    }

    /**
     * Returned raw and possibly null; unlike DemandDetailInfo.InquiryEntity, this class has no
     * countdown method for this value.
     */
    public String getExpire_time() {
      return expire_time;
    }

    /**
     * have_intention is a String here and defaults to "", so an unset value reads as empty rather
     * than as a number.
     */
    public String getHave_intention() {
      if (have_intention == null) {
        have_intention = "";
      }
      return have_intention;
    }

    public String getInquiry_id() {
      if (inquiry_id == null) {
        inquiry_id = "";
      }
      return inquiry_id;
    }

    public String getInquiry_sn() {
      if (inquiry_sn == null) {
        inquiry_sn = "";
      }
      return inquiry_sn;
    }

    public String getIs_china() {
      if (is_china == null) {
        is_china = "";
      }
      return is_china;
    }

    public int getIs_complain() {
      return is_complain;
    }

    /**
     * is_offer is an int here, while CusInquiryListItemInfo keeps it as a String.
     */
    public int getIs_offer() {
      return is_offer;
    }

    /**
     * Also returned raw and possibly null, as are getStart_time and getComplain_time.
     */
    public String getLast_time() {
      return last_time;
    }

    public String getLink_man() {
      if (link_man == null) {
        link_man = "";
      }
      return link_man;
    }

    public String getLink_tel() {
      if (link_tel == null) {
        link_tel = "";
      }
      return link_tel;
    }

    public String getOffer_count() {
      if (offer_count == null) {
        offer_count = "";
      }
      return offer_count;
    }

    public String getPic_url() {
      if (pic_url == null) {
        pic_url = "";
      }
      return pic_url;
    }

    public String getProduct_name() {
      if (product_name == null) {
        product_name = "";
      }
      return product_name;
    }

    public String getPurity() {
      if (purity == null) {
        purity = "";
      }
      return purity;
    }

    public String getQuantity() {
      if (quantity == null) {
        quantity = "";
      }
      return quantity;
    }

    public String getRegion_name() {
      if (region_name == null) {
        region_name = "";
      }
      return region_name;
    }

    public String getRemark() {
      if (remark == null) {
        remark = "";
      }
      return remark;
    }

    public String getStart_time() {
      return start_time;
    }

    public int getStatus() {
      return status;
    }

    public String getStore_name() {
      if (store_name == null) {
        store_name = "";
      }
      return store_name;
    }

    public String getUnit() {
      if (unit == null) {
        unit = "";
      }
      return unit;
    }

    public int getVip_level() {
      return vip_level;
    }
  }

  /**
   * The one offer attached to the inquiry, with its price, unit and offer details kept as strings.
   */
  public static class OffersEntity {
    private String add_time;
    private String offer_info;
    private int offer_status;
    private String price_info;
    private String remark;
    private String unit_info;

    public void setAdd_time(String add_time) {
      this.add_time = add_time;
    }

    public void setOffer_info(String offer_info) {
      this.offer_info = offer_info;
    }

    public void setOffer_status(int offer_status) {
      this.offer_status = offer_status;
    }

    public void setPrice_info(String price_info) {
      this.price_info = price_info;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public void setUnit_info(String unit_info) {
      this.unit_info = unit_info;
    }

    /**
     * add_time has no fallback and returns null when unset.
     */
    public String getAdd_time() {
      return add_time;
    }

    public String getOffer_info() {
      if (offer_info == null) {
        offer_info = "";
      }
      return offer_info;
    }

    public int getOffer_status() {
      return offer_status;
    }

    public String getPrice_info() {
      if (price_info == null) {
        price_info = "";
      }
      return price_info;
    }

    /**
     * Like the complaint texts, a null remark becomes 无 and is stored back, whereas the other
     * String getters of this class use "".
     */
    public String getRemark() {
      if (remark == null) {
        remark = "无";
      }
      return remark;
    }

    public String getUnit_info() {
      if (unit_info == null) {
        unit_info = "";
      }
      return unit_info;
    }
  }
}
