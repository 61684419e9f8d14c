/*
 * Stand-in for the app's API server (not to be had): the new version's molecule data pages
 * (config.MbAppConfig, path "index.php", new envelope) beyond the basic and physical ones: safety,
 * toxicity, MSDS, customs, synthetic routes and up/downstream compounds, and the wiki overview's
 * flags and spectra for them. Computed from the "wiki_safety", "mol_toxicity", "wiki_msds",
 * "mol_customs", "mol_spectra" and "mol_routes" tables; a route names its molecules by CAS number,
 * and a seeded molecule's own data fills them in.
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
import java.util.function.Function;

public class DictDataRoutes {

    /** Routes per page: the app asks for the next page while every page it has is full. */
    static final int ROUTE_PAGE = 5;

    static void register(StubServer s) {
        s.route(StubServer.NEW, "moldata", "secure", req -> page(req, "wiki_safety", "_key", "value"));
        s.route(StubServer.NEW, "moldata", "toxic", req -> page(req, "mol_toxicity", "content"));
        s.route(StubServer.NEW, "moldata", "msds", req -> page(req, "wiki_msds", "content"));
        s.route(StubServer.NEW, "moldata", "customs",
                req -> page(req, "mol_customs", "country", "countryStr", "hscode", "hscode_id", "info"));
        s.route(StubServer.NEW, "moldata", "synthetic", DictDataRoutes::routes);
        s.route(StubServer.NEW, "moldata", "stream", DictDataRoutes::stream);
    }

    /**
     * WIKISECURE / WIKITOXIC / WIKIMSDS / WIKICUSTOMS, mol_id: retval the molecule's rows of the
     * table, each with the given fields (an empty list when it has none).
     */
    static Reply page(Request req, String table, String... fields) {
        return ofMolecule(req, m -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : req.store().where(table, "mol_id", text(m, "mol_id"))) {
                JsonObject out = new JsonObject();
                for (String field : fields) {
                    out.add(field, row.get(field));
                }
                list.add(out);
            }
            return list;
        });
    }

    /**
     * WIKISYNTHETIC, mol_id, page: the routes that make the molecule, ROUTE_PAGE a page from page 1:
     * [{id, mol_id, cas, yield_cas, doc, is_disable, upperlist, downlist}].
     */
    static Reply routes(Request req) {
        return ofMolecule(req, m -> {
            List<JsonObject> made = new ArrayList<>();
            for (JsonObject r : req.store().table("mol_routes")) {
                if (holds(r, "down", text(m, "cas_no"))) {
                    made.add(r);
                }
            }
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * ROUTE_PAGE; i < Math.min(made.size(), page * ROUTE_PAGE); i++) {
                JsonObject r = made.get(i);
                JsonObject out = new JsonObject();
                out.addProperty("id", text(r, "route_id"));
                out.addProperty("mol_id", text(m, "mol_id"));
                out.addProperty("cas", text(m, "cas_no"));
                out.addProperty("yield_cas", text(r, "yield"));
                out.addProperty("doc", text(r, "doc"));
                out.addProperty("is_disable", 0);
                out.add("upperlist", molecules(req, r.getAsJsonArray("upper")));
                out.add("downlist", molecules(req, r.getAsJsonArray("down")));
                list.add(out);
            }
            return list;
        });
    }

    /**
     * WIKISTREAM, mol_id: {up, down}, the compounds the molecule's routes start from and those the
     * routes starting from it make, each once and without the molecule itself.
     */
    static Reply stream(Request req) {
        return ofMolecule(req, m -> {
            JsonObject out = new JsonObject();
            out.add("up", related(req, text(m, "cas_no"), "down", "upper"));
            out.add("down", related(req, text(m, "cas_no"), "upper", "down"));
            return out;
        });
    }

    /** The page's retval for the molecule that mol_id names, computed under the store's lock. */
    private static Reply ofMolecule(Request req, Function<JsonObject, Object> page) {
        synchronized (req.store()) {
            JsonObject m = req.store().find("molecules", "mol_id", req.param("mol_id"));
            return m == null ? Reply.failNew(NewUserRoutes.BAD_INPUT, "No such molecule") : Reply.okNew(page.apply(m));
        }
    }

    /**
     * Adds the wiki overview's flag for each of these data pages that the molecule has, and its
     * spectra grouped by type as mapdata [{name, children: [{id, mol_id, cas_no, path, type}]}].
     */
    static void flags(Request req, JsonObject m, JsonObject out) {
        String id = text(m, "mol_id");
        String cas = text(m, "cas_no");
        out.addProperty("safetyinfo", !req.store().where("wiki_safety", "mol_id", id).isEmpty());
        out.addProperty("toxic", !req.store().where("mol_toxicity", "mol_id", id).isEmpty());
        out.addProperty("msds", !req.store().where("wiki_msds", "mol_id", id).isEmpty());
        out.addProperty("customs", !req.store().where("mol_customs", "mol_id", id).isEmpty());
        boolean synthesis = false;
        for (JsonObject r : req.store().table("mol_routes")) {
            synthesis |= holds(r, "down", cas);
        }
        out.addProperty("synthesis", synthesis);
        out.addProperty("precursor", related(req, cas, "down", "upper").size() + related(req, cas, "upper", "down").size() > 0);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject s : req.store().where("mol_spectra", "mol_id", id)) {
            JsonObject child = new JsonObject();
            child.addProperty("id", text(s, "spectrum_id"));
            child.addProperty("mol_id", id);
            child.addProperty("cas_no", cas);
            child.addProperty("path", req.url(text(s, "path")));
            child.addProperty("type", text(s, "type"));
            groups.computeIfAbsent(text(s, "type"), k -> new JsonArray()).add(child);
        }
        JsonArray mapdata = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("name", g.getKey());
            group.add("children", g.getValue());
            mapdata.add(group);
        }
        out.addProperty("hnmr", mapdata.size() > 0);
        out.add("mapdata", mapdata);
    }

    /** The molecules on side {@code take} of the routes whose side {@code side} holds cas. */
    private static JsonArray related(Request req, String cas, String side, String take) {
        Map<String, JsonElement> found = new LinkedHashMap<>();
        for (JsonObject r : req.store().table("mol_routes")) {
            if (holds(r, side, cas)) {
                for (JsonElement e : r.getAsJsonArray(take)) {
                    found.put(text(e.getAsJsonObject(), "cas_no"), e);
                }
            }
        }
        found.remove(cas);
        JsonArray list = new JsonArray();
        found.values().forEach(list::add);
        return molecules(req, list);
    }

    private static boolean holds(JsonObject route, String side, String cas) {
        for (JsonElement e : route.getAsJsonArray(side)) {
            if (cas.equals(text(e.getAsJsonObject(), "cas_no"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each item as a MoldataInfo: a seeded molecule by its CAS number with its own data, else the
     * item's name and CAS number with no mol_id (the app has no page for it).
     */
    private static JsonArray molecules(Request req, JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            String cas = text(e.getAsJsonObject(), "cas_no");
            JsonObject m = req.store().find("molecules", "cas_no", cas);
            JsonObject out;
            if (m != null) {
                out = DictRoutes.summary(req, m);
                out.addProperty("formula", text(m, "formula"));
                out.addProperty("mol_weight", text(m, "mol_weight"));
            } else {
                out = new JsonObject();
                out.addProperty("mol_id", "");
                out.addProperty("mol_name", text(e.getAsJsonObject(), "mol_name"));
                out.addProperty("cas_no", cas);
                out.addProperty("pic_url", req.url("img/cas-" + cas + ".png"));
            }
            list.add(out);
        }
        return list;
    }
}
