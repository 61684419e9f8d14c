/*
 * Stand-in for the app's API server (not to be had): mall endpoints ({URL_MALL}app?c=..&a=..),
 * products and orders.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        s.route(StubServer.MALL, "product", "get_product_detail", MallRoutes::productDetail);
        s.route(StubServer.MALL, "product", "price_notice", MallRoutes::priceNotice);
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

    /** Error ids of the mall's product and order replies. */
    static final String NOT_LOGGED_IN = "1011";
    static final String NO_PRODUCT = "1020";
    static final String NOT_BELOW_PRICE = "1088";

    /** A product's price tiers (PriceComProduct rows), in ascending start_pack_num. */
    static JsonArray priceTiers(Store store, String productId) {
        JsonArray tiers = new JsonArray();
        for (JsonObject t : store.where("product_prices", "product_id", productId)) {
            tiers.add(t.deepCopy());
        }
        return tiers;
    }

    /** The tier a quantity falls in: the last whose start_pack_num is at or below it (the first when none is). */
    static JsonObject tierFor(Store store, String productId, double quantity) {
        JsonObject found = null;
        for (JsonObject t : store.where("product_prices", "product_id", productId)) {
            if (found == null || quantity >= Double.parseDouble(text(t, "start_pack_num"))) {
                found = t;
            }
        }
        return found;
    }

    /**
     * utils getURL_COMPRODUCTDETAIL, GET product_id, user_id ("0" when logged out): retval =
     * ComProductDetailModel, from the product, its molecule (cas_no), details (stock, warehouse,
     * images), price tiers and supplier (brand).
     */
    static Reply productDetail(Request req) {
        synchronized (req.store()) {
            JsonObject p = req.store().find("products", "product_id", req.param("product_id"));
            if (p == null) {
                return Reply.fail(NO_PRODUCT);
            }
            String id = text(p, "product_id");
            JsonObject d = req.store().find("product_details", "product_id", id);
            d = d == null ? new JsonObject() : d;
            JsonObject mol = req.store().find("molecules", "mol_id", text(p, "mol_id"));
            JsonObject supplier = req.store().find("users", "store_id", text(p, "supply_id"));
            JsonArray tiers = priceTiers(req.store(), id);
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            out.addProperty("name", text(p, "product_name"));
            out.addProperty("cas_no", mol == null ? "" : text(mol, "cas_no"));
            out.addProperty("store_id", text(p, "supply_id"));
            out.addProperty("brand", supplier == null ? "" : text(supplier, "store_name"));
            out.addProperty("brand_logo_address", req.url("img/store-" + text(p, "supply_id") + ".png"));
            for (String f : new String[]{"stock", "turnover", "carriage_master"}) {
                out.addProperty(f, text(d, f).isEmpty() ? "0" : text(d, f));
            }
            for (String f : new String[]{"stock_unit", "warehouse", "turnover_unit"}) {
                out.addProperty(f, text(d, f));
            }
            out.addProperty("min_order_num", tiers.size() == 0 ? 0 : tiers.get(0).getAsJsonObject().get("start_pack_num").getAsInt());
            out.addProperty("min_order_pack", text(p, "min_order_pack"));
            out.add("price_list", tiers);
            JsonArray images = new JsonArray();
            if (d.has("images")) {
                for (JsonElement img : d.getAsJsonArray("images")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("l_path", req.url(img.getAsString()));
                    images.add(image);
                }
            }
            out.add("image_list", images);
            return Reply.ok(out);
        }
    }

    /**
     * utils getURL_PRICENOTICE, POST user_id, product_id, method ("1" also by SMS), expect_price,
     * mobile, logged in: keeps one notice per user and product; the expected price must be below
     * the product's lowest tier price.
     */
    static Reply priceNotice(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(NOT_LOGGED_IN);
            }
            String productId = req.param("product_id", "");
            if (req.store().find("products", "product_id", productId) == null) {
                return Reply.fail(NO_PRODUCT);
            }
            double expect;
            try {
                expect = Double.parseDouble(req.param("expect_price", ""));
            } catch (NumberFormatException e) {
                return Reply.fail(NOT_BELOW_PRICE);
            }
            double lowest = Double.MAX_VALUE;
            for (JsonObject t : req.store().where("product_prices", "product_id", productId)) {
                lowest = Math.min(lowest, Double.parseDouble(text(t, "price_rmb")));
            }
            if (expect <= 0 || expect >= lowest) {
                return Reply.fail(NOT_BELOW_PRICE);
            }
            String userId = text(user, "user_id");
            JsonObject notice = null;
            for (JsonObject n : req.store().where("price_notices", "user_id", userId)) {
                if (productId.equals(text(n, "product_id"))) {
                    notice = n;
                }
            }
            if (notice == null) {
                notice = new JsonObject();
                notice.addProperty("user_id", userId);
                notice.addProperty("product_id", productId);
                req.store().insert("price_notices", "notice_id", notice);
            }
            notice.addProperty("method", req.param("method", "0"));
            notice.addProperty("expect_price", req.param("expect_price"));
            notice.addProperty("mobile", req.param("mobile", ""));
            return Reply.ok("");
        }
    }
}
