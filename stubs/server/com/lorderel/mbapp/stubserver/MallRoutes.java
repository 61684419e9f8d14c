/*
 * Stand-in for the app's API server (not to be had): mall endpoints ({URL_MALL}app?c=..&a=..),
 * products and orders.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.lorderel.mbapp.stubserver.Store.text;

public class MallRoutes {

    /** Fields of an index product (IndexProductModel), all sent as text. */
    static final String[] INDEX_PRODUCT_FIELDS = {"product_id", "product_name", "product_icon", "delivery_place",
            "volume", "min_order_pack", "price", "supply_id", "minimum_quantity"};

    /**
     * Order states (order_state) counted under each order type of the app's order screens:
     * type 1 pre_audit, 2 pre_paid, 3 pre_shipped, 4 pre_received (MineFragment's four buttons).
     */
    static final String[] ORDER_TYPE_STATE = {null, "0", "2", "3", "4"};

    static void register(StubServer s) {
        s.route(StubServer.MALL, "product", "index_product_list", MallRoutes::indexProducts);
        s.route(StubServer.MALL, "member", "get_member_order", MallRoutes::orderCounts);
    }

    /** utils getURL_INDEXPRODUCT, no params: the products marked is_index "1", as a list of IndexProductModel. */
    static Reply indexProducts(Request req) {
        JsonArray list = new JsonArray();
        synchronized (req.store()) {
            for (JsonObject p : req.store().where("products", "is_index", "1")) {
                JsonObject out = new JsonObject();
                for (String f : INDEX_PRODUCT_FIELDS) {
                    out.addProperty(f, text(p, f));
                }
                out.addProperty("product_icon", req.url(text(p, "product_icon")));
                list.add(out);
            }
        }
        return Reply.ok(list);
    }

    /** utils getURL_ORDERNUM, GET user_id, logged in: retval = OrderNum, the user's order counts by state. */
    static Reply orderCounts(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            int[] counts = new int[ORDER_TYPE_STATE.length];
            for (JsonObject o : req.store().where("orders", "user_id", text(user, "user_id"))) {
                for (int type = 1; type < ORDER_TYPE_STATE.length; type++) {
                    if (ORDER_TYPE_STATE[type].equals(text(o, "order_state"))) {
                        counts[type]++;
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("pre_audit", counts[1]);
            out.addProperty("pre_paid", counts[2]);
            out.addProperty("pre_shipped", counts[3]);
            out.addProperty("pre_received", counts[4]);
            return Reply.ok(out);
        }
    }
}
