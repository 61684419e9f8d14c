/*
 * Stand-in for the app's API server (not to be had): supplier endpoints of the old site. The
 * suppliers of a molecule are the "goods" rows that stores offer for it (tables "stores" and
 * "goods" of seed.json): the sorted and filtered list, one goods' detail, a store's description,
 * the suggested suppliers of an inquiry and the inquiry sent to the chosen ones.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lorderel.mbapp.stubserver.Store.text;

public class SupplierRoutes {

    // Error ids of the old envelope (the app's utils.ErrorIds).
    /** Not logged in. */
    public static final String NOT_LOGGED_IN = "1020";
    /** None of the chosen suppliers exists or offers the molecule. */
    public static final String NO_SUPPLIER = "1048";
    /** The buyer has six inquiries open for the molecule already. */
    public static final String SIX_OPEN = "1049";
    /** Each chosen supplier was asked about the molecule by the buyer today already. */
    public static final String REPEAT = "1050";
    /** The store or goods asked for does not exist. */
    public static final String NOT_FOUND = "1053";

    /** Suppliers per group of the suggestions. */
    static final int GROUP = 5;
    /** What the app shows, and compares, as the price of goods without one. */
    static final String PRICE_ON_INQUIRY = "Price on inquiry";
    /** Open inquiries a buyer may hold for one molecule. */
    static final int MAX_OPEN = 6;
    static final long DAY = 24 * 3600;

    /** Fields of a supplier row (SupplierModel / SuggestSuppliersModel.SuppliersModel). */
    static final String[] ROW_FIELDS = {"goods_id", "store_id", "store_name", "cname", "supply_type", "grade",
            "price", "price_spec", "delivery_time", "purity", "fix_purity", "is_spot", "casrn", "goods_mol_id"};

    static void register(StubServer s) {
        s.route(StubServer.OLD, "search", "store_list", SupplierRoutes::storeList);
        s.route(StubServer.OLD, "search", "goods_details", SupplierRoutes::goodsDetails);
        s.route(StubServer.OLD, "member", "storeDesc", SupplierRoutes::storeDesc);
        s.route(StubServer.OLD, "inquiry", "get_store_data", SupplierRoutes::suggest);
        s.route(StubServer.OLD, "inquiry", "proposelist", SupplierRoutes::sendInquiry);
    }

    /** The goods offered for a molecule (by mol_id, else, with none or "0", by CAS number), each joined with its store. */
    static List<JsonObject> supplierRows(Request req, String molId, String cas) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : req.store().table("goods")) {
            boolean match = molId != null && !molId.isEmpty() && !"0".equals(molId) ? molId.equals(text(g, "mol_id"))
                    : cas != null && !cas.isEmpty() && cas.equals(text(g, "casrn"));
            JsonObject store = req.store().find("stores", "store_id", text(g, "store_id"));
            if (match && store != null) {
                rows.add(row(g, store));
            }
        }
        return rows;
    }

    static JsonObject row(JsonObject goods, JsonObject store) {
        JsonObject out = new JsonObject();
        for (String f : ROW_FIELDS) {
            JsonObject from = goods.has(f) ? goods : store;
            out.addProperty(f, text(from, f));
        }
        out.addProperty("goods_mol_id", text(goods, "mol_id"));
        out.addProperty("fix_purity", text(goods, "purity"));
        if (text(goods, "price").isEmpty()) {
            out.addProperty("price", PRICE_ON_INQUIRY);
        }
        return out;
    }

    static double number(JsonObject row, String key, double none) {
        try {
            return Double.parseDouble(text(row, key).replace("%", "").trim());
        } catch (NumberFormatException e) {
            return none;
        }
    }

    /** The order codes of the list: 10 as stored, 11 price up, 12 grade down, 20/21 delivery up/down, 30/31 purity up/down. */
    static Comparator<JsonObject> order(int code) {
        switch (code) {
            case 11:
                return Comparator.comparingDouble(r -> number(r, "price", Double.MAX_VALUE));
            case 12:
                return Comparator.comparingDouble(r -> -number(r, "grade", 0));
            case 20:
                return Comparator.comparingDouble(r -> number(r, "delivery_time", 0));
            case 21:
                return Comparator.comparingDouble(r -> -number(r, "delivery_time", 0));
            case 30:
                return Comparator.comparingDouble(r -> number(r, "purity", 0));
            case 31:
                return Comparator.comparingDouble(r -> -number(r, "purity", 0));
            default:
                return (a, b) -> 0;
        }
    }

    /** Filter codes of FilterSupplierActivity: delivery 1 within a day, 2 three, 3 seven, 4 more; purity 1 99%+, 2 98%+, 3 95%+, 4 below. */
    static boolean passes(JsonObject row, List<String> types, String delivery, String purity, String country) {
        if (!types.isEmpty() && !types.contains(text(row, "supply_type"))) {
            return false;
        }
        double days = number(row, "delivery_time", 0);
        double[] maxDays = {Double.MAX_VALUE, 1, 3, 7};
        int d = code(delivery);
        if (d >= 1 && d <= 3 && days > maxDays[d] || d == 4 && days <= 7) {
            return false;
        }
        double pct = number(row, "purity", 0);
        double[] minPct = {0, 99, 98, 95};
        int p = code(purity);
        if (p >= 1 && p <= 3 && pct < minPct[p] || p == 4 && pct >= 95) {
            return false;
        }
        return country == null || country.isEmpty() || country.equals(text(row, "cid"));
    }

    static int code(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * utils getURL_SUPPLIERLIST, GET mol_id, cas_no, page, order, and optional supply_type ("1,3"),
     * delivery_time, purity, country: retval = {store_list: [SupplierModel], country: [{cid, cname}]}
     * (the countries of all the molecule's suppliers), ten a page (the app sends no pagelength).
     */
    static Reply storeList(Request req) {
        synchronized (req.store()) {
            List<JsonObject> all = supplierRows(req, req.param("mol_id"), req.param("cas_no"));
            Map<String, String> countries = new LinkedHashMap<>();
            List<String> types = new ArrayList<>();
            for (String t : req.param("supply_type", "").split(",")) {
                if (!t.trim().isEmpty()) {
                    types.add(t.trim());
                }
            }
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject r : all) {
                JsonObject store = req.store().find("stores", "store_id", text(r, "store_id"));
                countries.put(text(store, "cid"), text(store, "cname"));
                r.addProperty("cid", text(store, "cid"));
                if (passes(r, types, req.param("delivery_time"), req.param("purity"), req.param("country"))) {
                    kept.add(r);
                }
            }
            kept.sort(order(req.intParam("order", 10)));
            JsonArray country = new JsonArray();
            for (Map.Entry<String, String> c : countries.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("cid", c.getKey());
                o.addProperty("cname", c.getValue());
                country.add(o);
            }
            JsonObject out = new JsonObject();
            JsonArray page = new JsonArray();
            InquiryRoutes.page(req, kept).forEach(page::add);
            out.add("store_list", page);
            out.add("country", country);
            return Reply.ok(out);
        }
    }

    /**
     * utils getURL_GOODS_DETAILS, GET goods_id, mol_id: retval = GoodsDetailModel; price is the JSON
     * text of the price tiers [{price, price_spec}] when the goods has tiers.
     */
    static Reply goodsDetails(Request req) {
        synchronized (req.store()) {
            JsonObject g = req.store().find("goods", "goods_id", req.param("goods_id"));
            JsonObject store = g == null ? null : req.store().find("stores", "store_id", text(g, "store_id"));
            if (store == null) {
                return Reply.fail(NOT_FOUND);
            }
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : g.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    out.add(e.getKey(), e.getValue());
                }
            }
            out.addProperty("goods_mol_id", text(g, "mol_id"));
            JsonObject mol = req.store().find("molecules", "mol_id", text(g, "mol_id"));
            out.addProperty("mol_img", mol == null ? "" : req.url(text(mol, "mol_img")));
            out.addProperty("price", g.has("tiers") ? g.get("tiers").toString()
                    : text(row(g, store), "price"));
            return Reply.ok(out);
        }
    }

    /** utils getURL_STORE_DESC_INQUIRY, GET store_id: retval = StoreDescModel (store_name, store_desc). */
    static Reply storeDesc(Request req) {
        JsonObject store = req.store().find("stores", "store_id", req.param("store_id"));
        if (store == null) {
            return Reply.fail(NOT_FOUND);
        }
        JsonObject out = new JsonObject();
        out.addProperty("store_name", text(store, "store_name"));
        out.addProperty("store_desc", text(store, "store_desc"));
        return Reply.ok(out);
    }

    static JsonArray top(List<JsonObject> rows, Comparator<JsonObject> order, String onlyType) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject r : rows) {
            if (onlyType == null || onlyType.equals(text(r, "supply_type"))) {
                sorted.add(r);
            }
        }
        sorted.sort(order);
        JsonArray out = new JsonArray();
        List<String> stores = new ArrayList<>();
        for (JsonObject r : sorted) {
            // a store's best goods only
            if (out.size() < GROUP && !stores.contains(text(r, "store_id"))) {
                stores.add(text(r, "store_id"));
                out.add(r);
            }
        }
        return out;
    }

    /**
     * utils getURL_SUGGEST_SUPPLIES, GET mol_id, cas_no, type, goods_id: retval = SuggestSuppliersModel,
     * up to five stores a group: reco_supplier (best certified), factory (producers), deliverytime
     * (fastest), trade (traders), quotation (lowest priced); one_data is the goods_id's own row.
     */
    static Reply suggest(Request req) {
        synchronized (req.store()) {
            List<JsonObject> rows = supplierRows(req, req.param("mol_id"), req.param("cas_no"));
            if (rows.isEmpty()) {
                return Reply.fail(NO_SUPPLIER);
            }
            List<JsonObject> priced = new ArrayList<>();
            for (JsonObject r : rows) {
                if (!PRICE_ON_INQUIRY.equals(text(r, "price"))) {
                    priced.add(r);
                }
            }
            JsonObject out = new JsonObject();
            out.add("reco_supplier", top(rows, order(12), null));
            out.add("factory", top(rows, order(10), "1"));
            out.add("deliverytime", top(rows, order(20), null));
            out.add("trade", top(rows, order(10), "2"));
            out.add("quotation", top(priced, order(11), null));
            for (JsonObject r : rows) {
                if (text(r, "goods_id").equals(req.param("goods_id"))) {
                    out.add("one_data", r);
                }
            }
            return Reply.ok(out);
        }
    }

    /**
     * utils getURL_Post_Inquire_Order, POST user_id, link_man, link_tel, order_quantity,
     * order_quantity_unit, order_purity, order_outers, order_valid_day, source, type,
     * order_authorize and order_gids[i][0..3] = goods_id, store_id, mol_id, cas_no; logged in.
     * Stores one "inquiry_orders" row with the suppliers that took it; a supplier that does not
     * offer the molecule, or was asked about it by the buyer today, fails. A re-inquiry names its
     * molecule by CAS number only (mol_id "0"). retval = {successcount, failcount}.
     */
    static Reply sendInquiry(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(NOT_LOGGED_IN);
            }
            String userId = text(user, "user_id");
            long now = System.currentTimeMillis() / 1000;
            List<String[]> tokens = new ArrayList<>();
            for (int i = 0; !req.params("order_gids[" + i + "]").isEmpty(); i++) {
                tokens.add(req.params("order_gids[" + i + "]").toArray(new String[0]));
            }
            String molId = tokens.isEmpty() || tokens.get(0).length < 4 ? "" : tokens.get(0)[2];
            String cas = tokens.isEmpty() || tokens.get(0).length < 4 ? "" : tokens.get(0)[3];
            JsonObject mol = "0".equals(molId) ? req.store().find("molecules", "cas_no", cas)
                    : req.store().find("molecules", "mol_id", molId);
            molId = mol == null ? molId : text(mol, "mol_id");
            List<JsonObject> offered = supplierRows(req, molId, cas);
            List<String> askedToday = new ArrayList<>();
            int open = 0;
            for (JsonObject o : req.store().where("inquiry_orders", "user_id", userId)) {
                if (!molId.equals(text(o, "mol_id"))) {
                    continue;
                }
                if ("0".equals(text(o, "status"))) {
                    open++;
                }
                if (now - (long) number(o, "start_time", 0) < DAY) {
                    for (JsonElement s : o.getAsJsonArray("stores")) {
                        askedToday.add(s.getAsString());
                    }
                }
            }
            if (open >= MAX_OPEN) {
                return Reply.fail(SIX_OPEN);
            }
            List<String> taken = new ArrayList<>();
            JsonArray stores = new JsonArray();
            int failed = 0;
            boolean repeat = false;
            for (String[] t : tokens) {
                String storeId = t.length > 1 ? t[1] : "";
                boolean offers = false;
                for (JsonObject r : offered) {
                    offers |= storeId.equals(text(r, "store_id"));
                }
                boolean again = askedToday.contains(storeId) || taken.contains(storeId);
                repeat |= offers && again;
                if (offers && !again) {
                    taken.add(storeId);
                    stores.add(storeId);
                } else {
                    failed++;
                }
            }
            if (stores.size() == 0) {
                return Reply.fail(repeat ? REPEAT : NO_SUPPLIER);
            }
            JsonObject order = new JsonObject();
            order.addProperty("inquiry_sn", "XP" + now);
            order.addProperty("user_id", userId);
            order.add("stores", stores);
            order.add("dropped", new JsonArray());
            order.addProperty("mol_id", molId);
            order.addProperty("cas_no", cas);
            order.addProperty("product_name", mol == null ? cas : text(mol, "mol_name"));
            order.addProperty("purity", req.param("order_purity", ""));
            order.addProperty("quantity", req.param("order_quantity", ""));
            order.addProperty("unit", req.param("order_quantity_unit", ""));
            order.addProperty("remark", req.param("order_outers", ""));
            order.addProperty("link_man", req.param("link_man", ""));
            order.addProperty("link_tel", req.param("link_tel", ""));
            order.addProperty("start_time", String.valueOf(now));
            order.addProperty("expire_time", String.valueOf(now + Math.max(1, code(req.param("order_valid_day", "7"))) * DAY));
            order.addProperty("status", "0");
            req.store().insert("inquiry_orders", "inquiry_id", order);
            JsonObject out = new JsonObject();
            out.addProperty("successcount", String.valueOf(stores.size()));
            out.addProperty("failcount", String.valueOf(failed));
            return Reply.ok(out);
        }
    }
}
