package com.lorderel.mbapp.bean;

/**
 * 商品订单详情
 *
 */

public class OrderCommodityDetailModel {

    /**
     * Order detail for one commodity order. String getters never return null: a null field is
     * replaced and stored on first read, with "" for text and "0" for most times. Nested objects
     * and int fields get no default; ints read 0 when never set.
     */
    private String id;
    private String order_sn;
    private String add_time;
    private String payment_time;
    private String close_time;
    private String shipping_time;
    private String receive_time;
    private String confirm_time;
    private int payment_type;
    private int shipping_type;
    private String remark;
    private String consignee_start;
    private String consignee_end;
    private String payment_price;
    /**
     * Each has_ flag is stored apart from the object it names. Nothing here keeps them in step, so
     * an object getter may return null even when its flag is true.
     */
    private boolean has_address;
    private OrderCommodityDetailModel$Address address;
    private boolean has_invoice_info;
    private OrderCommodityDetailModel$Invoice_info invoice_info;
    private boolean has_shipping_log;
    private OrderCommodityDetailModel$Pickup_info pickup_info;
    private boolean has_pickup_info;
    private boolean has_pickup_site;
    private OrderCommodityDetailModel$Pickup_site pickup_site;
    private OrderCommodityDetailModel$Shipping_log shipping_log;
    private OrderCommodityDetailModel$Product goods;
    private int status;
    private String shipping_price;
    private String receive_expire_time;
    private int carriage_master;

    public int getCarriage_master() {
        return carriage_master;
    }

    public void setCarriage_master(int carriage_master) {
        this.carriage_master = carriage_master;
    }

    public String getId() {
        if (id == null) {
            id = "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        if (order_sn == null) {
            order_sn = "";
        }
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * Returns "0" rather than "" when unset, so the value still parses as a number. The other time
     * getters do the same, except getConfirm_time.
     */
    public String getAdd_time() {
        if (add_time == null) {
            add_time = "0";
        }
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPayment_time() {
        if (payment_time == null) {
            payment_time = "0";
        }
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getClose_time() {
        if (close_time == null) {
            close_time = "0";
        }
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getShipping_time() {
        if (shipping_time == null) {
            shipping_time = "0";
        }
        return shipping_time;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public String getReceive_time() {
        if (receive_time == null) {
            receive_time = "0";
        }
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    /**
     * Unlike the other time getters, null becomes "" here, not "0", so a caller parsing it as a
     * number must handle the empty string.
     */
    public String getConfirm_time() {
        if (confirm_time == null) {
            confirm_time = "";
        }
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public int getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(int shipping_type) {
        this.shipping_type = shipping_type;
    }

    public String getRemark() {
        if (remark == null) {
            remark = "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getConsignee_start() {
        if (consignee_start == null) {
            consignee_start = "";
        }
        return consignee_start;
    }

    public void setConsignee_start(String consignee_start) {
        this.consignee_start = consignee_start;
    }

    public String getConsignee_end() {
        if (consignee_end == null) {
            consignee_end = "";
        }
        return consignee_end;
    }

    public void setConsignee_end(String consignee_end) {
        this.consignee_end = consignee_end;
    }

    /**
     * Keeps only the part before the first period and writes it back into the field. The fraction
     * is lost for every later call and cannot be read back. Example: "128.50" gives "128", "100"
     * stays "100", ".5" gives "".
     */
    public String getPayment_price() {
        if (payment_price == null) {
            payment_price = "";
        }
        // Empty input is returned as is, without splitting.
        if (!payment_price.equals("")) {
            // A value of only periods, such as ".", splits into an empty array, so index 0 throws.
            // The catch then leaves the field unchanged and returns it.
            try {
                // The pattern is the regex escape for a period, so it matches a literal dot rather
                // than any character.
                payment_price = payment_price.split("\\u002E")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return payment_price;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    public boolean isHas_address() {
        return has_address;
    }

    public void setHas_address(boolean has_address) {
        this.has_address = has_address;
    }

    public OrderCommodityDetailModel$Address getAddress() {
        return address;
    }

    public void setAddress(OrderCommodityDetailModel$Address address) {
        this.address = address;
    }

    public boolean isHas_invoice_info() {
        return has_invoice_info;
    }

    public void setHas_invoice_info(boolean has_invoice_info) {
        this.has_invoice_info = has_invoice_info;
    }

    public OrderCommodityDetailModel$Invoice_info getInvoice_info() {
        return invoice_info;
    }

    public void setInvoice_info(OrderCommodityDetailModel$Invoice_info invoice_info) {
        this.invoice_info = invoice_info;
    }

    public boolean isHas_shipping_log() {
        return has_shipping_log;
    }

    public void setHas_shipping_log(boolean has_shipping_log) {
        this.has_shipping_log = has_shipping_log;
    }

    public OrderCommodityDetailModel$Pickup_info getPickup_info() {
        return pickup_info;
    }

    public void setPickup_info(OrderCommodityDetailModel$Pickup_info pickup_info) {
        this.pickup_info = pickup_info;
    }

    public boolean isHas_pickup_info() {
        return has_pickup_info;
    }

    public void setHas_pickup_info(boolean has_pickup_info) {
        this.has_pickup_info = has_pickup_info;
    }

    public boolean isHas_pickup_site() {
        return has_pickup_site;
    }

    public void setHas_pickup_site(boolean has_pickup_site) {
        this.has_pickup_site = has_pickup_site;
    }

    public OrderCommodityDetailModel$Pickup_site getPickup_site() {
        return pickup_site;
    }

    public void setPickup_site(OrderCommodityDetailModel$Pickup_site pickup_site) {
        this.pickup_site = pickup_site;
    }

    public OrderCommodityDetailModel$Shipping_log getShipping_log() {
        return shipping_log;
    }

    public void setShipping_log(OrderCommodityDetailModel$Shipping_log shipping_log) {
        this.shipping_log = shipping_log;
    }

    /**
     * Returns null when no product was set. Unlike the String getters, there is no default object.
     */
    public OrderCommodityDetailModel$Product getGoods() {
        return goods;
    }

    public void setGoods(OrderCommodityDetailModel$Product goods) {
        this.goods = goods;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShipping_price() {
        if (shipping_price == null) {
            shipping_price = "";
        }
        return shipping_price;
    }

    public void setShipping_price(String shipping_price) {
        this.shipping_price = shipping_price;
    }

    public String getReceive_expire_time() {
        if (receive_expire_time == null) {
            receive_expire_time = "0";
        }
        return receive_expire_time;
    }

    public void setReceive_expire_time(String receive_expire_time) {
        this.receive_expire_time = receive_expire_time;
    }


}
