/*
 * Stand-in for the app's API server (not to be had): the old site's searches. Hot searches are the
 * most searched keywords ("hot_searches" rows {keyword, count}, counted up by each search);
 * molecules are found by CAS number or by name, products by name; both are paged.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.lorderel.mbapp.stubserver.Store.text;

public class SearchRoutes {

    /** Error ids of the product search (GetProductSearchResponseHandler). */
    public static final String NAME_EMPTY = "1101";
    public static final String NAME_LENGTH = "1105";
    /** How many hot keywords, molecules a page (the app sends no size). */
    static final int HOT_SIZE = 8;
    static final int MOL_PAGE_SIZE = 10;
    static final int MAX_KEYWORD = 50;

    static void register(StubServer s) {
        s.route(StubServer.OLD, "default", "hot_search_phone", SearchRoutes::hot);
        s.route(StubServer.OLD, "search", "index", SearchRoutes::molecules);
        s.route(StubServer.MALL, "search", "search", SearchRoutes::products);
    }

    /** utils getURL_HOTSEARCH: the most searched keywords, most first, as a list of strings. */
    static Reply hot(Request req) {
        synchronized (req.store()) {
            List<String> words = keywords(req);
            JsonArray list = new JsonArray();
            for (String w : words.subList(0, Math.min(HOT_SIZE, words.size()))) {
                list.add(w);
            }
            return Reply.ok(list);
        }
    }

    /** The searched keywords ("hot_searches"), most searched first. */
    static List<String> keywords(Request req) {
        List<JsonObject> rows = new ArrayList<>(req.store().table("hot_searches"));
        rows.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
        List<String> words = new ArrayList<>();
        for (JsonObject r : rows) {
            words.add(text(r, "keyword"));
        }
        return words;
    }

    /** Counts a search of the keyword towards the hot searches. */
    static void count(Request req, String keyword) {
        JsonObject row = req.store().find("hot_searches", "keyword", keyword);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("keyword", keyword);
            row.addProperty("count", 0);
            req.store().table("hot_searches").add(row);
        }
        row.addProperty("count", row.get("count").getAsInt() + 1);
    }

    /** Page {@code page} (from 1) of {@code size} rows. */
    static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    static boolean contains(String field, String keyword) {
        return field.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /**
     * utils getURL_SEARCH, search_keyword, page: a SearchResult {data, is_cas, page, total}. A CAS
     * number (digits-digits-digit) is looked up exactly (is_cas 1); other text matches the names
     * and synonyms, MOL_PAGE_SIZE a page.
     */
    static Reply molecules(Request req) {
        String keyword = req.param("search_keyword", "").trim();
        int page = Math.max(1, req.intParam("page", 1));
        boolean cas = keyword.matches("\\d{2,7}-\\d{2}-\\d");
        synchronized (req.store()) {
            List<JsonObject> found = new ArrayList<>();
            if (!keyword.isEmpty()) {
                count(req, keyword);
                for (JsonObject m : req.store().table("molecules")) {
                    if (cas ? keyword.equals(text(m, "cas_no"))
                            : contains(text(m, "mol_name"), keyword) || contains(text(m, "name_cn"), keyword)
                            || contains(text(m, "en_synonyms"), keyword) || contains(text(m, "zh_synonyms"), keyword)) {
                        found.add(m);
                    }
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject m : page(found, page, MOL_PAGE_SIZE)) {
                JsonObject out = new JsonObject();
                for (String f : new String[] {"mol_id", "cas_no", "name_cn", "mol_name", "formula"}) {
                    out.addProperty(f, text(m, f));
                }
                out.addProperty("title_goods_name", text(m, "mol_name"));
                out.addProperty("show_goods_name", text(m, "mol_name"));
                out.addProperty("isContraband", text(m, "is_contraband").isEmpty() ? "0" : text(m, "is_contraband"));
                out.addProperty("shop_num", String.valueOf(req.store().where("products", "mol_id", text(m, "mol_id")).size()));
                out.addProperty("mol_img", req.url(text(m, "mol_img")));
                data.add(out);
            }
            JsonObject result = new JsonObject();
            result.add("data", data);
            result.addProperty("is_cas", cas ? 1 : 0);
            result.addProperty("page", page);
            result.addProperty("total", found.size());
            return Reply.ok(result);
        }
    }

    /**
     * utils getURL_SEARCHPRODUCT, keyword, searchALL, page, page_size: the mall products whose name
     * holds the keyword (all of them with searchALL "1") as a list of ProductModel.
     */
    static Reply products(Request req) {
        String keyword = req.param("keyword", "").trim();
        boolean all = "1".equals(req.param("searchALL"));
        if (keyword.isEmpty() && !all) {
            return Reply.fail(NAME_EMPTY);
        }
        if (keyword.length() > MAX_KEYWORD) {
            return Reply.fail(NAME_LENGTH);
        }
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("page_size", 20));
        synchronized (req.store()) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : req.store().table("products")) {
                if (contains(text(p, "product_name"), keyword)) {
                    found.add(p);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : page(found, page, size)) {
                JsonObject out = new JsonObject();
                out.addProperty("id", text(p, "product_id"));
                out.addProperty("name", text(p, "product_name"));
                out.addProperty("def_price", text(p, "price"));
                out.addProperty("min_order_num", text(p, "minimum_quantity"));
                out.addProperty("min_order_pack", text(p, "min_order_pack"));
                out.addProperty("region_name", text(p, "delivery_place"));
                out.addProperty("store_id", text(p, "supply_id"));
                out.addProperty("to_img", req.url(text(p, "product_icon")));
                out.addProperty("turnover", text(p, "volume"));
                list.add(out);
            }
            return Reply.ok(list);
        }
    }
}
