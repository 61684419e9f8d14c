/*
 * Stand-in for the app's API server (not to be had): a molecule and its data pages, all at
 * moldata/index. Without "type" the answer is the molecule (MolDetailModel): its fields, flags for
 * the data pages it has, the mall products that sell it and the user's inquiries on it. With
 * "type" it is one page, computed from the tables: properties (the molecule's own fields),
 * synthetise ("routes" {route_id, mol_id, up: mol ids, yield_cas, doc}, paged), precursor
 * (molecules before and after it in those routes), safetyinfo ("mol_safety" {mol_id, name, value}),
 * msds ("mol_msds" {mol_id, content, content_en}), hnmr ("mol_nmr" {nmr_id, mol_id, type, path}).
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static com.lorderel.mbapp.stubserver.Store.text;

public class MolDataRoutes {

    /** Routes a page of the synthetise list. */
    static final int ROUTE_PAGE_SIZE = 5;
    /** The molecule's fields shown as physical and chemical properties. */
    static final String[] PROPERTIES = {"formula", "mol_weight", "exact_mass", "logp", "psa", "en_synonyms", "zh_synonyms"};

    static void register(StubServer s) {
        s.route(StubServer.OLD, "moldata", "index", MolDataRoutes::moldata);
    }

    static Reply moldata(Request req) {
        synchronized (req.store()) {
            JsonObject mol = req.store().find("molecules", "mol_id", req.param("mol_id"));
            if (mol == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            String type = req.param("type", "");
            switch (type) {
                case "": return Reply.ok(detail(req, mol));
                case "properties": return Reply.ok(properties(mol));
                case "synthetise": return Reply.ok(routes(req, mol, Math.max(1, req.intParam("page", 1))));
                case "precursor": return Reply.ok(upDown(req, mol));
                case "safetyinfo": return Reply.ok(rows(req, "mol_safety", mol, "name", "value"));
                case "msds": {
                    JsonArray msds = rows(req, "mol_msds", mol, "content", "content_en");
                    return msds.size() == 0 ? Reply.fail(UserRoutes.FAILED) : Reply.ok(msds.get(0));
                }
                case "hnmr": return Reply.ok(nmr(req, mol));
                default: return Reply.fail(UserRoutes.FAILED);
            }
        }
    }

    static JsonObject detail(Request req, JsonObject mol) {
        JsonObject out = mol.deepCopy();
        String id = text(mol, "mol_id");
        out.addProperty("mol_img", req.url(text(mol, "mol_img")));
        out.addProperty("is_contraband", text(mol, "is_contraband").isEmpty() ? "0" : text(mol, "is_contraband"));
        out.addProperty("is_properties", flag(properties(mol).size() > 0));
        out.addProperty("is_synthesis", flag(routes(req, mol, 1).size() > 0));
        JsonObject upDown = upDown(req, mol);
        out.addProperty("is_precursor", flag(upDown.getAsJsonArray("upmol").size() + upDown.getAsJsonArray("downmol").size() > 0));
        out.addProperty("is_safetyinfo", flag(!req.store().where("mol_safety", "mol_id", id).isEmpty()));
        out.addProperty("is_msds", flag(!req.store().where("mol_msds", "mol_id", id).isEmpty()));
        out.addProperty("is_hnmr", flag(!req.store().where("mol_nmr", "mol_id", id).isEmpty()));
        JsonArray shops = new JsonArray();
        for (JsonObject p : req.store().where("products", "mol_id", id)) {
            JsonObject store = req.store().find("users", "store_id", text(p, "supply_id"));
            JsonObject shop = new JsonObject();
            shop.addProperty("goods_id", text(p, "product_id"));
            shop.addProperty("cname", text(p, "product_name"));
            shop.addProperty("price", text(p, "price"));
            shop.addProperty("store_id", text(p, "supply_id"));
            shop.addProperty("store_name", store == null ? "" : text(store, "store_name"));
            shop.addProperty("is_spot", 1);
            shops.add(shop);
        }
        out.add("shop_data", shops);
        out.addProperty("shop_num", String.valueOf(shops.size()));
        int inquiries = 0;
        for (JsonObject q : req.store().where("inquiries", "cas", text(mol, "cas_no"))) {
            if (text(q, "user_id").equals(req.sessionUser())) {
                inquiries++;
            }
        }
        out.addProperty("has_inquiry_num", inquiries);
        return out;
    }

    static String flag(boolean on) {
        return on ? "1" : "0";
    }

    /** The molecule's property fields as [{name, value}] (empty values too: the app drops them). */
    static JsonArray properties(JsonObject mol) {
        JsonArray list = new JsonArray();
        for (String f : PROPERTIES) {
            if (mol.has(f)) {
                JsonObject kv = new JsonObject();
                kv.addProperty("name", f);
                kv.addProperty("value", text(mol, f));
                list.add(kv);
            }
        }
        return list;
    }

    /** Rows of a per-molecule table, with the given fields. */
    static JsonArray rows(Request req, String table, JsonObject mol, String... fields) {
        JsonArray list = new JsonArray();
        for (JsonObject r : req.store().where(table, "mol_id", text(mol, "mol_id"))) {
            JsonObject out = new JsonObject();
            for (String f : fields) {
                out.addProperty(f, text(r, f));
            }
            list.add(out);
        }
        return list;
    }

    /** A molecule as a route's or reaction's member (DetailRouteProperties / DetailUpDownProperties). */
    static JsonObject member(Request req, JsonObject m) {
        JsonObject out = new JsonObject();
        for (String f : new String[] {"mol_id", "cas_no", "name_cn", "mol_name"}) {
            out.addProperty(f, text(m, f));
        }
        out.addProperty("mol_img", req.url(text(m, "mol_img")));
        return out;
    }

    static List<String> ups(JsonObject route) {
        return Arrays.asList(text(route, "up").split(","));
    }

    /** The routes that make the molecule, page by page, as DetailRoute. */
    static JsonArray routes(Request req, JsonObject mol, int page) {
        List<JsonObject> all = req.store().where("routes", "mol_id", text(mol, "mol_id"));
        JsonArray list = new JsonArray();
        for (JsonObject r : SearchRoutes.page(all, page, ROUTE_PAGE_SIZE)) {
            JsonObject out = new JsonObject();
            out.addProperty("id", text(r, "route_id"));
            out.addProperty("mol_id", text(mol, "mol_id"));
            out.addProperty("cas_no", text(mol, "cas_no"));
            out.addProperty("yield_cas", text(r, "yield_cas"));
            out.addProperty("doc", text(r, "doc"));
            JsonArray up = new JsonArray();
            for (String id : ups(r)) {
                JsonObject m = req.store().find("molecules", "mol_id", id);
                if (m != null) {
                    up.add(member(req, m));
                }
            }
            out.add("up_complex", up);
            list.add(out);
        }
        return list;
    }

    /** DetailUpDown: upmol, the molecules its routes start from; downmol, those made from it. */
    static JsonObject upDown(Request req, JsonObject mol) {
        String id = text(mol, "mol_id");
        List<String> up = new ArrayList<>();
        List<String> down = new ArrayList<>();
        for (JsonObject r : req.store().table("routes")) {
            if (id.equals(text(r, "mol_id"))) {
                up.addAll(ups(r));
            } else if (ups(r).contains(id)) {
                down.add(text(r, "mol_id"));
            }
        }
        JsonObject out = new JsonObject();
        out.add("upmol", members(req, up));
        out.add("downmol", members(req, down));
        return out;
    }

    static JsonArray members(Request req, List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : new LinkedHashSet<>(ids)) {
            JsonObject m = req.store().find("molecules", "mol_id", id);
            if (m != null) {
                list.add(member(req, m));
            }
        }
        return list;
    }

    /** The molecule's NMR spectra as DetailNmr (path = the image's URL). */
    static JsonArray nmr(Request req, JsonObject mol) {
        JsonArray list = new JsonArray();
        for (JsonObject r : req.store().where("mol_nmr", "mol_id", text(mol, "mol_id"))) {
            JsonObject out = new JsonObject();
            out.addProperty("id", text(r, "nmr_id"));
            out.addProperty("mol_id", text(mol, "mol_id"));
            out.addProperty("cas_no", text(mol, "cas_no"));
            out.addProperty("type", text(r, "type"));
            out.addProperty("path", req.url(text(r, "path")));
            list.add(out);
        }
        return list;
    }
}
