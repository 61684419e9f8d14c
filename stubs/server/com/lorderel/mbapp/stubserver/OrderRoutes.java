/*
 * Stand-in for the app's API server (not to be had): the mall's order endpoints ({URL_MALL}app?c=..&a=..):
 * a user's orders by state, creating, cancelling and receiving an order, its detail, logistics and
 * self pickup, and the addresses and invoices an order was sent with (offered again as history).
 * Order states (order_state): 0 to audit, 2 to pay, 3 to ship, 4 to receive, 5 done, -2 cancelled.
 * Times are kept as "yyyy-MM-dd HH:mm:ss" and sent as Unix seconds, as the app reads them.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.lorderel.mbapp.stubserver.Store.text;

public class OrderRoutes {

    /** Quantity below the product's first tier or above its stock. */
    static final String BAD_QUANTITY = "1058";
    /** The price tier sent is not the one for the quantity. */
    static final String PRICE_CHANGED = "1060";
    /** A delivery order without consignee, phone, region or street address. */
    static final String NO_ADDRESS = "1061";
    /** The order's state (or shipping type) does not allow this. */
    static final String WRONG_STATE = "1057";
    /** Receipt confirmed with a password other than the user's. */
    static final String WRONG_PASSWORD = "1019";

    static final String[] ADDRESS_FIELDS = {"consignee", "mobile_phone", "country_id", "region_id", "address"};
    static final String[] INVOICE_FIELDS = {"company_name", "tax_no", "bank_name", "bank_no", "address", "phone",
            "contact", "mobile_phone", "invoice_address"};
    static final String[] PICKUP_FIELDS = {"consigneer", "mobile", "car_number", "consigneer_sn", "shipping_name"};

    static void register(StubServer s) {
        s.route(StubServer.MALL, "member", "get_order_list", OrderRoutes::orderList);
        s.route(StubServer.MALL, "member", "get_user_address", r -> history(r, "addresses"));
        s.route(StubServer.MALL, "invoice", "get_invoice_info", r -> history(r, "invoices"));
        s.route(StubServer.MALL, "order", "create_order", OrderRoutes::createOrder);
        s.route(StubServer.MALL, "order", "get_order_info", OrderRoutes::orderDetail);
        s.route(StubServer.MALL, "order", "cancel_order", OrderRoutes::cancelOrder);
        s.route(StubServer.MALL, "order", "confirm_receive", OrderRoutes::confirmReceive);
        s.route(StubServer.MALL, "order", "get_shipping_info", OrderRoutes::shippingInfo);
        s.route(StubServer.MALL, "order", "add_self_pickup", OrderRoutes::addSelfPickup);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A stored time as Unix seconds ("0" when empty). */
    static String seconds(String time) {
        try {
            return time.isEmpty() ? "0"
                    : String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    /** Names of the ordered goods' id, name, image, unit price, quantity and unit in list rows and logistics. */
    static final String[] LIST_GOODS = {"goods_id", "product_name", "icon", "price", "num", "spec"};

    /** The ordered goods under the given names of id, name, image, unit price, quantity and unit. */
    static JsonObject goods(Request req, JsonObject order, JsonObject product, String... names) {
        String[] values = {text(product, "product_id"), text(product, "product_name"), req.url(text(product, "product_icon")),
                String.valueOf(unitPrice(req.store(), order, product)), text(order, "num"), unit(req.store(), order, product)};
        JsonObject out = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            out.addProperty(names[i], values[i]);
        }
        return out;
    }

    /** The rows in reverse order (stored oldest first). */
    static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The row's fields named by keys, each under prefix + key. */
    static JsonObject prefixed(JsonObject row, String prefix, String[] keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.addProperty(prefix + k, text(row, k));
        }
        return out;
    }

    /** A shipment's log entry as the app reads it (Shipping_log). */
    static JsonObject log(JsonObject entry) {
        JsonObject log = new JsonObject();
        log.addProperty("logistics_time", seconds(text(entry, "time")));
        log.addProperty("logistics_title", text(entry, "title"));
        return log;
    }

    static String regionName(Store store, String code) {
        JsonObject region = store.find("regions", "code", code);
        return region == null ? "" : text(region, "name");
    }

    /** The session user's order named by order_id, or null. */
    static JsonObject ownOrder(Request req, JsonObject user) {
        JsonObject order = req.store().find("orders", "order_id", req.param("order_id"));
        return order != null && text(order, "user_id").equals(text(user, "user_id")) ? order : null;
    }

    static JsonObject details(Store store, JsonObject order) {
        JsonObject d = store.find("product_details", "product_id", text(order, "product_id"));
        return d == null ? new JsonObject() : d;
    }

    /** The order's unit price: as ordered, else the product's tier for the quantity, else its list price. */
    static double unitPrice(Store store, JsonObject order, JsonObject product) {
        if (!text(order, "price").isEmpty()) {
            return Double.parseDouble(text(order, "price"));
        }
        JsonObject tier = MallRoutes.tierFor(store, text(order, "product_id"), Double.parseDouble(text(order, "num")));
        return Double.parseDouble(tier != null ? text(tier, "price_rmb") : text(product, "price"));
    }

    static String unit(Store store, JsonObject order, JsonObject product) {
        JsonObject tier = MallRoutes.tierFor(store, text(order, "product_id"), Double.parseDouble(text(order, "num")));
        return tier != null ? text(tier, "pack_unit") : text(product, "min_order_pack");
    }

    static String shippingType(JsonObject order) {
        return text(order, "shipping_type").isEmpty() ? "1" : text(order, "shipping_type");
    }

    static String total(Store store, JsonObject order, JsonObject product) {
        double freight = text(order, "freight").isEmpty() ? 0 : Double.parseDouble(text(order, "freight"));
        return String.format(Locale.US, "%.2f", unitPrice(store, order, product) * Double.parseDouble(text(order, "num")) + freight);
    }

    /**
     * utils getURL_MYORDERS, GET type (0 all, 1..4 the states of MallRoutes.ORDER_TYPE_STATE), user_id,
     * page, pagelength, logged in: the user's orders, newest first, as MyOrdersListItemModel rows.
     */
    static Reply orderList(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            int type = req.intParam("type", 0);
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : req.store().where("orders", "user_id", text(user, "user_id"))) {
                if (type <= 0 || type >= MallRoutes.ORDER_TYPE_STATE.length
                        || MallRoutes.ORDER_TYPE_STATE[type].equals(text(o, "order_state"))) {
                    orders.add(o);
                }
            }
            Collections.reverse(orders);
            int length = Math.max(1, req.intParam("pagelength", 20));
            int from = (Math.max(1, req.intParam("page", 1)) - 1) * length;
            JsonArray list = new JsonArray();
            for (JsonObject o : orders.subList(Math.min(from, orders.size()), Math.min(from + length, orders.size()))) {
                JsonObject p = req.store().find("products", "product_id", text(o, "product_id"));
                JsonObject d = details(req.store(), o);
                JsonObject product = goods(req, o, p, LIST_GOODS);
                product.addProperty("carriage_master", text(d, "carriage_master").isEmpty() ? "0" : text(d, "carriage_master"));
                product.addProperty("is_delete", "0");
                product.addProperty("is_shelves", "1");
                product.addProperty("is_outstock", "0".equals(text(d, "stock")) ? "1" : "0");
                JsonObject item = new JsonObject();
                item.addProperty("order_id", text(o, "order_id"));
                item.addProperty("order_sn", text(o, "order_sn"));
                item.addProperty("order_state", text(o, "order_state"));
                item.addProperty("order_time", seconds(text(o, "order_time")));
                item.addProperty("shipping_type", shippingType(o));
                item.addProperty("is_complete_self_pickup", o.has("pickup") ? "1" : "0");
                item.addProperty("freight", text(o, "freight").isEmpty() ? "0" : text(o, "freight"));
                item.addProperty("total", total(req.store(), o, p));
                item.add("product", product);
                list.add(item);
            }
            return Reply.ok(list);
        }
    }

    /**
     * utils getURL_ORDERADDRESS / getURL_ORDERINVOIVE, POST user_id, logged in: the addresses or
     * invoices the user's orders were sent with, newest first (AddressModel / InvoiceModel rows).
     */
    static Reply history(Request req, String table) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : req.store().where(table, "user_id", text(user, "user_id"))) {
                JsonObject out = row.deepCopy();
                if ("addresses".equals(table)) {
                    out.addProperty("id", text(row, "address_id"));
                    out.addProperty("region_str", regionName(req.store(), text(row, "region_id")));
                }
                list.add(out);
            }
            return Reply.ok(newestFirst(list));
        }
    }

    /** The map parameter "name[key]" for each key, as a row. */
    static JsonObject mapParam(Request req, String name, String[] keys) {
        JsonObject row = new JsonObject();
        for (String k : keys) {
            row.addProperty(k, req.param(name + "[" + k + "]", "").trim());
        }
        return row;
    }

    /** Adds the row to the user's history table unless the newest row there has the same fields. */
    static void remember(Store store, String table, String idKey, String userId, JsonObject row, String[] keys) {
        List<JsonObject> rows = store.where(table, "user_id", userId);
        if (!rows.isEmpty()) {
            JsonObject last = rows.get(rows.size() - 1);
            boolean same = true;
            for (String k : keys) {
                same &= text(last, k).equals(text(row, k));
            }
            if (same) {
                return;
            }
        }
        JsonObject copy = row.deepCopy();
        copy.addProperty("user_id", userId);
        store.insert(table, idKey, copy);
    }

    /**
     * utils getURL_ORDERDETAIL, POST user_id, store_id, quantity, shipping_type ("1" delivery,
     * "3" self pickup), pickup_info_id, product_id, price_id, goods_price, consignee_start,
     * consignee_end, remark, address[..], invoice[..], logged in: creates the order in state 0,
     * takes the quantity from the stock and keeps the address and invoice as history;
     * retval = OrderResponse (order_id).
     */
    static Reply createOrder(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(MallRoutes.NOT_LOGGED_IN);
            }
            String productId = req.param("product_id", "");
            JsonObject product = req.store().find("products", "product_id", productId);
            JsonObject tier = req.store().find("product_prices", "id", req.param("price_id"));
            if (product == null || tier == null || !productId.equals(text(tier, "product_id"))) {
                return Reply.fail(MallRoutes.NO_PRODUCT);
            }
            double quantity;
            try {
                quantity = Double.parseDouble(req.param("quantity", ""));
            } catch (NumberFormatException e) {
                return Reply.fail(BAD_QUANTITY);
            }
            JsonObject d = req.store().find("product_details", "product_id", productId);
            double stock = d == null ? 0 : Double.parseDouble(text(d, "stock"));
            JsonObject first = MallRoutes.tierFor(req.store(), productId, 0);
            if (quantity < Double.parseDouble(text(first, "start_pack_num")) || quantity > stock) {
                return Reply.fail(BAD_QUANTITY);
            }
            if (tier != MallRoutes.tierFor(req.store(), productId, quantity)
                    || !text(tier, "price_rmb").equals(req.param("goods_price"))) {
                return Reply.fail(PRICE_CHANGED);
            }
            String shipping = "3".equals(req.param("shipping_type")) ? "3" : "1";
            JsonObject address = mapParam(req, "address", ADDRESS_FIELDS);
            if ("1".equals(shipping)) {
                for (String k : new String[]{"consignee", "mobile_phone", "region_id", "address"}) {
                    if (text(address, k).isEmpty()) {
                        return Reply.fail(NO_ADDRESS);
                    }
                }
            }
            String userId = text(user, "user_id");
            JsonObject invoice = mapParam(req, "invoice", INVOICE_FIELDS);
            String time = now();
            JsonObject order = new JsonObject();
            order.addProperty("user_id", userId);
            order.addProperty("product_id", productId);
            order.addProperty("num", req.param("quantity"));
            order.addProperty("price", text(tier, "price_rmb"));
            order.addProperty("order_state", "0");
            order.addProperty("order_time", time);
            order.addProperty("shipping_type", shipping);
            order.addProperty("remark", req.param("remark", ""));
            order.addProperty("consignee_start", req.param("consignee_start", ""));
            order.addProperty("consignee_end", req.param("consignee_end", ""));
            if ("1".equals(shipping)) {
                order.add("address", address);
                remember(req.store(), "addresses", "address_id", userId, address, ADDRESS_FIELDS);
            }
            if (!text(invoice, "company_name").isEmpty()) {
                order.add("invoice", invoice);
                remember(req.store(), "invoices", "invoice_id", userId, invoice, INVOICE_FIELDS);
            }
            req.store().insert("orders", "order_id", order);
            order.addProperty("order_sn", "MB" + time.replaceAll("[^0-9]", "").substring(0, 8)
                    + String.format("%04d", Long.parseLong(text(order, "order_id")) % 10000));
            d.addProperty("stock", BigDecimal.valueOf(stock - quantity).stripTrailingZeros().toPlainString());
            JsonObject out = new JsonObject();
            out.addProperty("order_id", text(order, "order_id"));
            return Reply.ok(out);
        }
    }

    /**
     * utils getURL_GET_ORDER_DETAIL_COMMODITY, GET user_id, order_id, logged in: retval =
     * OrderCommodityDetailModel (times of each state reached, address, invoice, latest shipping
     * log, pickup details and site, goods).
     */
    static Reply orderDetail(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            JsonObject o = user == null ? null : ownOrder(req, user);
            if (o == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonObject p = req.store().find("products", "product_id", text(o, "product_id"));
            JsonObject d = details(req.store(), o);
            int status = Integer.parseInt(text(o, "order_state"));
            String ordered = text(o, "order_time");
            JsonObject out = new JsonObject();
            out.addProperty("id", text(o, "order_id"));
            out.addProperty("order_sn", text(o, "order_sn"));
            out.addProperty("status", status);
            out.addProperty("add_time", seconds(ordered));
            // a state reached without its own time shows the order's time
            for (String t : new String[]{"confirm_time", "payment_time", "shipping_time", "receive_time", "close_time"}) {
                out.addProperty(t, seconds(text(o, t).isEmpty() ? ordered : text(o, t)));
            }
            out.addProperty("receive_expire_time", String.valueOf(Long.parseLong(out.get("shipping_time").getAsString()) + 10 * 86400));
            out.addProperty("payment_type", status >= 3 ? 1 : 0);
            out.addProperty("shipping_type", Integer.parseInt(shippingType(o)));
            out.addProperty("shipping_price", text(o, "freight").isEmpty() ? "0" : text(o, "freight"));
            out.addProperty("payment_price", total(req.store(), o, p));
            out.addProperty("carriage_master", Integer.parseInt(text(d, "carriage_master").isEmpty() ? "0" : text(d, "carriage_master")));
            out.addProperty("remark", text(o, "remark"));
            out.addProperty("consignee_start", text(o, "consignee_start"));
            out.addProperty("consignee_end", text(o, "consignee_end"));
            out.addProperty("has_address", o.has("address"));
            if (o.has("address")) {
                JsonObject a = o.getAsJsonObject("address").deepCopy();
                a.addProperty("region_str", regionName(req.store(), text(a, "region_id")));
                out.add("address", a);
            }
            out.addProperty("has_invoice_info", o.has("invoice"));
            if (o.has("invoice")) {
                out.add("invoice_info", prefixed(o.getAsJsonObject("invoice"), "in_", INVOICE_FIELDS));
            }
            JsonObject shipment = req.store().find("shipments", "order_id", text(o, "order_id"));
            out.addProperty("has_shipping_log", shipment != null);
            if (shipment != null) {
                JsonArray logs = shipment.getAsJsonArray("logs");
                out.add("shipping_log", log(logs.get(logs.size() - 1).getAsJsonObject()));
            }
            out.addProperty("has_pickup_info", o.has("pickup"));
            if (o.has("pickup")) {
                out.add("pickup_info", prefixed(o.getAsJsonObject("pickup"), "pk_", PICKUP_FIELDS));
            }
            boolean pickup = "3".equals(shippingType(o));
            out.addProperty("has_pickup_site", pickup);
            if (pickup) {
                JsonObject supplier = req.store().find("users", "store_id", text(p, "supply_id"));
                JsonObject site = new JsonObject();
                site.addProperty("ps_site_name", text(d, "warehouse"));
                site.addProperty("ps_address", text(d, "warehouse").isEmpty() ? text(p, "delivery_place") : text(d, "warehouse"));
                site.addProperty("ps_linkman", supplier == null ? "" : text(supplier, "owner_name"));
                site.addProperty("ps_linkphone", supplier == null ? "" : text(supplier, "tel"));
                out.add("pickup_site", site);
            }
            JsonObject goods = goods(req, o, p, "goods_id", "name", "goods_image", "unit_price", "quantity", "unit");
            goods.addProperty("is_outstock", "0".equals(text(d, "stock")) ? 1 : 0);
            goods.addProperty("is_delete", 0);
            goods.addProperty("is_shelves", 1);
            out.add("goods", goods);
            return Reply.ok(out);
        }
    }

    /** Moves the user's order from one of the states {@code from} to {@code to}, stamping {@code timeKey}. */
    static Reply move(Request req, String[] from, String to, String timeKey) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(MallRoutes.NOT_LOGGED_IN);
            }
            JsonObject o = ownOrder(req, user);
            if (o == null || !Arrays.asList(from).contains(text(o, "order_state"))) {
                return Reply.fail(WRONG_STATE);
            }
            o.addProperty("order_state", to);
            o.addProperty(timeKey, now());
            return Reply.ok("");
        }
    }

    /** utils getURL_CANCLE_ORDER_Commodities, GET user_id, order_id: an order not yet sent on (0, 2, 3) is cancelled (-2). */
    static Reply cancelOrder(Request req) {
        return move(req, new String[]{"0", "2", "3"}, "-2", "close_time");
    }

    /**
     * utils getURL_CONFIRM_RECEVICE_Commodities, POST user_id, order_id, password (the user's):
     * a shipped order (4) is received (5).
     */
    static Reply confirmReceive(Request req) {
        JsonObject user = UserRoutes.sessionUser(req);
        if (user != null && !text(user, "password").equals(req.param("password"))) {
            return Reply.fail(WRONG_PASSWORD);
        }
        return move(req, new String[]{"4"}, "5", "receive_time");
    }

    /**
     * utils getURL_LOGISTICSINFO, GET user_id, order_id, logged in: retval = LogisticsInfoModel,
     * the order's shipment with its logs newest first.
     */
    static Reply shippingInfo(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            JsonObject o = user == null ? null : ownOrder(req, user);
            JsonObject shipment = o == null ? null : req.store().find("shipments", "order_id", text(o, "order_id"));
            if (shipment == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonObject p = req.store().find("products", "product_id", text(o, "product_id"));
            JsonObject out = new JsonObject();
            for (String k : new String[]{"shipping_company", "shipping_sn", "contact_phone", "contact_user", "contact_user_phone"}) {
                out.addProperty(k, text(shipment, k));
            }
            out.addProperty("order_eta_time", seconds(text(shipment, "eta")));
            out.add("product", goods(req, o, p, LIST_GOODS));
            JsonArray logs = new JsonArray();
            for (JsonElement e : shipment.getAsJsonArray("logs")) {
                logs.add(log(e.getAsJsonObject()));
            }
            out.add("logistics", newestFirst(logs));
            return Reply.ok(out);
        }
    }

    /**
     * utils getURL_GET_BY_YOURSELF_INFO_Commodities, POST user_id, order_id, consigneer, mobile,
     * car_number, consigneer_sn, shipping_name: who collects a self-pickup order (3 or 4).
     */
    static Reply addSelfPickup(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            JsonObject o = user == null ? null : ownOrder(req, user);
            if (o == null || !"3".equals(shippingType(o))
                    || !("3".equals(text(o, "order_state")) || "4".equals(text(o, "order_state")))) {
                return Reply.fail(WRONG_STATE);
            }
            JsonObject pickup = new JsonObject();
            for (String k : PICKUP_FIELDS) {
                pickup.addProperty(k, req.param(k, "").trim());
            }
            o.add("pickup", pickup);
            return Reply.ok("");
        }
    }
}
