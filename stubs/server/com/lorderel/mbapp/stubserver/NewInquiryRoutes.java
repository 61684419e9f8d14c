/*
 * Stand-in for the app's API server (not to be had): the new version's inquiries (config.MbAppConfig,
 * path index.php, new envelope, the user named by SN_API): a buyer's inquiries and demands, their
 * detail with the suppliers' offers, cancelling, one offer's detail and accepting it.
 *
 * Table "new_inquiries": inquiry_id, inquiry_sn, inquiry_type ("0" sent to chosen suppliers, "1" a
 * demand posted to the platform), buyer_id (user_id), suppliers (the chosen suppliers' store ids),
 * mol_id, cas_no, product_name, pic_url, purity, quantity, unit, remark, start_time and expire_time
 * (epoch seconds), status ("0" waiting for offers, "1" offered, "2" an offer accepted, "3"
 * cancelled), intention ("1" once an offer is accepted), allow_inquiry ("1": may be inquired again),
 * is_read (the buyer opened it since the last change).
 * Table "new_inquiry_offers": one row per supplier and inquiry: id, inquiry_id, supplier_id (store
 * id), offer_status ("1" waiting, "2" offered, "3" accepted, "4" not accepted, "5" cannot supply),
 * have_intention, price, contact_name, contact_mobile, contact_email, remark, add_time and last_time
 * (valid until; epoch seconds), is_read.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.lorderel.mbapp.stubserver.Store.text;

public class NewInquiryRoutes {

    public static final String INQUIRIES = "new_inquiries";
    public static final String OFFERS = "new_inquiry_offers";
    /** Rows per page of a list. */
    public static final int PAGE_SIZE = 10;
    /** The inquiry is not the user's, or it is unknown. */
    public static final String NOT_FOUND = "40401";
    /** The inquiry or offer is in a state that does not allow the action. */
    public static final String BAD_STATE = "40901";

    static void register(StubServer s) {
        s.route(StubServer.NEW, "inquiry", "sendlist", NewInquiryRoutes::sendList);
        s.route(StubServer.NEW, "inquiry", "detail", NewInquiryRoutes::detail);
        s.route(StubServer.NEW, "inquiry", "cancel", NewInquiryRoutes::cancel);
        s.route(StubServer.NEW, "inquiry", "offerDetail", NewInquiryRoutes::offerDetail);
        s.route(StubServer.NEW, "inquiry", "intention", NewInquiryRoutes::intention);
    }

    /** Offers of an inquiry. */
    public static List<JsonObject> offers(Store store, String inquiryId) {
        return store.where(OFFERS, "inquiry_id", inquiryId);
    }

    /** Offers that carry a price (offered, accepted or not accepted). */
    public static int offerCount(Store store, String inquiryId) {
        int n = 0;
        for (JsonObject o : offers(store, inquiryId)) {
            String s = text(o, "offer_status");
            n += "2".equals(s) || "3".equals(s) || "4".equals(s) ? 1 : 0;
        }
        return n;
    }

    /** The inquiry's fields as the app reads them, with offer_count. */
    static JsonObject inquiry(Request req, JsonObject row) {
        JsonObject out = row.deepCopy();
        out.addProperty("pic_url", req.url(text(row, "pic_url")));
        out.addProperty("offer_count", offerCount(req.store(), text(row, "inquiry_id")));
        return out;
    }

    /** What an endpoint does with the session's own inquiry and, when supplier_id is asked for, its offer. */
    interface Action {
        Reply run(JsonObject row, JsonObject offer);
    }

    /**
     * Runs the action, under the store's lock, on the SN_API user's inquiry named by inquiry_id
     * (and the offer of supplier_id on it when {@code withOffer}); fails when one is not found.
     */
    static Reply own(Request req, boolean withOffer, Action action) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in again");
            }
            JsonObject row = req.store().find(INQUIRIES, "inquiry_id", req.param("inquiry_id", "").trim());
            if (row == null || !text(row, "buyer_id").equals(text(user, "user_id"))) {
                return Reply.failNew(NOT_FOUND, "No such inquiry");
            }
            JsonObject offer = null;
            for (JsonObject o : offers(req.store(), text(row, "inquiry_id"))) {
                if (text(o, "supplier_id").equals(req.param("supplier_id", "").trim())) {
                    offer = o;
                }
            }
            if (withOffer && offer == null) {
                return Reply.failNew(NOT_FOUND, "No such offer");
            }
            return action.run(row, offer);
        }
    }

    /**
     * getURL_My_Inquiry_List, POST SN_API, status ("" all), page (from 1), inquiry_type ("1" demands;
     * without it, inquiries sent to suppliers): the user's, newest first; retval = a page of them.
     */
    static Reply sendList(Request req) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in again");
            }
            String status = req.param("status", "");
            String type = req.param("inquiry_type", "0");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : req.store().where(INQUIRIES, "buyer_id", text(user, "user_id"))) {
                if (type.equals(text(row, "inquiry_type")) && (status.isEmpty() || status.equals(text(row, "status")))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(text(b, "start_time")), Long.parseLong(text(a, "start_time"))));
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                out.add(inquiry(req, rows.get(i)));
            }
            return Reply.okNew(out);
        }
    }

    /** getURL_My_Inquiry_Detail, POST SN_API, inquiry_id: {inquiry, offers}; marks it read. */
    static Reply detail(Request req) {
        return own(req, false, (row, unused) -> {
            row.addProperty("is_read", "1");
            JsonArray offers = new JsonArray();
            for (JsonObject o : offers(req.store(), text(row, "inquiry_id"))) {
                offers.add(offer(req, o));
            }
            JsonObject out = new JsonObject();
            out.add("inquiry", inquiry(req, row));
            out.add("offers", offers);
            return Reply.okNew(out);
        });
    }

    /** An offer with its supplier's names and VIP level ("1", the lowest the app shows, when the owner has none). */
    static JsonObject offer(Request req, JsonObject o) {
        JsonObject out = o.deepCopy();
        JsonObject owner = req.store().find("users", "store_id", text(o, "supplier_id"));
        out.addProperty("supplier_name", owner == null ? "" : text(owner, "store_name"));
        out.addProperty("supplier_en_name", owner == null ? "" : text(owner, "store_name"));
        out.addProperty("vip_level", owner == null || text(owner, "vip_level").isEmpty() ? "1" : text(owner, "vip_level"));
        String last = text(o, "last_time");
        out.addProperty("is_expired", !last.isEmpty() && Long.parseLong(last) < System.currentTimeMillis() / 1000 ? 1 : 0);
        return out;
    }

    /** getURL_Cancle_MyInquiry, POST SN_API, inquiry_id: cancels a waiting or offered inquiry with no accepted offer. */
    static Reply cancel(Request req) {
        return own(req, false, (row, unused) -> {
            String status = text(row, "status");
            if (!("0".equals(status) || "1".equals(status)) || "1".equals(text(row, "intention"))) {
                return Reply.failNew(BAD_STATE, "This inquiry can no longer be cancelled");
            }
            row.addProperty("status", "3");
            return Reply.okNew("");
        });
    }

    /** getURL_Offer_Detail, POST SN_API, inquiry_id, supplier_id: {offer, store}; marks the offer read. */
    static Reply offerDetail(Request req) {
        return own(req, true, (row, o) -> {
            o.addProperty("is_read", "1");
            JsonObject owner = req.store().find("users", "store_id", text(o, "supplier_id"));
            JsonObject card = req.store().find("stores", "store_id", text(o, "supplier_id"));
            JsonObject store = new JsonObject();
            store.addProperty("store_name", owner == null ? "" : text(owner, "store_name"));
            for (String f : new String[]{"region_name", "level", "industry", "established", "employees",
                    "ability_of_foreign_trade", "annual_sales", "sales_market"}) {
                store.addProperty(f, card == null ? "" : text(card, f));
            }
            store.addProperty("supply_type", card == null ? "" : NewSupplierRoutes.typeName(text(card, "supply_type")));
            JsonObject out = new JsonObject();
            out.add("offer", offer(req, o));
            out.add("store", store);
            return Reply.okNew(out);
        });
    }

    /**
     * getURL_Accept_Offer, POST SN_API, inquiry_id, supplier_id: accepts a live offer of an open
     * inquiry; the other offers are not accepted and the inquiry succeeds.
     */
    static Reply intention(Request req) {
        return own(req, true, (row, o) -> {
            if (!"1".equals(text(row, "status")) || !"2".equals(text(o, "offer_status"))
                    || offer(req, o).get("is_expired").getAsInt() == 1) {
                return Reply.failNew(BAD_STATE, "This offer can no longer be accepted");
            }
            for (JsonObject other : offers(req.store(), text(row, "inquiry_id"))) {
                if ("2".equals(text(other, "offer_status"))) {
                    other.addProperty("offer_status", "4");
                }
            }
            o.addProperty("offer_status", "3");
            o.addProperty("have_intention", "1");
            row.addProperty("status", "2");
            row.addProperty("intention", "1");
            return Reply.okNew("");
        });
    }
}
