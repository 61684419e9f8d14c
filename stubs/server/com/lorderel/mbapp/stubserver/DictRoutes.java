/*
 * Stand-in for the app's API server (not to be had): the new version's dictionary endpoints
 * (config.MbAppConfig, path "index.php", new envelope). Hot words, the paged search, a molecule's
 * detail with the stores that sell it, its wiki overview and the basic and physical data pages,
 * and the wiki's collect star; all computed from the "molecules", "goods", "stores", "users",
 * "hot_searches" and "collects" tables.
 */
package com.lorderel.mbapp.stubserver;

import static com.lorderel.mbapp.stubserver.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DictRoutes {

    /** Rows per search page, hot words per hot page. */
    static final int PAGE_SIZE = 10;
    static final int HOT_SIZE = 4;

    static void register(StubServer s) {
        s.route(StubServer.NEW, "search", "index", DictRoutes::hot);
        s.route(StubServer.NEW, "search", "result_21", DictRoutes::search);
        s.route(StubServer.NEW, "search", "cas", DictRoutes::molecule);
        s.route(StubServer.NEW, "cas", "moldata", DictRoutes::wikiBase);
        s.route(StubServer.NEW, "moldata", "basic", DictRoutes::basic);
        s.route(StubServer.NEW, "moldata", "physical", DictRoutes::physical);
        s.route(StubServer.NEW, "collect", "check", req -> collect(req, false));
        s.route(StubServer.NEW, "collect", "add", req -> collect(req, true));
    }

    /**
     * SEARCHINDEX, page "1".."4": retval {hot_search: [..]}, HOT_SIZE words (the most searched
     * keywords, most first, as SearchRoutes.hot) from position (page-1)*HOT_SIZE, wrapping round.
     */
    static Reply hot(Request req) {
        List<String> words;
        synchronized (req.store()) {
            words = SearchRoutes.keywords(req);
        }
        JsonArray hot = new JsonArray();
        int from = Math.max(0, req.intParam("page", 1) - 1) * HOT_SIZE;
        for (int i = 0; i < Math.min(HOT_SIZE, words.size()); i++) {
            hot.add(words.get((from + i) % words.size()));
        }
        JsonObject out = new JsonObject();
        out.add("hot_search", hot);
        return Reply.okNew(out);
    }

    /**
     * SEARCH2, page, keyword: a keyword that is a molecule's CAS number jumps to it (is_jump 1,
     * result_cas = its wiki overview); else the molecules whose names, synonyms or CAS number hold
     * the keyword (any case), PAGE_SIZE a page: {is_jump 0, total_page, result_list}.
     */
    static Reply search(Request req) {
        String keyword = req.param("keyword", "").trim();
        if (keyword.isEmpty()) {
            return Reply.failNew(NewUserRoutes.BAD_INPUT, "Enter a CAS number or a name");
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        synchronized (req.store()) {
            JsonObject cas = req.store().find("molecules", "cas_no", keyword);
            if (cas != null) {
                JsonObject out = new JsonObject();
                out.addProperty("is_jump", 1);
                out.add("result_cas", wikiInfo(req, cas));
                return Reply.okNew(out);
            }
            for (JsonObject m : req.store().table("molecules")) {
                for (String field : new String[] {"mol_name", "name_cn", "cas_no", "en_synonyms", "zh_synonyms"}) {
                    if (text(m, field).toLowerCase(Locale.ROOT).contains(key)) {
                        found.add(m);
                        break;
                    }
                }
            }
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                JsonObject row = summary(req, found.get(i));
                row.addProperty("supplier_count", stores(req, text(found.get(i), "mol_id")).size());
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("is_jump", 0);
            out.addProperty("total_page", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            out.add("result_list", list);
            return Reply.okNew(out);
        }
    }

    /**
     * MOLDATA, mol_id: retval CasResultInfo {allow_inquiry, supplier_count, moldata, stores}; each
     * store with its goods (the products of that molecule it sells).
     */
    static Reply molecule(Request req) {
        synchronized (req.store()) {
            JsonObject m = req.store().find("molecules", "mol_id", req.param("mol_id"));
            if (m == null) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "No such molecule");
            }
            JsonObject moldata = summary(req, m);
            moldata.addProperty("formula", text(m, "formula"));
            moldata.addProperty("mol_weight", text(m, "mol_weight"));
            Map<String, JsonObject> stores = stores(req, text(m, "mol_id"));
            JsonArray list = new JsonArray();
            for (JsonObject store : stores.values()) {
                list.add(store);
            }
            JsonObject out = new JsonObject();
            out.addProperty("allow_inquiry", allowInquiry(req));
            out.addProperty("supplier_count", stores.size());
            out.add("moldata", moldata);
            out.add("stores", list);
            return Reply.okNew(out);
        }
    }

    /** WIKIBASE, mol_id: retval WikiBaseInfo, the molecule with a flag for each data page it has. */
    static Reply wikiBase(Request req) {
        synchronized (req.store()) {
            JsonObject m = req.store().find("molecules", "mol_id", req.param("mol_id"));
            return m == null ? Reply.failNew(NewUserRoutes.BAD_INPUT, "No such molecule") : Reply.okNew(wikiInfo(req, m));
        }
    }

    /** WIKIBASIC, mol_id: retval [{name, value}] of the molecule's identity and formula. */
    static Reply basic(Request req) {
        return dataPage(req, "name", new String[][] {{"CAS", "cas_no"}, {"English name", "mol_name"},
                {"Chinese name", "name_cn"}, {"Synonyms", "en_synonyms"}, {"Formula", "formula"},
                {"Molecular weight", "mol_weight"}});
    }

    /** WIKIPHY, mol_id: retval [{_key, value}] of the molecule's computed physical properties. */
    static Reply physical(Request req) {
        return dataPage(req, "_key", new String[][] {{"Exact mass", "exact_mass"}, {"LogP", "logp"},
                {"PSA", "psa"}});
    }

    /**
     * COLLECT / ISCOLLECTED, mol_id, SN_API (the user's session): add the collect row (add), then answer
     * {collected} as it now stands (else only ask). CANCLE_COLLECT is NewMainRoutes.cancelCollect.
     */
    static Reply collect(Request req, boolean add) {
        JsonObject login = NewUserRoutes.user(req);
        if (login == null) {
            return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in");
        }
        String user = text(login, "user_id");
        String molId = req.param("mol_id", "");
        synchronized (req.store()) {
            if (req.store().find("molecules", "mol_id", molId) == null) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "No such molecule");
            }
            JsonObject row = null;
            for (JsonObject c : req.store().where("collects", "user_id", user)) {
                if (molId.equals(text(c, "mol_id"))) {
                    row = c;
                }
            }
            if (add && row == null) {
                row = new JsonObject();
                row.addProperty("user_id", user);
                row.addProperty("mol_id", molId);
                req.store().insert("collects", "collect_id", row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("collected", row != null);
            return Reply.okNew(out);
        }
    }

    private static Reply dataPage(Request req, String keyName, String[][] fields) {
        synchronized (req.store()) {
            JsonObject m = req.store().find("molecules", "mol_id", req.param("mol_id"));
            if (m == null) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "No such molecule");
            }
            JsonArray list = new JsonArray();
            for (String[] f : fields) {
                if (!text(m, f[1]).isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty(keyName, f[0]);
                    row.addProperty("value", text(m, f[1]));
                    list.add(row);
                }
            }
            return Reply.okNew(list);
        }
    }

    /** Not logged in: -1 (the app asks to log in first); logged in: 1. */
    private static int allowInquiry(Request req) {
        return NewUserRoutes.user(req) == null ? -1 : 1;
    }

    static JsonObject summary(Request req, JsonObject m) {
        JsonObject out = new JsonObject();
        for (String field : new String[] {"mol_id", "mol_name", "name_cn", "cas_no", "en_synonyms", "zh_synonyms"}) {
            out.addProperty(field, text(m, field));
        }
        out.addProperty("pic_url", req.url(text(m, "mol_img")));
        return out;
    }

    private static JsonObject wikiInfo(Request req, JsonObject m) {
        JsonObject out = summary(req, m);
        out.addProperty("allow_inquiry", allowInquiry(req));
        out.addProperty("supplier_count", stores(req, text(m, "mol_id")).size());
        out.addProperty("share_url", req.url("wiki/" + text(m, "mol_id")));
        out.addProperty("basic", true);
        out.addProperty("properties", !text(m, "exact_mass").isEmpty() || !text(m, "logp").isEmpty());
        DictDataRoutes.flags(req, m, out);
        return out;
    }

    /**
     * The stores selling the molecule (its supplier goods, table "goods", each joined with its
     * store's card in "stores"), by store id, each with its goods of that molecule (spec: the stock).
     */
    static Map<String, JsonObject> stores(Request req, String molId) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject g : req.store().where("goods", "mol_id", molId)) {
            String id = text(g, "store_id");
            JsonObject store = stores.get(id);
            if (store == null) {
                JsonObject card = req.store().find("stores", "store_id", id);
                store = new JsonObject();
                store.addProperty("store_id", id);
                store.addProperty("store_name", card != null ? text(card, "store_name") : "Store " + id);
                store.addProperty("region_name", card != null ? text(card, "region_name") : "");
                store.addProperty("purity", text(g, "purity"));
                store.addProperty("is_label", card == null ? "" : text(card, "is_label"));
                store.addProperty("allow_inquiry", allowInquiry(req));
                store.add("goods_data", new JsonArray());
                stores.put(id, store);
            }
            JsonObject goods = new JsonObject();
            goods.addProperty("goods_id", text(g, "goods_id"));
            goods.addProperty("spec_1", text(g, "stock"));
            goods.addProperty("weight_unit", text(g, "stock_unit"));
            goods.addProperty("price_rmb", text(g, "price"));
            store.getAsJsonArray("goods_data").add(goods);
        }
        return stores;
    }
}
