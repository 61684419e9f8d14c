/*
 * Stand-in for the app's API server (not to be had): settings endpoints of the new version
 * (config.MbAppConfig, path index.php, new envelope, the user named by the SN_API token): the
 * user's server messages ("new_messages") and their read marks, message settings, binding a phone or
 * an email, changing the password, feedback; and the static pages
 * (about, privacy, service) at appadmin/?c=message&a=.., answered as HTML from the "pages" table.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.lorderel.mbapp.stubserver.Store.text;

public class NewSettingRoutes {

    /** Path of the static pages (config.MbAppConfig get_URL_ABOUT and siblings). */
    public static final String PAGES = "appadmin/";

    /** The six message settings, by their server names (MsgInfo), with a new user's values. */
    static final String[][] MSG_FIELDS = {{"is_open", "1"}, {"receive_inquiry", "1"}, {"receive_active", "1"},
            {"receive_news", "1"}, {"time_begin", "07"}, {"time_end", "21"}};

    static void register(StubServer s) {
        s.route(StubServer.NEW, "other", "message", NewSettingRoutes::messages);
        s.route(StubServer.NEW, "other", "messageRead", NewSettingRoutes::messageRead);
        s.route(StubServer.NEW, "set", "getMessage", NewSettingRoutes::getMessage);
        s.route(StubServer.NEW, "set", "setMessage", NewSettingRoutes::setMessage);
        s.route(StubServer.NEW, "set", "bindmobile", NewSettingRoutes::bindMobile);
        s.route(StubServer.NEW, "set", "bindemail", NewSettingRoutes::bindEmail);
        s.route(StubServer.NEW, "set", "password", NewSettingRoutes::password);
        s.route(StubServer.NEW, "other", "feedback", NewSettingRoutes::feedback);
        for (String page : new String[]{"about", "privacy", "service"}) {
            s.route(PAGES, "message", page, NewSettingRoutes::page);
        }
    }

    static Reply notLoggedIn() {
        return Reply.failNew(NewUserRoutes.NOT_LOGGED_IN, "Please log in again");
    }

    /**
     * getURL_MSGLIST, POST SN_API, type, page (10 a page): retval = the user's unread messages of that
     * type, newest first, as MsgServerInfo (id, jumpto, sub_type, createtime, title, info).
     */
    static Reply messages(Request req) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return notLoggedIn();
            }
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject m : req.store().where("new_messages", "user_id", text(user, "user_id"))) {
                if (text(m, "type").equals(req.param("type")) && !"1".equals(text(m, "read"))) {
                    unread.add(m);
                }
            }
            unread.sort((a, b) -> text(b, "createtime").compareTo(text(a, "createtime")));
            int from = Math.max(0, (req.intParam("page", 1) - 1) * 10);
            JsonArray out = new JsonArray();
            for (JsonObject m : unread.subList(Math.min(from, unread.size()), Math.min(from + 10, unread.size()))) {
                JsonObject info = new JsonObject();
                for (String k : new String[]{"id", "jumpto", "sub_type", "createtime", "title", "info"}) {
                    info.addProperty(k, text(m, k));
                }
                out.add(info);
            }
            return Reply.okNew(out);
        }
    }

    /** getURL_MSGREAD, POST SN_API, mid (message ids joined by commas): marks the user's messages read. */
    static Reply messageRead(Request req) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return notLoggedIn();
            }
            for (String id : req.param("mid", "").split(",")) {
                JsonObject m = req.store().find("new_messages", "id", id.trim());
                if (m != null && text(m, "user_id").equals(text(user, "user_id"))) {
                    m.addProperty("read", "1");
                }
            }
            return Reply.okNew("");
        }
    }

    /** The user's row of "msg_settings", created with a new user's values on first use. */
    static JsonObject msgSettings(Request req, String userId) {
        JsonObject row = req.store().find("msg_settings", "user_id", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", userId);
            for (String[] f : MSG_FIELDS) {
                row.addProperty(f[0], f[1]);
            }
            req.store().table("msg_settings").add(row);
        }
        return row;
    }

    /** getURL_GETMSG, POST user_id, SN_API: retval = MsgInfo, the user's message settings. */
    static Reply getMessage(Request req) {
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject out = msgSettings(req, text(user, "user_id")).deepCopy();
            out.remove("user_id");
            return Reply.okNew(out);
        }
    }

    /**
     * getURL_SETMSG, POST is_open, receive_inquiry, receive_active, receive_news ("1" or "0"),
     * time_begin, time_end (hours "00".."23", the beginning before the end), SN_API.
     */
    static Reply setMessage(Request req) {
        for (String[] f : MSG_FIELDS) {
            String v = req.param(f[0], "");
            if (f[0].startsWith("time_") ? !v.matches("([01]\\d|2[0-3])") : !v.matches("[01]")) {
                return Reply.failNew(NewUserRoutes.BAD_INPUT, "Invalid " + f[0]);
            }
        }
        if (req.param("time_begin").compareTo(req.param("time_end")) >= 0) {
            return Reply.failNew(NewUserRoutes.BAD_INPUT, "The hours must begin before they end");
        }
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject row = msgSettings(req, text(user, "user_id"));
            for (String[] f : MSG_FIELDS) {
                row.addProperty(f[0], req.param(f[0]));
            }
            return Reply.okNew("");
        }
    }

    /** getURL_BIND_PHONE, POST SN_API, mobile, code (issued by login/getcode for the number). */
    static Reply bindMobile(Request req) {
        String mobile = req.param("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) {
            return Reply.failNew(NewUserRoutes.BAD_INPUT, "Invalid mobile number");
        }
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject owner = req.store().find("users", "phone", mobile);
            if (owner != null && owner != user) {
                return Reply.failNew(NewUserRoutes.ACCOUNT_CONFLICT, "This number is bound to another account");
            }
            if (!req.store().checkCode(mobile, req.param("code"))) {
                return Reply.failNew(NewUserRoutes.WRONG_CODE, "Wrong verification code");
            }
            user.addProperty("phone", mobile);
            return Reply.okNew("");
        }
    }

    /** getURL_BIND_EMAIL, POST SN_API, email: the user's new address (a verification mail would go there). */
    static Reply bindEmail(Request req) {
        String email = req.param("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.failNew(NewUserRoutes.BAD_INPUT, "Invalid email");
        }
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject owner = req.store().userByLogin(email);
            if (owner != null && owner != user) {
                return Reply.failNew(NewUserRoutes.ACCOUNT_CONFLICT, "This email is used by another account");
            }
            user.addProperty("email", email);
            return Reply.okNew("");
        }
    }

    /** getURL_MODIFY_PASSWORD, POST SN_API, oldpwd, newpwd (6 to 12 characters). */
    static Reply password(Request req) {
        String oldPwd = req.param("oldpwd", "");
        String newPwd = req.param("newpwd", "");
        if (newPwd.length() < 6 || newPwd.length() > 12) {
            return Reply.failNew(NewUserRoutes.BAD_INPUT, "The new password needs 6 to 12 characters");
        }
        synchronized (req.store()) {
            JsonObject user = NewUserRoutes.user(req);
            if (user == null) {
                return notLoggedIn();
            }
            if (!oldPwd.equals(text(user, "password"))) {
                return Reply.failNew(NewUserRoutes.LOGIN_FAILED, "The old password is wrong");
            }
            user.addProperty("password", newPwd);
            return Reply.okNew("");
        }
    }

    /** getURL_FEED_BACK, POST SN_API ("" when anonymous), content: a row of "feedback". */
    static Reply feedback(Request req) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.failNew(NewUserRoutes.BAD_INPUT, "Please write your feedback");
        }
        synchronized (req.store()) {
            String sn = req.param("SN_API", "");
            JsonObject user = NewUserRoutes.user(req);
            if (!sn.isEmpty() && user == null) {
                return notLoggedIn();
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user == null ? "" : text(user, "user_id"));
            row.addProperty("content", content);
            row.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            req.store().insert("feedback", "feedback_id", row);
            return Reply.okNew("");
        }
    }

    /** get_URL_ABOUT / _PRIVATE / _SERVICE: the "pages" row named by a, as an HTML page. */
    static Reply page(Request req) {
        JsonObject page = req.store().find("pages", "name", req.param("a"));
        if (page == null) {
            return Reply.text(404, "no page " + req.param("a"));
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + text(page, "title") + "</title></head><body><h1>"
                + text(page, "title") + "</h1><p>" + text(page, "body") + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
