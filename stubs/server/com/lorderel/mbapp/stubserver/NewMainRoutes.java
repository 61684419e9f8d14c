/*
 * Stand-in for the app's API server (not to be had): the new version's main tabs (home, wiki,
 * demand, the mine counters), its clock and the user's collections (config.MbAppConfig, path
 * index.php, new envelope). A logged-in request carries the SN_API token (see NewUserRoutes).
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.lorderel.mbapp.stubserver.Store.text;

public class NewMainRoutes {

    /** Collections on one page of getURL_COLLECTLIST. */
    public static final int COLLECT_PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.route(StubServer.NEW, "index", "index", NewMainRoutes::index);
        s.route(StubServer.NEW, "cas", "index", NewMainRoutes::wiki);
        s.route(StubServer.NEW, "ucenter", "index", NewMainRoutes::counts);
        s.route(StubServer.NEW, "other", "begin", NewMainRoutes::time);
        s.route(StubServer.NEW, "inquiry", "platform", NewMainRoutes::postDemand);
        s.route(StubServer.NEW, "collect", "my", NewMainRoutes::collectList);
        s.route(StubServer.NEW, "collect", "cancel", NewMainRoutes::cancelCollect);
    }

    /** A molecule as the home and wiki lists show it: mol_id, name_cn, cas_no, pic_url. */
    static JsonObject molecule(Request req, JsonObject mol) {
        JsonObject out = new JsonObject();
        out.addProperty("mol_id", text(mol, "mol_id"));
        out.addProperty("name_cn", text(mol, "name_cn"));
        out.addProperty("cas_no", text(mol, "cas_no"));
        out.addProperty("pic_url", req.url(text(mol, "mol_img")));
        return out;
    }

    /** The molecules, the most collected first. */
    static List<JsonObject> hotMolecules(Request req) {
        List<JsonObject> mols = new ArrayList<>(req.store().table("molecules"));
        mols.sort(Comparator.comparingInt(
                (JsonObject m) -> -req.store().where("collects", "mol_id", text(m, "mol_id")).size()));
        return mols;
    }

    /** The suppliers (stores) that sell a molecule. */
    static Set<String> suppliers(Request req, String molId) {
        Set<String> ids = new HashSet<>();
        for (JsonObject p : req.store().where("products", "mol_id", molId)) {
            ids.add(text(p, "supply_id"));
        }
        return ids;
    }

    /**
     * getURL_INDEX, POST SN_API (may be empty): retval = IndexInfo: banner (the banners table; type
     * 1 opens url as a web page, type 2 searches for it),
     * hot (up to 5 molecules, the most collected first), recommend (up to 6 molecules that are
     * sold), lastview (the logged-in user's collected molecules).
     */
    static Reply index(Request req) {
        synchronized (req.store()) {
            JsonObject out = new JsonObject();
            JsonArray banner = new JsonArray();
            for (JsonObject b : req.store().table("banners")) {
                JsonObject row = b.deepCopy();
                row.addProperty("pic", req.url(text(b, "pic")));
                if ("1".equals(text(b, "type"))) {
                    row.addProperty("url", req.url(text(b, "url")));
                }
                banner.add(row);
            }
            JsonArray hot = new JsonArray();
            JsonArray recommend = new JsonArray();
            for (JsonObject mol : hotMolecules(req)) {
                if (hot.size() < 5) {
                    hot.add(molecule(req, mol));
                }
                if (recommend.size() < 6 && !suppliers(req, text(mol, "mol_id")).isEmpty()) {
                    recommend.add(molecule(req, mol));
                }
            }
            JsonArray lastview = new JsonArray();
            JsonObject user = NewUserRoutes.user(req);
            if (user != null) {
                for (JsonObject c : req.store().where("collects", "user_id", text(user, "user_id"))) {
                    JsonObject mol = req.store().find("molecules", "mol_id", text(c, "mol_id"));
                    if (mol != null) {
                        lastview.add(molecule(req, mol));
                    }
                }
            }
            out.add("banner", banner);
            out.add("hot", hot);
            out.add("lastview", lastview);
            out.add("recommend", recommend);
            return Reply.okNew(out);
        }
    }

    /** getURL_INDEXWIKI (empty body): retval = WikiIndexInfo: hot_chemicals (WikiInfo) and hot_search (HotCasInfo). */
    static Reply wiki(Request req) {
        synchronized (req.store()) {
            JsonArray chemicals = new JsonArray();
            JsonArray search = new JsonArray();
            for (JsonObject mol : hotMolecules(req)) {
                JsonObject info = molecule(req, mol);
                info.addProperty("formula", text(mol, "formula"));
                info.addProperty("en_synonyms", text(mol, "en_synonyms"));
                info.addProperty("zh_synonyms", text(mol, "zh_synonyms"));
                chemicals.add(info);
                JsonObject cas = new JsonObject();
                cas.addProperty("cas", text(mol, "cas_no"));
                cas.addProperty("name", text(mol, "mol_name"));
                search.add(cas);
            }
            JsonObject out = new JsonObject();
            out.add("hot_chemicals", chemicals);
            out.add("hot_search", search);
            return Reply.okNew(out);
        }
    }

    /**
     * getURL_MAIN, POST SN_API: retval = CountInfo: send_count (the user's inquiries and
     * demands, new_inquiries), receive_count (inquiries sent to the user's store), collected_count, message_count
     * (unread messages).
     */
    static Reply counts(Request req) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in again");
            }
            String id = text(user, "user_id");
            int unread = 0;
            for (JsonObject m : req.store().where("messages", "user_id", id)) {
                if (!"1".equals(text(m, "read"))) {
                    unread++;
                }
            }
            String store = text(user, "store_id");
            JsonObject out = new JsonObject();
            out.addProperty("send_count", String.valueOf(req.store().where(NewInquiryRoutes.INQUIRIES, "buyer_id", id).size()));
            out.addProperty("receive_count", String.valueOf(
                    store.isEmpty() ? 0 : req.store().where("new_inquiry_offers", "supplier_id", store).size()));
            out.addProperty("collected_count", String.valueOf(req.store().where("collects", "user_id", id).size()));
            out.addProperty("message_count", String.valueOf(unread));
            return Reply.okNew(out);
        }
    }

    /** getURL_TIME, POST time (the phone's clock, seconds): retval = TimeInfo: time_diff = server time - phone time. */
    static Reply time(Request req) {
        long phone;
        try {
            phone = Long.parseLong(req.param("time", ""));
        } catch (NumberFormatException e) {
            return Reply.failNew(NewUserRoutes.BAD_INPUT, "Bad time");
        }
        JsonObject out = new JsonObject();
        out.addProperty("time_diff", System.currentTimeMillis() / 1000 - phone);
        return Reply.okNew(out);
    }

    /** getURL_POSTDEMAND, POST name, quantity, unit, purity, contact, telephone, email, remark, SN_API: a new demand,
     * of the dictionary's molecule whose name or CAS number is the name (none: no CAS number, a default picture). */
    static Reply postDemand(Request req) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in again");
            }
            // a demand is a new inquiry posted to the platform (inquiry_type "1"), with no suppliers chosen
            JsonObject demand = new JsonObject();
            demand.addProperty("inquiry_type", "1");
            demand.addProperty("buyer_id", text(user, "user_id"));
            demand.add("suppliers", new com.google.gson.JsonArray());
            String[][] fields = {{"product_name", "name"}, {"quantity", "quantity"}, {"unit", "unit"}, {"purity", "purity"},
                    {"link_man", "contact"}, {"link_tel", "telephone"}, {"buyer_email", "email"}, {"remark", "remark"}};
            for (String[] f : fields) {
                demand.addProperty(f[0], req.param(f[1], "").trim());
            }
            if (text(demand, "product_name").isEmpty() || text(demand, "quantity").isEmpty() || text(demand, "link_tel").isEmpty()) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "Fill in the name, quantity and phone");
            }
            // the dictionary's molecule of that name or CAS number, if it holds one
            String name = text(demand, "product_name");
            JsonObject mol = null;
            for (JsonObject m : req.store().table("molecules")) {
                if (mol == null && (name.equalsIgnoreCase(text(m, "mol_name")) || name.equals(text(m, "name_cn")) || name.equals(text(m, "cas_no")))) {
                    mol = m;
                }
            }
            demand.addProperty("mol_id", mol == null ? "" : text(mol, "mol_id"));
            demand.addProperty("cas_no", mol == null ? "" : text(mol, "cas_no"));
            demand.addProperty("pic_url", mol == null ? "img/mol-default.png" : text(mol, "mol_img"));
            long now = System.currentTimeMillis() / 1000;
            demand.addProperty("start_time", String.valueOf(now));
            demand.addProperty("expire_time", String.valueOf(now + PostInquiryRoutes.OPEN_DAYS * 86400L));
            demand.addProperty("status", "0");
            demand.addProperty("intention", "0");
            demand.addProperty("allow_inquiry", "1");
            demand.addProperty("is_read", "1");
            req.store().insert(NewInquiryRoutes.INQUIRIES, "inquiry_id", demand);
            demand.addProperty("inquiry_sn", "ND" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(now * 1000))
                    + text(demand, "inquiry_id"));
            return Reply.okNew("", "Demand posted");
        }
    }

    /**
     * getURL_COLLECTLIST, POST page (from 1), SN_API: retval = the page's CollectInfo rows, the
     * latest collection first.
     */
    static Reply collectList(Request req) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in again");
            }
            List<JsonObject> collects = new ArrayList<>(req.store().where("collects", "user_id", text(user, "user_id")));
            collects.sort(Comparator.comparingLong((JsonObject c) -> -Long.parseLong(text(c, "collect_id"))));
            int from = (Math.max(req.intParam("page", 1), 1) - 1) * COLLECT_PAGE_SIZE;
            JsonArray out = new JsonArray();
            for (JsonObject c : collects.subList(Math.min(from, collects.size()), Math.min(from + COLLECT_PAGE_SIZE, collects.size()))) {
                JsonObject mol = req.store().find("molecules", "mol_id", text(c, "mol_id"));
                if (mol == null) {
                    continue;
                }
                JsonObject info = molecule(req, mol);
                info.addProperty("mol_name", text(mol, "mol_name"));
                info.addProperty("zh_synonyms", text(mol, "zh_synonyms"));
                info.addProperty("add_time", text(c, "add_time"));
                int suppliers = suppliers(req, text(mol, "mol_id")).size();
                info.addProperty("supplier_count", suppliers);
                info.addProperty("allow_inquiry", suppliers > 0 ? 1 : 0);
                out.add(info);
            }
            return Reply.okNew(out);
        }
    }

    /**
     * getURL_CANCELCOLLECT (and getURL_CANCLE_COLLECT), POST mol_id (one or more, comma-separated),
     * SN_API: removes those collections; retval = {collected: false}.
     */
    static Reply cancelCollect(Request req) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in again");
            }
            int removed = 0;
            for (String molId : req.param("mol_id", "").split(",")) {
                for (JsonObject c : req.store().where("collects", "user_id", text(user, "user_id"))) {
                    if (molId.trim().equals(text(c, "mol_id")) && req.store().remove("collects", c)) {
                        removed++;
                    }
                }
            }
            if (removed == 0) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "Nothing to delete");
            }
            JsonObject out = new JsonObject();
            out.addProperty("collected", false);   // the wiki's star (DictBiz) reads {collected} here too
            return Reply.okNew(out, "Deleted");
        }
    }
}
