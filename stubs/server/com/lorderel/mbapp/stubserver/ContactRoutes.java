/*
 * Stand-in for the app's API server (not to be had): a user's contacts, which a supplier's offer
 * carries (config.MbAppConfig, path index.php, new envelope, the user named by SN_API). Table
 * "contacts": id, user_id, name, mobile, email, is_default ("1" for at most one contact of a user).
 */
package com.lorderel.mbapp.stubserver;

import static com.lorderel.mbapp.stubserver.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ContactRoutes {

    /** Contacts a user may keep. */
    static final int MAX_CONTACTS = 5;

    static void register(StubServer s) {
        s.route(StubServer.NEW, "contact", "list", ContactRoutes::list);
        s.route(StubServer.NEW, "contact", "add", ContactRoutes::add);
        s.route(StubServer.NEW, "contact", "edit", ContactRoutes::edit);
        s.route(StubServer.NEW, "contact", "delete", ContactRoutes::delete);
        s.route(StubServer.NEW, "contact", "setDefault", ContactRoutes::setDefault);
    }

    /** Contact_List: retval [ContactInfo] of the user. */
    static Reply list(Request req) {
        JsonObject login = NewUserRoutes.user(req);
        if (login == null) {
            return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in");
        }
        JsonArray out = new JsonArray();
        synchronized (req.store()) {
            for (JsonObject c : req.store().where("contacts", "user_id", text(login, "user_id"))) {
                JsonObject row = c.deepCopy();
                row.remove("user_id");
                out.add(row);
            }
        }
        return Reply.okNew(out);
    }

    /** Add_Contact, name, mobile, email: a new contact; a user's first one is the default. */
    static Reply add(Request req) {
        JsonObject login = NewUserRoutes.user(req);
        if (login == null) {
            return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in");
        }
        String user = text(login, "user_id");
        synchronized (req.store()) {
            int count = req.store().where("contacts", "user_id", user).size();
            if (count >= MAX_CONTACTS) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "At most " + MAX_CONTACTS + " contacts");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user);
            Reply bad = fill(req, row);
            if (bad != null) {
                return bad;
            }
            row.addProperty("is_default", count == 0 ? "1" : "0");
            req.store().insert("contacts", "id", row);
            return Reply.okNew("", "Contact added");
        }
    }

    /** Edit_Contact, id, name, mobile, email. */
    static Reply edit(Request req) {
        synchronized (req.store()) {
            JsonObject row = own(req);
            if (row == null) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "No such contact");
            }
            Reply bad = fill(req, row);
            return bad != null ? bad : Reply.okNew("", "Contact saved");
        }
    }

    /** delete_Contact, id: removes it; when it was the default, the user's first other contact is. */
    static Reply delete(Request req) {
        synchronized (req.store()) {
            JsonObject row = own(req);
            if (row == null) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "No such contact");
            }
            req.store().remove("contacts", row);
            JsonObject first = req.store().find("contacts", "user_id", text(row, "user_id"));
            if ("1".equals(text(row, "is_default")) && first != null) {
                first.addProperty("is_default", "1");
            }
            return Reply.okNew("", "Contact deleted");
        }
    }

    /** SetDefault_Contact, id: makes it the user's only default contact. */
    static Reply setDefault(Request req) {
        synchronized (req.store()) {
            JsonObject row = own(req);
            if (row == null) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "No such contact");
            }
            for (JsonObject c : req.store().where("contacts", "user_id", text(row, "user_id"))) {
                c.addProperty("is_default", c == row ? "1" : "0");
            }
            return Reply.okNew("");
        }
    }

    /** The request's contact (id) when it belongs to the logged-in user, else null. */
    private static JsonObject own(Request req) {
        JsonObject login = NewUserRoutes.user(req);
        JsonObject row = req.store().find("contacts", "id", req.param("id", ""));
        return login == null || row == null || !text(login, "user_id").equals(text(row, "user_id")) ? null : row;
    }

    /** Sets name, mobile and email from the request; a failure (and no change) when one is missing or malformed. */
    private static Reply fill(Request req, JsonObject row) {
        String name = req.param("name", "").trim();
        String mobile = req.param("mobile", "").trim();
        String email = req.param("email", "").trim();
        if (name.isEmpty() || !mobile.matches("1\\d{10}") || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.failNew(NewUserRoutes.BAD_INPUT, "Enter a name, a mobile number and an email");
        }
        row.addProperty("name", name);
        row.addProperty("mobile", mobile);
        row.addProperty("email", email);
        return null;
    }
}
