/*
 * Stand-in for the app's API server (not to be had): collections of the logged-in user, molecules
 * (old site, member/add_collect ..) and mall products (member/add_collect_product ..). Both live in
 * the "collects" table: {collect_id, user_id, mol_id} or {collect_id, user_id, product_id, add_time}.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.BiFunction;

import static com.lorderel.mbapp.stubserver.Store.text;

public class CollectRoutes {

    /** Error id of a delete that found nothing to delete (DeleteCommodityCollectionResponseHandler). */
    public static final String NOTHING_DELETED = "1063";

    static void register(StubServer s) {
        s.route(StubServer.OLD, "member", "add_collect", req -> add(req, "mol_id", "molecules"));
        s.route(StubServer.OLD, "member", "cancel_collect", req -> cancel(req, "mol_id"));
        s.route(StubServer.OLD, "member", "check_collect", req -> check(req, "mol_id"));
        s.route(StubServer.OLD, "member", "collect_list", CollectRoutes::molList);
        s.route(StubServer.OLD, "member", "del_collect", CollectRoutes::molDelete);
        s.route(StubServer.MALL, "member", "add_collect_product", req -> add(req, "product_id", "products"));
        s.route(StubServer.MALL, "member", "cancel_collect", req -> cancel(req, "product_id"));
        s.route(StubServer.MALL, "member", "is_collect", req -> check(req, "product_id"));
        s.route(StubServer.MALL, "member", "get_collect_list", CollectRoutes::productList);
        s.route(StubServer.MALL, "member", "batch_cancel_collect", CollectRoutes::productDelete);
    }

    /** The user's collect row of the molecule or product, or null. */
    static JsonObject collect(Request req, String user, String key, String id) {
        for (JsonObject c : req.store().where("collects", "user_id", user)) {
            if (text(c, key).equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Collects a molecule (mol_id) or product (product_id) that exists; fails when already collected. */
    static Reply add(Request req, String key, String table) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            String id = req.param(key);
            if (user == null || req.store().find(table, key, id) == null
                    || collect(req, text(user, "user_id"), key, id) != null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", text(user, "user_id"));
            row.addProperty(key, id);
            row.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            req.store().insert("collects", "collect_id", row);
            return Reply.ok("");
        }
    }

    /** Removes one collected molecule or product; fails when it is not collected. */
    static Reply cancel(Request req, String key) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            JsonObject row = user == null ? null : collect(req, text(user, "user_id"), key, req.param(key));
            if (row == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            req.store().remove("collects", row);
            return Reply.ok("");
        }
    }

    /** done "true" when the molecule or product is collected (retval {is_collect:"1"}), else "false". */
    static Reply check(Request req, String key) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null || collect(req, text(user, "user_id"), key, req.param(key)) == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonObject out = new JsonObject();
            out.addProperty("is_collect", "1");
            return Reply.ok(out);
        }
    }

    /** utils getURL_COLLECTLIST: the user's molecules as CollectModel rows (id = collect_id). */
    static Reply molList(Request req) {
        return list(req, "mol_id", "molecules", (c, mol) -> {
            JsonObject out = new JsonObject();
            out.addProperty("id", Integer.parseInt(text(c, "collect_id")));
            out.addProperty("add_time", text(c, "add_time"));
            for (String f : new String[] {"mol_id", "cas_no", "mol_name", "name_cn"}) {
                out.addProperty(f, text(mol, f));
            }
            out.addProperty("mol_img", req.url(text(mol, "mol_img")));
            return out;
        });
    }

    /** utils getURL_CommoditiesList: the user's products as CollectCommodityModel rows. */
    static Reply productList(Request req) {
        return list(req, "product_id", "products", (c, p) -> {
            JsonObject out = new JsonObject();
            out.addProperty("product_id", text(p, "product_id"));
            out.addProperty("name", text(p, "product_name"));
            out.addProperty("image", req.url(text(p, "product_icon")));
            out.addProperty("price", text(p, "price"));
            return out;
        });
    }

    /** The user's collects of rows in {@code table} (joined on {@code key}), each written by {@code row}. */
    private static Reply list(Request req, String key, String table, BiFunction<JsonObject, JsonObject, JsonObject> row) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : req.store().where("collects", "user_id", text(user, "user_id"))) {
                JsonObject item = req.store().find(table, key, text(c, key));
                if (item != null) {
                    list.add(row.apply(c, item));
                }
            }
            return Reply.ok(list);
        }
    }

    /** utils getURL_COLLECTDELETE, collect_ids[]: removes the user's collects with those ids. */
    static Reply molDelete(Request req) {
        return delete(req, "collect_id", req.params("collect_ids"));
    }

    /** utils getURL_DELETE_COLLECTION_COMMODITY, productids[]: removes the user's collected products. */
    static Reply productDelete(Request req) {
        return delete(req, "product_id", req.params("productids"));
    }

    private static Reply delete(Request req, String key, List<String> ids) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            int n = 0;
            for (String id : ids) {
                JsonObject row = collect(req, text(user, "user_id"), key, id);
                if (row != null && req.store().remove("collects", row)) {
                    n++;
                }
            }
            return n == 0 ? Reply.fail(NOTHING_DELETED) : Reply.ok("");
        }
    }
}
