/*
 * Represents one order row together with its single product, both as mutable string holders. Most
 * getters turn a null field into an empty string on first read and write that empty string back
 * into the field, so a read can change state. freight, total and product are returned unchanged
 * and may be null. The nested Product class applies the same null-to-empty rule to every one of
 * its fields. Setters store whatever they are given, null included, and a later getter call
 * replaces that null again.
 */
package com.lorderel.mbapp.bean;

public class MyOrdersListItemModel {
    /**
     * Unlike the other order strings, freight and total have no empty-string fallback, so
     * getFreight and getTotal can return null.
     */
    private String freight;
    private String is_complete_self_pickup;
    private String order_id;
    private String order_sn;
    private String order_state;
    private String order_time;
    /**
     * May be null. getProduct has no fallback, so check the result before calling any Product
     * getter on it.
     */
    private Product product;
    private String shipping_type;
    private String total;

    public String getFreight() {
        return freight;
    }

    public String getIs_complete_self_pickup() {
        // Example: after setIs_complete_self_pickup(null), this getter returns "" and the field
        // now holds "". A later equals or length call on the result therefore cannot throw.
        if (is_complete_self_pickup == null) {
            is_complete_self_pickup = "";
        }
        return is_complete_self_pickup;
    }

    public String getOrder_id() {
        if (order_id == null) {
            order_id = "";
        }
        return order_id;
    }

    public String getOrder_sn() {
        if (order_sn == null) {
            order_sn = "";
        }
        return order_sn;
    }

    public String getOrder_state() {
        if (order_state == null) {
            order_state = "";
        }
        return order_state;
    }

    public String getOrder_time() {
        if (order_time == null) {
            order_time = "";
        }
        return order_time;
    }

    public Product getProduct() {
        return product;
    }

    public String getShipping_type() {
        if (shipping_type == null) {
            shipping_type = "";
        }
        return shipping_type;
    }

    public String getTotal() {
        return total;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setIs_complete_self_pickup(String is_complete_self_pickup) {
        this.is_complete_self_pickup = is_complete_self_pickup;
    }

    /**
     * Passing null here undoes an earlier fallback. The next getOrder_id call stores and returns
     * "" again.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Static nested class, so a Product can be created without an order instance. Each of its
     * getters swaps a null field for "" and keeps it, so none of them returns null.
     */
    public static class Product {
        private String carriage_master;
        private String goods_id;
        private String icon;
        private String is_delete;
        private String is_outstock;
        private String is_shelves;
        private String num;
        private String price;
        private String product_name;
        private String spec;

        public String getCarriage_master() {
            if (carriage_master == null) {
                carriage_master = "";
            }
            return carriage_master;
        }

        public String getGoods_id() {
            if (goods_id == null) {
                goods_id = "";
            }
            return goods_id;
        }

        public String getIcon() {
            if (icon == null) {
                icon = "";
            }
            return icon;
        }

        public String getIs_delete() {
            if (is_delete == null) {
                is_delete = "";
            }
            return is_delete;
        }

        public String getIs_outstock() {
            if (is_outstock == null) {
                is_outstock = "";
            }
            return is_outstock;
        }

        public String getIs_shelves() {
            if (is_shelves == null) {
                is_shelves = "";
            }
            return is_shelves;
        }

        public String getNum() {
            // The fallback gives "" rather than "0". Integer.parseInt or Double.parseDouble on an
            // unset num or price therefore still throws NumberFormatException.
            if (num == null) {
                num = "";
            }
            return num;
        }

        public String getPrice() {
            if (price == null) {
                price = "";
            }
            return price;
        }

        public String getProduct_name() {
            if (product_name == null) {
                product_name = "";
            }
            return product_name;
        }

        public String getSpec() {
            if (spec == null) {
                spec = "";
            }
            return spec;
        }

        public void setCarriage_master(String carriage_master) {
            this.carriage_master = carriage_master;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public void setIs_outstock(String is_outstock) {
            this.is_outstock = is_outstock;
        }

        public void setIs_shelves(String is_shelves) {
            this.is_shelves = is_shelves;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
