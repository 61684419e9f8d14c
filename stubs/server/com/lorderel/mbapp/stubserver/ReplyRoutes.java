/*
 * Stand-in for the app's API server (not to be had): quick inquiries published by a buyer (table
 * "inquiries") and the replies on an inquiry (table "messages", kind "reply": user_id receives,
 * from_user sends; a supplier is named by its store_id). A conversation is the replies of one
 * inquiry between the user and one partner.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lorderel.mbapp.stubserver.Store.text;

public class ReplyRoutes {

    // Error ids of the old envelope (the app's utils.ErrorIds).
    /** A required field of the form is empty or wrong. */
    public static final String FORM_ERROR = "1019";
    /** The inquiry does not exist. */
    public static final String NO_INQUIRY = "1024";
    /** The inquiry is over: no more replies. */
    public static final String INQUIRY_OVER = "1025";
    /** The message is empty. */
    public static final String EMPTY_MESSAGE = "1028";
    /** The offer does not exist. */
    public static final String NO_OFFER = "1031";

    static void register(StubServer s) {
        s.route(StubServer.OLD, "inquiry", "quick_inquiry", ReplyRoutes::publish);
        s.route(StubServer.OLD, "inquiry", "message_list", ReplyRoutes::conversations);
        s.route(StubServer.OLD, "inquiry", "message_info_list", ReplyRoutes::conversation);
        s.route(StubServer.OLD, "inquiry", "send_message", ReplyRoutes::send);
        s.route(StubServer.OLD, "inquiry", "mess_read", ReplyRoutes::read);
        s.route(StubServer.OLD, "inquiry", "offer_read", ReplyRoutes::offerRead);
    }

    static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /** A stored time ("yyyy-MM-dd HH:mm:ss" local, as InquiryRoutes reads it, or seconds) in seconds. */
    static long seconds(String time) {
        try {
            return time.contains("-") ? format().parse(time).getTime() / 1000 : Long.parseLong(time);
        } catch (ParseException | NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return format().format(new Date());
    }

    /**
     * utils getURL_PUBLISH, POST user_id, product_name, cas_no, quantity, unit, purity, dateline,
     * store_name, contact, sex, remark, source; logged in. A product name or a CAS number, a
     * quantity of at least 1 and a contact are required. Stores a quick inquiry.
     */
    static Reply publish(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(SupplierRoutes.NOT_LOGGED_IN);
            }
            String product = req.param("product_name", "").trim();
            String cas = req.param("cas_no", "").trim();
            if (product.isEmpty() && cas.isEmpty() || SupplierRoutes.code(req.param("quantity", "")) < 1
                    || req.param("contact", "").trim().isEmpty()) {
                return Reply.fail(FORM_ERROR);
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", text(user, "user_id"));
            row.addProperty("product", product);
            row.addProperty("cas", cas);
            row.addProperty("num", req.param("quantity").trim());
            row.addProperty("unit", req.param("unit", ""));
            row.addProperty("spec", req.param("purity", ""));
            row.addProperty("dateline", req.param("dateline", ""));
            row.addProperty("company", req.param("store_name", ""));
            row.addProperty("contact", req.param("contact").trim());
            row.addProperty("sex", req.param("sex", ""));
            row.addProperty("remark", req.param("remark", ""));
            row.addProperty("add_time", now());
            req.store().insert("inquiries", "inquiry_id", row);
            return Reply.ok(row);
        }
    }

    /** The other party of a reply, seen by {@code me}, or null when the reply is not the user's. */
    static String partner(JsonObject m, String me) {
        if (!"reply".equals(text(m, "kind"))) {
            return null;
        }
        return me.equals(text(m, "user_id")) ? text(m, "from_user") : me.equals(text(m, "from_user")) ? text(m, "user_id") : null;
    }

    /** A partner's shown name: its store's name, else the user's own. */
    static String partnerName(Request req, String id) {
        JsonObject store = req.store().find("stores", "store_id", id);
        if (store != null) {
            return text(store, "store_name");
        }
        JsonObject user = req.store().user(id);
        return user == null ? id : text(user, text(user, "store_name").isEmpty() ? "owner_name" : "store_name");
    }

    /**
     * utils getURL_REPLYLIST, GET user_id, inquiry_id (empty: all inquiries), page, pagelength;
     * logged in: retval = [ReplyModel], one a conversation, newest first: its last reply, is_read 0
     * while a reply to the user is unread, no_read_offer the partner's unread quotes.
     */
    static Reply conversations(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(SupplierRoutes.NOT_LOGGED_IN);
            }
            String me = text(user, "user_id");
            String only = req.param("inquiry_id", "");
            Map<String, JsonObject> byKey = new LinkedHashMap<>();
            for (JsonObject m : req.store().table("messages")) {
                String p = partner(m, me);
                String inquiry = text(m, "inquiry_id");
                if (p == null || !only.isEmpty() && !only.equals(inquiry)) {
                    continue;
                }
                JsonObject c = byKey.get(inquiry + "/" + p);
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("inquiry_id", inquiry);
                    c.addProperty("from_user", p);
                    c.addProperty("from_type", "2");
                    c.addProperty("from_store_name", partnerName(req, p));
                    c.addProperty("from_user_name", partnerName(req, p));
                    JsonObject q = req.store().find("inquiries", "inquiry_id", inquiry);
                    c.addProperty("subject", q == null ? "" : text(q, "product"));
                    c.addProperty("is_read", 1);
                    c.addProperty("no_read_offer", 0);
                    c.addProperty("status", 0);
                    c.addProperty("s_status", 0);
                    c.addProperty("start_time", "0");
                    byKey.put(inquiry + "/" + p, c);
                }
                boolean unread = me.equals(text(m, "user_id")) && !"1".equals(text(m, "read"));
                if (unread) {
                    c.addProperty("is_read", 0);
                }
                long at = seconds(text(m, "add_time"));
                if (at >= Long.parseLong(text(c, "start_time"))) {
                    c.addProperty("id", text(m, "msg_id"));
                    c.addProperty("content", text(m, "content"));
                    c.addProperty("start_time", String.valueOf(at));
                }
            }
            for (JsonObject m : req.store().where("messages", "kind", "quote")) {
                JsonObject c = byKey.get(text(m, "inquiry_id") + "/" + text(m, "from_user"));
                if (c != null && me.equals(text(m, "user_id")) && !"1".equals(text(m, "read"))) {
                    c.addProperty("no_read_offer", c.get("no_read_offer").getAsInt() + 1);
                }
            }
            List<JsonObject> rows = new ArrayList<>(byKey.values());
            rows.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(text(c, "start_time"))).reversed());
            return Reply.ok(InquiryRoutes.page(req, rows));
        }
    }

    /**
     * utils getURL_REPLYDETAIL, GET user_id, inquiry_id, from_user (the partner), page, pagelength;
     * logged in: retval = [IMMessage] (id, from_user, from_type, start_time, content), page 1 the
     * newest replies, each next page older ones.
     */
    static Reply conversation(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(SupplierRoutes.NOT_LOGGED_IN);
            }
            String me = text(user, "user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : req.store().where("messages", "inquiry_id", req.param("inquiry_id"))) {
                if (req.param("from_user", "").equals(partner(m, me))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", text(m, "msg_id"));
                    o.addProperty("from_user", text(m, "from_user"));
                    o.addProperty("from_type", me.equals(text(m, "from_user")) ? "" : "2");
                    o.addProperty("start_time", String.valueOf(seconds(text(m, "add_time"))));
                    o.addProperty("content", text(m, "content"));
                    rows.add(o);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(text(o, "start_time"))).reversed());
            return Reply.ok(InquiryRoutes.page(req, rows));
        }
    }

    /**
     * utils getURL_SENDMSG, POST user_id, inquiry_id, subject, message, store_id (the partner),
     * platform; logged in. The inquiry is a quick inquiry or an inquiry order; one that is over
     * (closed, or past its expiry as InquiryRoutes reckons it) takes no more replies.
     */
    static Reply send(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(SupplierRoutes.NOT_LOGGED_IN);
            }
            String message = req.param("message", "").trim();
            if (message.isEmpty()) {
                return Reply.fail(EMPTY_MESSAGE);
            }
            String inquiryId = req.param("inquiry_id");
            JsonObject quick = req.store().find("inquiries", "inquiry_id", inquiryId);
            JsonObject order = req.store().find("inquiry_orders", "inquiry_id", inquiryId);
            if (quick == null && order == null) {
                return Reply.fail(NO_INQUIRY);
            }
            long now = System.currentTimeMillis() / 1000;
            String status = text(quick != null ? quick : order, "status");
            long expiry = quick != null ? InquiryRoutes.quickExpire(quick) : Long.parseLong(text(order, "expire_time"));
            if (!status.isEmpty() && !"0".equals(status) || expiry < now) {
                return Reply.fail(INQUIRY_OVER);
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", req.param("store_id", ""));
            row.addProperty("from_user", text(user, "user_id"));
            row.addProperty("kind", "reply");
            row.addProperty("inquiry_id", inquiryId);
            row.addProperty("content", message);
            row.addProperty("add_time", now());
            row.addProperty("read", "0");
            req.store().insert("messages", "msg_id", row);
            return Reply.ok("");
        }
    }

    /** utils getURL_REPLYREAD, POST user_id, inquiry_id, from_user; logged in: the partner's replies to the user are read. */
    static Reply read(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(SupplierRoutes.NOT_LOGGED_IN);
            }
            int n = 0;
            for (JsonObject m : req.store().where("messages", "inquiry_id", req.param("inquiry_id"))) {
                if ("reply".equals(text(m, "kind")) && text(user, "user_id").equals(text(m, "user_id"))
                        && text(m, "from_user").equals(req.param("from_user")) && !"1".equals(text(m, "read"))) {
                    m.addProperty("read", "1");
                    n++;
                }
            }
            return Reply.ok(String.valueOf(n));
        }
    }

    /** utils getURL_OFFERREAD, POST user_id, inquiry_id, offer_id; logged in: the offer on the user's quick inquiry is read. */
    static Reply offerRead(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(SupplierRoutes.NOT_LOGGED_IN);
            }
            JsonObject offer = req.store().find("quick_offers", "id", req.param("offer_id"));
            JsonObject quick = req.store().find("inquiries", "inquiry_id", req.param("inquiry_id"));
            if (offer == null || quick == null || !text(offer, "inquiry_id").equals(text(quick, "inquiry_id"))
                    || !text(quick, "user_id").equals(text(user, "user_id"))) {
                return Reply.fail(NO_OFFER);
            }
            offer.addProperty("read", "1");
            return Reply.ok("");
        }
    }
}
