/*
 * Stand-in for the app's API server (not to be had): the old site's inquiry endpoints.
 *
 * Quick inquiries (PublishActivity's fields, one row each in "inquiries"; UserRoutes counts them
 * as "publish"): inquiry_id, user_id, product, cas, num, unit, spec, dateline (yyyy-MM-dd, the
 * last day; empty = 30 days after add_time), company, contact, sex, remark, add_time
 * (yyyy-MM-dd HH:mm:ss), status (absent = "0"). Their offers, in "quick_offers": id, inquiry_id,
 * store_id, price, add_time (seconds), read ("1" once read).
 *
 * Inquiry orders (a buyer's inquiry to chosen suppliers, in "inquiry_orders"): inquiry_id,
 * inquiry_sn, user_id (the buyer), stores (the suppliers' store ids), dropped (stores that
 * cancelled), mol_id, cas_no, product_name, purity, quantity (with its unit), remark, start_time
 * and expire_time (seconds), status (the buyer's side: 0 open, -1 cancelled by the buyer, 8
 * done), is_complain (its complaint's state, absent = 0). A supplier's grade is its store's. Their
 * offers, in "offers": id, inquiry_id, store_id, price,
 * currency, quantity, unit, expire_day, remark, add_time (seconds), s_status ("1" once read).
 * Suppliers are users with a store_id (their store_name, owner_name, tel, email).
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static com.lorderel.mbapp.stubserver.Store.text;

public class InquiryRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        s.route(StubServer.OLD, "inquiry", "inquiry_list", InquiryRoutes::quickList);
        s.route(StubServer.OLD, "inquiry", "del_inquiry", InquiryRoutes::quickDelete);
        s.route(StubServer.OLD, "inquiry", "inquiry_offer_list", InquiryRoutes::quickOfferList);
        s.route(StubServer.OLD, "inquiry", "inquiry_info", InquiryRoutes::inquiryInfo);
        s.route(StubServer.OLD, "inquiry", "offer_info_list", InquiryRoutes::offerInfoList);
        s.route(StubServer.OLD, "inquiry", "sendlist", r -> orderList(r, false));
        s.route(StubServer.OLD, "inquiry", "receivelist", r -> orderList(r, true));
        s.route(StubServer.OLD, "inquiry", "send_offer", InquiryRoutes::sendOffer);
        s.route(StubServer.OLD, "inquiry", "cancel_owner_propose", InquiryRoutes::cancelByBuyer);
        s.route(StubServer.OLD, "inquiry", "cancel_user_propose", InquiryRoutes::cancelBySupplier);
    }

    /** The rows of a page (page from 1, pagelength rows). */
    static List<JsonObject> page(Request req, List<JsonObject> rows) {
        int length = Math.max(1, req.intParam("pagelength", 10));
        int from = Math.min(rows.size(), Math.max(0, (req.intParam("page", 1) - 1) * length));
        return rows.subList(from, Math.min(rows.size(), from + length));
    }

    /** A quick inquiry's start and expiry, in seconds. */
    static long quickStart(JsonObject q) {
        return LocalDateTime.parse(text(q, "add_time"), TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static long quickExpire(JsonObject q) {
        String dateline = text(q, "dateline");
        if (dateline.isEmpty()) {
            return quickStart(q) + 30 * 24 * 3600L;
        }
        return LocalDate.parse(dateline).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 1;
    }

    /** The molecule image for a CAS number, or "". */
    static String molImage(Request req, String cas) {
        JsonObject mol = req.store().find("molecules", "cas_no", cas);
        return mol == null ? "" : req.url(text(mol, "mol_img"));
    }

    /** A quick inquiry as the app reads it (InquriyModel). */
    static JsonObject quickModel(Request req, JsonObject q) {
        String id = text(q, "inquiry_id");
        JsonObject user = req.store().user(text(q, "user_id"));
        int offers = 0;
        int unreadOffers = 0;
        for (JsonObject o : req.store().where("quick_offers", "inquiry_id", id)) {
            offers++;
            unreadOffers += "1".equals(text(o, "read")) ? 0 : 1;
        }
        int messages = 0;
        int unreadMessages = 0;
        for (JsonObject m : req.store().where("messages", "inquiry_id", id)) {
            if ("reply".equals(text(m, "kind"))) {
                messages++;
                unreadMessages += "1".equals(text(m, "read")) ? 0 : 1;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("inquiry_id", id);
        out.addProperty("product_name", text(q, "product"));
        out.addProperty("cas_no", text(q, "cas"));
        out.addProperty("purity", text(q, "spec"));
        out.addProperty("quantity", text(q, "num") + text(q, "unit"));
        out.addProperty("start_time", String.valueOf(quickStart(q)));
        out.addProperty("expire_time", String.valueOf(quickExpire(q)));
        out.addProperty("buyer_id", text(q, "user_id"));
        out.addProperty("buyer_name", user == null ? "" : text(user, "user_name"));
        out.addProperty("status", text(q, "status").isEmpty() ? "0" : text(q, "status"));
        out.addProperty("offer_count", offers);
        out.addProperty("message_count", messages);
        out.addProperty("is_offer", unreadOffers);
        out.addProperty("is_message", unreadMessages);
        out.addProperty("url", molImage(req, text(q, "cas")));
        return out;
    }

    /** The logged-in user's quick inquiries, newest first. */
    static List<JsonObject> ownQuick(Request req, JsonObject user) {
        List<JsonObject> rows = req.store().where("inquiries", "user_id", text(user, "user_id"));
        rows.sort((a, b) -> Long.compare(quickStart(b), quickStart(a)));
        return rows;
    }

    /** utils getURL_INQUIRYLIST, GET user_id, page, pagelength, logged in: a page of InquriyModel. */
    static Reply quickList(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonArray list = new JsonArray();
            for (JsonObject q : page(req, ownQuick(req, user))) {
                list.add(quickModel(req, q));
            }
            return Reply.ok(list);
        }
    }

    /** The logged-in user's quick inquiry inquiry_id, or null. */
    static JsonObject ownQuickInquiry(Request req) {
        JsonObject user = UserRoutes.sessionUser(req);
        JsonObject q = req.store().find("inquiries", "inquiry_id", req.param("inquiry_id"));
        return user != null && q != null && text(q, "user_id").equals(text(user, "user_id")) ? q : null;
    }

    /** utils getURL_INQUIRYDELETE, POST user_id, inquiry_id, logged in: deletes the user's quick inquiry. */
    static Reply quickDelete(Request req) {
        synchronized (req.store()) {
            JsonObject q = ownQuickInquiry(req);
            if (q == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            req.store().remove("inquiries", q);
            return Reply.ok("");
        }
    }

    /**
     * utils getURL_OFFERLIST, GET user_id, page, pagelength, logged in: the user's quick inquiries
     * that have offers (OfferModel: count of offers, no_read_count of unread ones).
     */
    static Reply quickOfferList(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            List<JsonObject> offered = new ArrayList<>();
            for (JsonObject q : ownQuick(req, user)) {
                JsonObject m = quickModel(req, q);
                if (m.get("offer_count").getAsInt() > 0) {
                    JsonObject out = new JsonObject();
                    for (String f : new String[]{"inquiry_id", "product_name", "cas_no", "quantity", "purity", "expire_time", "url"}) {
                        out.add(f, m.get(f));
                    }
                    out.addProperty("count", m.get("offer_count").getAsString());
                    out.addProperty("no_read_count", m.get("is_offer").getAsString());
                    offered.add(out);
                }
            }
            JsonArray list = new JsonArray();
            page(req, offered).forEach(list::add);
            return Reply.ok(list);
        }
    }

    /** getURL_INQUIRYDETAIL (v 1.2, a quick inquiry) and getURL_INQUIRY_ORDER_DETAIL (v 1.3, an inquiry order). */
    static Reply inquiryInfo(Request req) {
        if ("1.3".equals(req.param("v"))) {
            return orderInfo(req);
        }
        synchronized (req.store()) {
            JsonObject q = ownQuickInquiry(req);
            return q == null ? Reply.fail(UserRoutes.FAILED) : Reply.ok(quickModel(req, q));
        }
    }

    /** getURL_OFFERDETAIL (v 1.2, a quick inquiry's offers) and getURL_INQUIRY_ORDER_OFFER_LIST (v 1.3). */
    static Reply offerInfoList(Request req) {
        if ("1.3".equals(req.param("v"))) {
            return orderOffers(req);
        }
        synchronized (req.store()) {
            JsonObject q = ownQuickInquiry(req);
            if (q == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : req.store().where("quick_offers", "inquiry_id", text(q, "inquiry_id"))) {
                JsonObject out = new JsonObject();
                for (String f : new String[]{"id", "inquiry_id", "store_id", "price", "add_time"}) {
                    out.addProperty(f, text(o, f));
                }
                out.addProperty("store_name", storeName(req, text(o, "store_id")));
                out.addProperty("s_status", "1".equals(text(o, "read")) ? 1 : 0);
                list.add(out);
            }
            return Reply.ok(list);
        }
    }

    // ---------------------------------------------------------------- inquiry orders

    // Error ids SendOfferActivity tells apart.
    /** The order has expired. */
    static final String EXPIRED = "1025";
    /** The same offer was sent already. */
    static final String SENT_ALREADY = "1029";
    /** The order is not open to this supplier. */
    static final String NOT_ALLOWED = "1030";

    /** The store name of a supplier store id, or "". */
    static String storeName(Request req, String storeId) {
        JsonObject owner = req.store().find("users", "store_id", storeId);
        return owner == null ? "" : text(owner, "store_name");
    }

    static boolean holds(JsonObject order, String list, String storeId) {
        return !storeId.isEmpty() && order.has(list) && order.getAsJsonArray(list).contains(new JsonPrimitive(storeId));
    }

    /**
     * The status an order shows: to its buyer (0 open, 5 offered, -3 every supplier cancelled, or
     * as stored), to a supplier store (0 open, 2 offered, 3 done, -1 buyer cancelled, -3 cancelled
     * by this store).
     */
    static int status(Request req, JsonObject order, String storeId) {
        int stored = Integer.parseInt(text(order, "status"));
        boolean offered = false;
        for (JsonObject o : req.store().where("offers", "inquiry_id", text(order, "inquiry_id"))) {
            offered |= storeId == null || storeId.equals(text(o, "store_id"));
        }
        if (storeId == null) {
            if (stored == 0 && order.getAsJsonArray("dropped").size() == order.getAsJsonArray("stores").size()) {
                return -3;
            }
            return stored == 0 && offered ? 5 : stored;
        }
        if (stored == -1) {
            return -1;
        }
        if (holds(order, "dropped", storeId)) {
            return -3;
        }
        return stored == 8 || stored == 9 ? 3 : offered ? 2 : 0;
    }

    /**
     * An order as a list row (InquiryOrderListModel) or, with the parties' fields, as a detail
     * (InquiryOrderDetailModel); storeId is the viewing supplier's store, null for the buyer.
     */
    static JsonObject orderModel(Request req, JsonObject order, String storeId, boolean detail) {
        String id = text(order, "inquiry_id");
        JsonObject out = new JsonObject();
        for (String f : new String[]{"inquiry_id", "inquiry_sn", "cas_no", "product_name", "purity", "quantity", "unit",
                "start_time", "expire_time", "mol_id", "remark"}) {
            out.addProperty(f, text(order, f));
        }
        out.addProperty("cn_product_name", text(order, "product_name"));
        out.addProperty("status", status(req, order, storeId));
        int offers = 0;
        int unreadOffers = 0;
        for (JsonObject o : req.store().where("offers", "inquiry_id", id)) {
            if (storeId == null || storeId.equals(text(o, "store_id"))) {
                offers++;
                unreadOffers += "1".equals(text(o, "s_status")) ? 0 : 1;
            }
        }
        JsonObject viewer = storeId == null ? req.store().user(text(order, "user_id")) : req.store().find("users", "store_id", storeId);
        int messages = 0;
        int unreadMessages = 0;
        for (JsonObject m : req.store().where("messages", "inquiry_id", id)) {
            if (text(m, "user_id").equals(text(viewer, "user_id"))) {
                messages++;
                unreadMessages += "1".equals(text(m, "read")) ? 0 : 1;
            }
        }
        out.addProperty("offer_count", offers);
        out.addProperty("message_count", messages);
        out.addProperty("is_offer", unreadOffers);
        out.addProperty("is_message", unreadMessages);
        out.addProperty("is_complain", SupplierRoutes.code(text(order, "is_complain")));
        out.addProperty("url", molImage(req, text(order, "cas_no")));
        if (detail) {
            JsonObject buyer = req.store().user(text(order, "user_id"));
            out.addProperty("quantity", text(order, "quantity") + text(order, "unit"));
            out.addProperty("buyer_id", text(buyer, "user_id"));
            out.addProperty("buyer_name", text(buyer, "user_name"));
            out.addProperty("store_name", text(buyer, "store_name"));
            out.addProperty("owner_name", text(buyer, "owner_name"));
            out.addProperty("tel", text(buyer, "tel").isEmpty() ? text(buyer, "phone") : text(buyer, "tel"));
            out.addProperty("email", text(buyer, "email"));
            JsonObject store = storeId == null ? null : req.store().find("stores", "store_id", storeId);
            out.addProperty("grade", store == null ? 0 : SupplierRoutes.code(text(store, "grade")));
        }
        return out;
    }

    /**
     * The order inquiry_id as the logged-in user may see it: as its buyer (viewer[0] = null) or as
     * a supplier it was sent to (viewer[0] = the store id); null when neither.
     */
    static JsonObject visibleOrder(Request req, JsonObject user, String[] viewer) {
        JsonObject order = req.store().find("inquiry_orders", "inquiry_id", req.param("inquiry_id"));
        if (order == null || user == null) {
            return null;
        }
        boolean buyer = text(order, "user_id").equals(text(user, "user_id"));
        boolean supplier = holds(order, "stores", text(user, "store_id"));
        viewer[0] = supplier && !buyer ? text(user, "store_id") : null;
        return buyer || supplier ? order : null;
    }

    /**
     * utils getURL_INQUIRY_ORDER_SENDLIST / _RECLIST, GET user_id, page, pagelength, logged in:
     * the orders the user sent, or those sent to the user's store, newest first.
     */
    static Reply orderList(Request req, boolean received) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            String storeId = text(user, "store_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : req.store().table("inquiry_orders")) {
                if (received ? holds(order, "stores", storeId) : text(order, "user_id").equals(text(user, "user_id"))) {
                    rows.add(order);
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(text(b, "start_time")), Long.parseLong(text(a, "start_time"))));
            JsonArray list = new JsonArray();
            for (JsonObject order : page(req, rows)) {
                list.add(orderModel(req, order, received ? storeId : null, false));
            }
            return Reply.ok(list);
        }
    }

    /** utils getURL_INQUIRY_ORDER_DETAIL, GET user_id, inquiry_id, is_supplier, logged in. */
    static Reply orderInfo(Request req) {
        synchronized (req.store()) {
            String[] viewer = new String[1];
            JsonObject order = visibleOrder(req, UserRoutes.sessionUser(req), viewer);
            return order == null ? Reply.fail(UserRoutes.FAILED) : Reply.ok(orderModel(req, order, viewer[0], true));
        }
    }

    /**
     * utils getURL_INQUIRY_ORDER_OFFER_LIST, GET user_id, inquiry_id, type, logged in; with
     * store_id (a store, or the supplier's own user id) only that store's offers, and read=1 marks
     * them read. retval = {lists: InquiryOrderOfferModel rows, inquiry: OfferInquiryModel}.
     */
    static Reply orderOffers(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            String[] viewer = new String[1];
            JsonObject order = visibleOrder(req, user, viewer);
            if (order == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            String storeId = req.param("store_id");
            JsonObject storeUser = storeId == null ? null : req.store().user(storeId);
            storeId = storeUser != null ? text(storeUser, "store_id") : storeId;
            if (viewer[0] != null) {
                storeId = viewer[0];   // a supplier sees its own offers only
            }
            JsonArray lists = new JsonArray();
            for (JsonObject o : req.store().where("offers", "inquiry_id", text(order, "inquiry_id"))) {
                if (storeId == null || storeId.equals(text(o, "store_id"))) {
                    JsonObject out = new JsonObject();
                    for (String f : new String[]{"id", "inquiry_id", "store_id", "expire_day", "remark", "s_status"}) {
                        out.addProperty(f, text(o, f));
                    }
                    // the price per packing, as "6.70/25kg"
                    out.addProperty("price", text(o, "price") + "/" + text(o, "quantity") + text(o, "unit"));
                    out.addProperty("add_time", Long.parseLong(text(o, "add_time")));
                    out.addProperty("store_name", storeName(req, text(o, "store_id")));
                    lists.add(out);
                    if (viewer[0] == null && "1".equals(req.param("read"))) {
                        o.addProperty("s_status", "1");
                    }
                }
            }
            JsonObject model = orderModel(req, order, viewer[0], true);
            JsonObject inquiry = new JsonObject();
            for (String f : new String[]{"buyer_id", "buyer_name", "is_message", "is_offer", "status"}) {
                inquiry.add(f, model.get(f));
            }
            JsonObject out = new JsonObject();
            out.add("lists", lists);
            out.add("inquiry", inquiry);
            return Reply.ok(out);
        }
    }

    /**
     * utils getPostInquiryOrder, POST user_id, inquiry_id, price, currency, quantity, unit,
     * expDate, remark, logged in as a supplier the order was sent to: adds the store's offer.
     */
    static Reply sendOffer(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            String storeId = text(user, "store_id");
            JsonObject order = req.store().find("inquiry_orders", "inquiry_id", req.param("inquiry_id"));
            if (order == null || !holds(order, "stores", storeId) || status(req, order, storeId) < 0
                    || status(req, order, storeId) == 3) {
                return Reply.fail(NOT_ALLOWED);
            }
            if (Long.parseLong(text(order, "expire_time")) < System.currentTimeMillis() / 1000) {
                return Reply.fail(EXPIRED);
            }
            String[] fields = {"price", "currency", "quantity", "unit"};
            for (JsonObject o : req.store().where("offers", "inquiry_id", text(order, "inquiry_id"))) {
                boolean same = storeId.equals(text(o, "store_id"));
                for (String f : fields) {
                    same &= text(o, f).equals(req.param(f, ""));
                }
                if (same) {
                    return Reply.fail(SENT_ALREADY);
                }
            }
            JsonObject offer = new JsonObject();
            offer.addProperty("inquiry_id", text(order, "inquiry_id"));
            offer.addProperty("store_id", storeId);
            for (String f : fields) {
                offer.addProperty(f, req.param(f, ""));
            }
            offer.addProperty("expire_day", req.param("expDate", ""));
            offer.addProperty("remark", req.param("remark", ""));
            offer.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            offer.addProperty("s_status", "0");
            req.store().insert("offers", "id", offer);
            return Reply.ok("");
        }
    }

    /** utils getURL_DELTE_MY_INQUIRY, GET user_id, inquiry_id, logged in as its buyer: cancels an open order. */
    static Reply cancelByBuyer(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            JsonObject order = req.store().find("inquiry_orders", "inquiry_id", req.param("inquiry_id"));
            if (user == null || order == null || !text(order, "user_id").equals(text(user, "user_id"))
                    || !"0".equals(text(order, "status"))) {
                return Reply.fail(UserRoutes.FAILED);
            }
            order.addProperty("status", "-1");
            return Reply.ok("");
        }
    }

    /** utils getURL_DELTE_OTHER_INQUIRY, GET user_id, inquiry_id, logged in as a supplier: drops the order for its store. */
    static Reply cancelBySupplier(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            JsonObject order = req.store().find("inquiry_orders", "inquiry_id", req.param("inquiry_id"));
            String storeId = user == null ? "" : text(user, "store_id");
            if (order == null || !holds(order, "stores", storeId) || status(req, order, storeId) < 0) {
                return Reply.fail(UserRoutes.FAILED);
            }
            order.getAsJsonArray("dropped").add(storeId);
            return Reply.ok("");
        }
    }
}
