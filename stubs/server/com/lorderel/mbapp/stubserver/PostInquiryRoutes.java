/*
 * Stand-in for the app's API server (not to be had): posting a new-version inquiry (config.MbAppConfig,
 * path index.php, new envelope, the user named by SN_API): the form's last values and the post itself,
 * which adds a row to NewInquiryRoutes' table with a waiting offer row for each supplier. Rows posted
 * here also keep the form's contact: link_man, link_tel, buyer_email, is_need_recommend.
 */
package com.lorderel.mbapp.stubserver;

import static com.lorderel.mbapp.stubserver.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PostInquiryRoutes {

    /** Days an inquiry stays open. */
    static final int OPEN_DAYS = 7;

    static void register(StubServer s) {
        s.route(StubServer.NEW, "inquiry", "getLastinquiry", PostInquiryRoutes::last);
        s.route(StubServer.NEW, "inquiry", "inquiry", PostInquiryRoutes::post);
    }

    /**
     * Last_Inquiry, cas, inquiry_id (optional): retval LastInquiryInfo of that inquiry of the user, else
     * of the user's latest inquiry for the CAS number; without one, the user's own contact and the CAS.
     */
    static Reply last(Request req) {
        JsonObject login = NewUserRoutes.user(req);
        if (login == null) {
            return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in");
        }
        String cas = req.param("cas", "");
        synchronized (req.store()) {
            JsonObject last = null;
            for (JsonObject row : req.store().where(NewInquiryRoutes.INQUIRIES, "buyer_id", text(login, "user_id"))) {
                if (req.param("inquiry_id") != null ? req.param("inquiry_id").equals(text(row, "inquiry_id"))
                        : cas.equals(text(row, "cas_no"))) {
                    last = row;
                }
            }
            if (last == null && req.param("inquiry_id") != null) {
                return Reply.failNew(NewInquiryRoutes.NOT_FOUND, "No such inquiry");
            }
            JsonObject out = new JsonObject();
            out.addProperty("cas_no", last == null ? cas : text(last, "cas_no"));
            for (String field : new String[] {"link_man", "link_tel", "buyer_email"}) {
                out.addProperty(field, buyerContact(last, login, field));
            }
            if (last != null) {
                for (String field : new String[] {"mol_id", "purity", "quantity", "unit", "remark", "is_need_recommend"}) {
                    out.addProperty(field, text(last, field));
                }
                out.add("store_id", last.get("suppliers"));
            }
            return Reply.okNew(out);
        }
    }

    /**
     * Post_Inquiry, cas, suppliers (store ids, comma separated), quantity, unit, purity, contact,
     * telephone, email, remark, is_need_recommend ("1": the platform adds the other stores selling the
     * molecule), type: a new inquiry waiting for offers. Refused: an unknown CAS number, no supplier,
     * the user's own store, or a store already inquired for the molecule today.
     */
    static Reply post(Request req) {
        JsonObject login = NewUserRoutes.user(req);
        if (login == null) {
            return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in");
        }
        String userId = text(login, "user_id");
        synchronized (req.store()) {
            JsonObject mol = req.store().find("molecules", "cas_no", req.param("cas", ""));
            if (mol == null) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "No molecule has this CAS number");
            }
            String molId = text(mol, "mol_id");
            List<String> suppliers = new ArrayList<>();
            for (String id : req.param("suppliers", "").split(",")) {
                if (!id.trim().isEmpty() && !suppliers.contains(id.trim())) {
                    suppliers.add(id.trim());
                }
            }
            if ("1".equals(req.param("is_need_recommend"))) {
                for (String id : DictRoutes.stores(req, molId).keySet()) {
                    if (!suppliers.contains(id) && NewSupplierRoutes.allowInquiry(req, login, id, molId) == 1) {
                        suppliers.add(id);
                    }
                }
            }
            if (suppliers.isEmpty()) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "Choose at least one supplier");
            }
            JsonArray stores = new JsonArray();
            for (String id : suppliers) {
                JsonObject owner = req.store().find("stores", "store_id", id);
                int allow = NewSupplierRoutes.allowInquiry(req, login, id, molId);
                if (owner == null || allow != 1) {
                    String name = owner == null ? id : text(owner, "store_name");
                    return Reply.failNew(NewInquiryRoutes.BAD_STATE, allow == 0 ? "You cannot inquire your own store"
                            : owner == null ? "No such supplier: " + name : name + " was already inquired today");
                }
                stores.add(id);
            }
            long now = System.currentTimeMillis() / 1000;
            JsonObject row = new JsonObject();
            row.addProperty("inquiry_type", "0");
            row.addProperty("buyer_id", userId);
            row.add("suppliers", stores);
            row.addProperty("mol_id", molId);
            row.addProperty("cas_no", text(mol, "cas_no"));
            row.addProperty("product_name", text(mol, "mol_name"));
            row.addProperty("pic_url", text(mol, "mol_img"));
            String[][] fields = {{"purity", "purity"}, {"quantity", "quantity"}, {"unit", "unit"}, {"remark", "remark"},
                    {"link_man", "contact"}, {"link_tel", "telephone"}, {"buyer_email", "email"},
                    {"is_need_recommend", "is_need_recommend"}};
            for (String[] f : fields) {
                row.addProperty(f[0], req.param(f[1], ""));
            }
            row.addProperty("start_time", String.valueOf(now));
            row.addProperty("expire_time", String.valueOf(now + OPEN_DAYS * 86400L));
            row.addProperty("status", "0");
            row.addProperty("intention", "0");
            row.addProperty("allow_inquiry", "1");
            row.addProperty("is_read", "1");
            req.store().insert(NewInquiryRoutes.INQUIRIES, "inquiry_id", row);
            row.addProperty("inquiry_sn", "NQ" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(now * 1000))
                    + text(row, "inquiry_id"));
            for (JsonElement id : stores) {
                JsonObject offer = new JsonObject();
                offer.addProperty("inquiry_id", text(row, "inquiry_id"));
                offer.addProperty("supplier_id", id.getAsString());
                offer.addProperty("offer_status", "1");
                offer.addProperty("have_intention", "0");
                offer.addProperty("is_read", "0");
                req.store().insert(NewInquiryRoutes.OFFERS, "id", offer);
            }
            return Reply.okNew("", "Inquiry sent");
        }
    }

    /** True when the user sent the store an inquiry for the molecule since midnight (this machine's day). */
    static boolean sentToday(Store store, String userId, String storeId, String molId) {
        long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        synchronized (store) {
            for (JsonObject row : store.where(NewInquiryRoutes.INQUIRIES, "buyer_id", userId)) {
                if (molId.equals(text(row, "mol_id")) && row.has("suppliers") && row.get("suppliers").isJsonArray()
                        && row.getAsJsonArray("suppliers").contains(new com.google.gson.JsonPrimitive(storeId))) {
                    try {
                        if (Long.parseLong(text(row, "start_time")) >= midnight) {
                            return true;
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return false;
    }

    /** The inquiry's link_man, link_tel or buyer_email, else (a seeded row, or none) the buyer's own name, phone or email. */
    static String buyerContact(JsonObject row, JsonObject buyer, String field) {
        String own = row == null ? "" : text(row, field);
        if (!own.isEmpty() || buyer == null) {
            return own;
        }
        return text(buyer, "link_man".equals(field) ? "owner_name" : "link_tel".equals(field) ? "phone" : "email");
    }
}
