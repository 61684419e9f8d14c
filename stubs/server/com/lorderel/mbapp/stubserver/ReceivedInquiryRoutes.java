/*
 * Stand-in for the app's API server (not to be had): a supplier's side of the new version's inquiries
 * (config.MbAppConfig, path index.php, new envelope, the SN_API user's store): the inquiries it
 * received, one's detail, the buyer's info, an offer, "cannot supply" and a complaint. Rows are
 * NewInquiryRoutes' inquiries and their offer rows (supplier_id = the store); the supplier's side adds
 * to an offer row: price_info, unit_info, currency, price_type, supplier_read ("1" once opened),
 * is_complain (1 while a complaint is handled), close_reason (its type), complain_remark,
 * complain_time.
 */
package com.lorderel.mbapp.stubserver;

import static com.lorderel.mbapp.stubserver.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ReceivedInquiryRoutes {

    /** Days an offer stays valid. */
    static final int OFFER_DAYS = 7;

    static void register(StubServer s) {
        s.route(StubServer.NEW, "supplier_inquiry", "receivelist", ReceivedInquiryRoutes::list);
        s.route(StubServer.NEW, "supplier_inquiry", "detail", ReceivedInquiryRoutes::detail);
        s.route(StubServer.NEW, "supplier_inquiry", "nogoods", ReceivedInquiryRoutes::noGoods);
        s.route(StubServer.NEW, "supplier_inquiry", "complain", ReceivedInquiryRoutes::complain);
        s.route(StubServer.NEW, "offer", "getBuyInfo", ReceivedInquiryRoutes::buyerInfo);
        s.route(StubServer.NEW, "offer", "add", ReceivedInquiryRoutes::offer);
    }

    /** What an endpoint does with an inquiry the session's store received and the store's offer row on it. */
    interface Action {
        Reply run(JsonObject row, JsonObject offer);
    }

    /** Runs the action under the store's lock on inquiry_id and the store's offer row; fails when there is none. */
    static Reply mine(Request req, Action action) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in again");
            }
            JsonObject row = req.store().find(NewInquiryRoutes.INQUIRIES, "inquiry_id", req.param("inquiry_id", "").trim());
            JsonObject offer = row == null ? null : offerOf(req.store(), row, text(user, "store_id"));
            if (offer == null) {
                return Reply.failNew(NewInquiryRoutes.NOT_FOUND, "No such inquiry");
            }
            return action.run(row, offer);
        }
    }

    /**
     * The inquiry as its supplier sees it: 0 waiting for its offer, 1 offered, 2 its offer accepted,
     * 3 ended (cancelled, expired, another offer accepted, not accepted, cannot supply, complained).
     */
    static int status(JsonObject row, JsonObject offer) {
        String inquiry = text(row, "status");
        boolean expired = Long.parseLong(text(row, "expire_time")) < System.currentTimeMillis() / 1000;
        switch (text(offer, "offer_status")) {
            case "1":
                return "0".equals(complain(offer)) && !expired && ("0".equals(inquiry) || "1".equals(inquiry)) ? 0 : 3;
            case "2":
                return "3".equals(inquiry) || "2".equals(inquiry) ? 3 : 1;
            case "3":
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Cus_Inquiry_List, status ("" all, else a status of {@link #status}), page: the store's received
     * inquiries, newest first, a page of NewInquiryRoutes.PAGE_SIZE.
     */
    static Reply list(Request req) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in again");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : req.store().where(NewInquiryRoutes.OFFERS, "supplier_id", text(user, "store_id"))) {
                JsonObject row = req.store().find(NewInquiryRoutes.INQUIRIES, "inquiry_id", text(o, "inquiry_id"));
                String status = req.param("status", "");
                if (row != null && (status.isEmpty() || status.equals(String.valueOf(status(row, o))))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(text(b, "start_time")), Long.parseLong(text(a, "start_time"))));
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * NewInquiryRoutes.PAGE_SIZE; i < Math.min(rows.size(), page * NewInquiryRoutes.PAGE_SIZE); i++) {
                JsonObject row = rows.get(i);
                JsonObject o = offerOf(req.store(), row, text(user, "store_id"));
                JsonObject item = inquiry(req, row, o);
                item.addProperty("add_time", text(row, "start_time"));
                item.addProperty("is_read", "1".equals(text(o, "supplier_read")) ? 1 : 0);
                item.addProperty("is_offer", isOffer(o) ? "1" : "0");
                item.addProperty("is_complain", Integer.parseInt(complain(o)));
                item.addProperty("supplier_id", text(o, "supplier_id"));
                item.addProperty("offer_info", NewInquiryRoutes.offerCount(req.store(), text(row, "inquiry_id")) + " offer(s)");
                item.addProperty("price_info", priceInfo(o));
                item.addProperty("unit_info", text(o, "unit_info"));
                out.add(item);
            }
            return Reply.okNew(out);
        }
    }

    /**
     * Cus_Inquiry_Detail, inquiry_id: {inquiry, offers (the store's offer)}; the buyer's telephone and
     * email only once the store has offered. Marks it read by the supplier.
     */
    static Reply detail(Request req) {
        return mine(req, (row, o) -> {
            o.addProperty("supplier_read", "1");
            JsonObject inquiry = inquiry(req, row, o);
            JsonObject buyer = req.store().user(text(row, "buyer_id"));
            inquiry.addProperty("store_name", buyer == null ? "" : text(buyer, "store_name"));
            inquiry.addProperty("link_man", PostInquiryRoutes.buyerContact(row, buyer, "link_man"));
            if (isOffer(o)) {
                inquiry.addProperty("link_tel", PostInquiryRoutes.buyerContact(row, buyer, "link_tel"));
                inquiry.addProperty("buyer_email", PostInquiryRoutes.buyerContact(row, buyer, "buyer_email"));
            }
            inquiry.addProperty("is_offer", isOffer(o) ? 1 : 0);
            inquiry.addProperty("is_complain", Integer.parseInt(complain(o)));
            inquiry.addProperty("close_reason", text(o, "close_reason").isEmpty() ? 0 : Integer.parseInt(text(o, "close_reason")));
            for (String field : new String[] {"complain_remark", "complain_time", "last_time"}) {
                inquiry.addProperty(field, text(o, field));
            }
            if (text(o, "last_time").isEmpty() && !text(o, "complain_time").isEmpty()) {
                // a complaint is answered within OFFER_DAYS days
                inquiry.addProperty("last_time", String.valueOf(Long.parseLong(text(o, "complain_time")) + OFFER_DAYS * 86400L));
            }
            JsonObject offer = new JsonObject();
            offer.addProperty("offer_status", Integer.parseInt(text(o, "offer_status")));
            offer.addProperty("add_time", text(o, "add_time"));
            offer.addProperty("price_info", priceInfo(o));
            offer.addProperty("unit_info", text(o, "unit_info"));
            offer.addProperty("remark", text(o, "remark"));
            offer.addProperty("offer_info", text(row, "product_name") + " " + text(row, "purity"));
            JsonObject out = new JsonObject();
            out.add("inquiry", inquiry);
            out.add("offers", offer);
            return Reply.okNew(out);
        });
    }

    /** CanNotSupply, inquiry_id: the store gives up a waiting inquiry. */
    static Reply noGoods(Request req) {
        return mine(req, (row, o) -> {
            if (status(row, o) != 0) {
                return Reply.failNew(NewInquiryRoutes.BAD_STATE, "This inquiry is no longer waiting for your offer");
            }
            o.addProperty("offer_status", "5");
            return Reply.okNew("");
        });
    }

    /**
     * Complain, inquiry_id, type ("1".."4"), reason (10 to 200 characters): the store complains about a
     * waiting inquiry, which ends it for the store while the complaint is handled.
     */
    static Reply complain(Request req) {
        String reason = req.param("reason", "").trim();
        if (!req.param("type", "").matches("[1-4]") || reason.length() < 10 || reason.length() > 200) {
            return Reply.failNew(NewUserRoutes.BAD_INPUT, "Choose a type and give a reason of 10 to 200 characters");
        }
        return mine(req, (row, o) -> {
            if (status(row, o) != 0) {
                return Reply.failNew(NewInquiryRoutes.BAD_STATE, "Only a waiting inquiry can be complained about");
            }
            o.addProperty("is_complain", "1");
            o.addProperty("close_reason", req.param("type"));
            o.addProperty("complain_remark", reason);
            o.addProperty("complain_time", String.valueOf(System.currentTimeMillis() / 1000));
            return Reply.okNew("", "Complaint sent");
        });
    }

    /** Get_Offer_BuyerInfo, inquiry_id: retval BuyerInfo, what the buyer asks for and the buyer's company. */
    static Reply buyerInfo(Request req) {
        return mine(req, (row, o) -> {
            JsonObject out = inquiry(req, row, o);
            JsonObject buyer = req.store().user(text(row, "buyer_id"));
            out.addProperty("company", buyer == null ? "" : text(buyer, "store_name"));
            return Reply.okNew(out);
        });
    }

    /**
     * Post_Offer_Inquiry, inquiry_id, price (above 0), price_type (the price's unit), currency ("1"
     * yuan, "2" dollars), remark, contact_name, contact_mobile, contact_email: the store's offer on a
     * waiting inquiry, valid OFFER_DAYS days; the inquiry becomes offered.
     */
    static Reply offer(Request req) {
        double price;
        try {
            price = Double.parseDouble(req.param("price", "").trim());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0 || req.param("contact_name", "").trim().isEmpty() || req.param("contact_mobile", "").trim().isEmpty()) {
            return Reply.failNew(NewUserRoutes.BAD_INPUT, "Enter a price and a contact");
        }
        return mine(req, (row, o) -> {
            if (status(row, o) != 0) {
                return Reply.failNew(NewInquiryRoutes.BAD_STATE, "This inquiry is no longer waiting for your offer");
            }
            long now = System.currentTimeMillis() / 1000;
            String unit = ("2".equals(req.param("currency")) ? "$" : "元") + "/" + req.param("price_type", "");
            o.addProperty("offer_status", "2");
            o.addProperty("price_info", req.param("price").trim());
            o.addProperty("unit_info", unit);
            o.addProperty("price", req.param("price").trim() + unit);
            for (String field : new String[] {"currency", "price_type", "remark", "contact_name", "contact_mobile", "contact_email"}) {
                o.addProperty(field, req.param(field, "").trim());
            }
            o.addProperty("add_time", String.valueOf(now));
            o.addProperty("last_time", String.valueOf(now + OFFER_DAYS * 86400L));
            o.addProperty("is_read", "0");
            if ("0".equals(text(row, "status"))) {
                row.addProperty("status", "1");
            }
            row.addProperty("is_read", "0");
            return Reply.okNew("", "Offer sent");
        });
    }

    /** The inquiry's fields for its supplier: NewInquiryRoutes' view, the molecule's Chinese name, whether the buyer is in China and the supplier's status. */
    private static JsonObject inquiry(Request req, JsonObject row, JsonObject offer) {
        JsonObject out = NewInquiryRoutes.inquiry(req, row);
        JsonObject mol = req.store().find("molecules", "mol_id", text(row, "mol_id"));
        out.addProperty("cn_product_name", mol == null ? "" : text(mol, "name_cn"));
        JsonObject buyer = req.store().user(text(row, "buyer_id"));
        JsonObject card = buyer == null ? null : req.store().find("stores", "store_id", text(buyer, "store_id"));
        // the buyer's store's country; a buyer without a store counts as in China, the marketplace's own
        out.addProperty("is_china", card == null || "China".equals(text(card, "cname")) ? "1" : "0");
        out.addProperty("status", status(row, offer));
        out.remove("suppliers");
        for (String field : new String[] {"link_man", "link_tel", "buyer_email"}) {
            out.remove(field);
        }
        return out;
    }

    private static JsonObject offerOf(Store store, JsonObject row, String storeId) {
        for (JsonObject o : NewInquiryRoutes.offers(store, text(row, "inquiry_id"))) {
            if (!storeId.isEmpty() && storeId.equals(text(o, "supplier_id"))) {
                return o;
            }
        }
        return null;
    }

    /** Offered, accepted or not accepted: the offer carries a price. */
    private static boolean isOffer(JsonObject o) {
        String s = text(o, "offer_status");
        return "2".equals(s) || "3".equals(s) || "4".equals(s);
    }

    /** The offer's price; a seeded offer keeps price and unit in one field ("6.70/kg"). */
    private static String priceInfo(JsonObject o) {
        return text(o, "price_info").isEmpty() ? text(o, "price") : text(o, "price_info");
    }

    private static String complain(JsonObject o) {
        return text(o, "is_complain").isEmpty() ? "0" : text(o, "is_complain");
    }
}
