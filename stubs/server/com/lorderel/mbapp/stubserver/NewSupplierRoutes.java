/*
 * Stand-in for the app's API server (not to be had): the new version's supplier list of a molecule
 * (paged, filtered by supplier type, spec, region and price) and a supplier's card (config.MbAppConfig,
 * path index.php, new envelope). The stores selling a molecule come from DictRoutes (the "goods"
 * table, specs their purity) with their owners' vip_level ("1".."3", from "users"); table "stores" holds each store's card:
 * supply_type ("1".."4"), is_label ("1": has a card), region_id, region_name, level, industry, sales_market, annual_sales,
 * ability_of_foreign_trade, employees, established.
 */
package com.lorderel.mbapp.stubserver;

import static com.lorderel.mbapp.stubserver.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewSupplierRoutes {

    /** Suppliers per page. */
    static final int PAGE_SIZE = 10;
    /** Names of supply types "1".."4" (the app draws them as SupplierUtil does). */
    static final String[] TYPE_NAMES = {"", "Producer", "Trader", "Agent", "Laboratory"};

    static void register(StubServer s) {
        s.route(StubServer.NEW, "search", "getSuppliers", NewSupplierRoutes::list);
        s.route(StubServer.NEW, "other", "card", NewSupplierRoutes::card);
    }

    /**
     * SupplierList, mol_id, page, supply_type, specs, region_id, has_price ("1": priced goods only),
     * filter_valid ("1": only suppliers the user may inquire): retval SupplierListInfo {cas_no,
     * supplier_count, stores, options}. allow_inquiry: 0 for the user's own store, -3 when the user sent it an inquiry
     * for this molecule today (see {@link #allowInquiry}), else 1.
     */
    static Reply list(Request req) {
        String molId = req.param("mol_id", "");
        JsonObject login = NewUserRoutes.user(req);
        synchronized (req.store()) {
            JsonObject mol = req.store().find("molecules", "mol_id", molId);
            if (mol == null) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "No such molecule");
            }
            Map<String, JsonObject> types = new LinkedHashMap<>();
            Map<String, JsonObject> specs = new LinkedHashMap<>();
            Map<String, JsonObject> regions = new LinkedHashMap<>();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : DictRoutes.stores(req, molId).values()) {
                String id = text(store, "store_id");
                JsonObject card = req.store().find("stores", "store_id", id);
                store.addProperty("supply_type", card == null ? "" : text(card, "supply_type"));
                JsonObject owner = req.store().find("users", "store_id", id);
                store.addProperty("vip_level", owner == null || text(owner, "vip_level").isEmpty() ? "0" : text(owner, "vip_level"));
                store.addProperty("allow_inquiry", allowInquiry(req, login, id, molId));
                String type = text(store, "supply_type");
                String region = card == null ? "" : text(card, "region_id");
                option(types, type, typeName(type));
                option(regions, region, text(store, "region_name"));
                boolean hasSpec = false;
                boolean priced = false;
                for (JsonObject g : req.store().where("goods", "store_id", id)) {
                    if (molId.equals(text(g, "mol_id"))) {
                        option(specs, text(g, "purity"), text(g, "purity"));
                        hasSpec |= text(g, "purity").equals(req.param("specs"));
                        priced |= !text(g, "price").isEmpty();
                    }
                }
                if (matches(req, "supply_type", type) && matches(req, "region_id", region)
                        && (req.param("specs", "").isEmpty() || hasSpec)
                        && (!"1".equals(req.param("has_price")) || priced)
                        && (!"1".equals(req.param("filter_valid")) || store.get("allow_inquiry").getAsInt() == 1)) {
                    found.add(store);
                }
            }
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray stores = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                stores.add(found.get(i));
            }
            JsonObject options = new JsonObject();
            options.add("supply_type", values(types));
            options.add("specs", values(specs));
            options.add("region_id", values(regions));
            JsonObject out = new JsonObject();
            out.addProperty("cas_no", text(mol, "cas_no"));
            out.addProperty("supplier_count", found.size());
            out.add("stores", stores);
            out.add("options", options);
            return Reply.okNew(out);
        }
    }

    /** Supplier_card, store_id: retval SupplierInfo, the store's name and its card (its supply type by name). */
    static Reply card(Request req) {
        synchronized (req.store()) {
            JsonObject owner = req.store().find("users", "store_id", req.param("store_id", ""));
            JsonObject card = req.store().find("stores", "store_id", req.param("store_id", ""));
            if (owner == null || card == null || !"1".equals(text(card, "is_label"))) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "This supplier has no card");
            }
            JsonObject out = card.deepCopy();
            out.addProperty("store_name", text(owner, "store_name"));
            out.addProperty("supply_type", typeName(text(card, "supply_type")));
            return Reply.okNew(out);
        }
    }

    /**
     * 0 for the user's own store, -3 when the user sent the store an inquiry for the molecule today
     * (a row of PostInquiryRoutes' table), else 1 (also when nobody is logged in: the app asks to log
     * in first).
     */
    static int allowInquiry(Request req, JsonObject login, String storeId, String molId) {
        if (login == null) {
            return 1;
        }
        if (storeId.equals(text(login, "store_id"))) {
            return 0;
        }
        return PostInquiryRoutes.sentToday(req.store(), text(login, "user_id"), storeId, molId) ? -3 : 1;
    }

    /** The name of supply type "1".."4"; "" for none. */
    static String typeName(String type) {
        return type.isEmpty() ? "" : TYPE_NAMES[Integer.parseInt(type)];
    }

    private static boolean matches(Request req, String param, String value) {
        return req.param(param, "").isEmpty() || req.param(param).equals(value);
    }

    private static void option(Map<String, JsonObject> options, String key, String value) {
        if (!key.isEmpty() && !options.containsKey(key)) {
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("value", value);
            options.put(key, o);
        }
    }

    private static JsonArray values(Map<String, JsonObject> options) {
        JsonArray out = new JsonArray();
        for (JsonElement o : options.values()) {
            out.add(o);
        }
        return out;
    }
}
