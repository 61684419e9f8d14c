/*
 * Stand-in for the app's API server (not to be had): user endpoints of the old site (login, logout,
 * message counters). Login opens a session and sets the session cookie; endpoints for a logged-in
 * user check that cookie and the user_id parameter against it.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonObject;

import static com.lorderel.mbapp.stubserver.Store.text;

public class UserRoutes {

    // Error ids of the old envelope, as LoginResponseHandler and its siblings compare them.
    /** A required field is empty, or the account named does not exist. */
    public static final String EMPTY_OR_UNKNOWN = "1003";
    /** Login failed (wrong password); for other endpoints: not logged in / nothing to give. */
    public static final String FAILED = "1008";
    /** The account's email is not verified. */
    public static final String EMAIL_UNVERIFIED = "1011";
    /** The account has no verified phone yet: the app opens phone verification. */
    public static final String PHONE_UNVERIFIED = "1014";
    /** The account is disabled. */
    public static final String DISABLED = "1015";

    static void register(StubServer s) {
        s.route(StubServer.OLD, "member", "login", UserRoutes::login);
        s.route(StubServer.OLD, "member", "logout", UserRoutes::logout);
        s.route(StubServer.OLD, "member", "get_msg_count", UserRoutes::msgCount);
    }

    /** The user's fields the app may see (all but password and status). */
    static JsonObject publicUser(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("status");
        return out;
    }

    /**
     * The user a logged-in request acts for: the session's user, which must be the user_id sent
     * (when one is sent). Null when not logged in.
     */
    static JsonObject sessionUser(Request req) {
        String id = req.sessionUser();
        String sent = req.param("user_id");
        if (id == null || (sent != null && !sent.equals(id))) {
            return null;
        }
        return req.store().user(id);
    }

    /**
     * utils getURL_LOGIN, POST username (user name, phone or email), password, source: retval =
     * LordeRelUser (user_id, user_name, email, phone, ...) and a session cookie.
     */
    static Reply login(Request req) {
        String username = req.param("username", "").trim();
        String password = req.param("password", "");
        if (username.isEmpty() || password.isEmpty()) {
            return Reply.fail(EMPTY_OR_UNKNOWN);
        }
        synchronized (req.store()) {
            JsonObject user = req.store().userByLogin(username);
            if (user == null) {
                return Reply.fail(EMPTY_OR_UNKNOWN);
            }
            if (!password.equals(text(user, "password"))) {
                return Reply.fail(FAILED);
            }
            String status = text(user, "status");
            if ("disabled".equals(status)) {
                return Reply.fail(DISABLED);
            }
            if ("phone_unverified".equals(status)) {
                return Reply.fail(PHONE_UNVERIFIED);
            }
            if ("email_unverified".equals(status)) {
                return Reply.fail(EMAIL_UNVERIFIED);
            }
            return loggedIn(req, user);
        }
    }

    /** Opens a session for the user: retval = the user (NewUserRoutes.loginInfo, the session as SN_API) and the session cookie. */
    static Reply loggedIn(Request req, JsonObject user) {
        String session = req.store().openSession(text(user, "user_id"));
        // the session is also the new version's SN_API token
        return Reply.ok(NewUserRoutes.loginInfo(user, session))
                .header("Set-Cookie", StubServer.SESSION_COOKIE + "=" + session + "; Path=/");
    }

    /**
     * utils getURL_UNLOGIN, POST user_id, source (sent without the cookie): ends the user's
     * sessions and expires the cookie.
     */
    static Reply logout(Request req) {
        String userId = req.param("user_id", "");
        if (userId.isEmpty() || req.store().user(userId) == null) {
            return Reply.fail(EMPTY_OR_UNKNOWN);
        }
        req.store().closeSessions(userId);
        return Reply.ok("")
                .header("Set-Cookie", StubServer.SESSION_COOKIE + "=deleted; Path=/; Max-Age=0");
    }

    /**
     * utils getURL_MSGNUM, GET user_id, logged in: retval = MessageNum as text counts: collect
     * (the user's collections), publish (inquiries published), reply and quote (unread messages
     * of that kind sent to the user).
     */
    static Reply msgCount(Request req) {
        synchronized (req.store()) {
            JsonObject user = sessionUser(req);
            if (user == null) {
                return Reply.fail(FAILED);
            }
            String id = text(user, "user_id");
            int reply = 0;
            int quote = 0;
            for (JsonObject m : req.store().where("messages", "user_id", id)) {
                if (!"1".equals(text(m, "read"))) {
                    if ("reply".equals(text(m, "kind"))) {
                        reply++;
                    } else if ("quote".equals(text(m, "kind"))) {
                        quote++;
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("collect", String.valueOf(req.store().where("collects", "user_id", id).size()));
            out.addProperty("publish", String.valueOf(req.store().where("inquiries", "user_id", id).size()));
            out.addProperty("reply", String.valueOf(reply));
            out.addProperty("quote", String.valueOf(quote));
            return Reply.ok(out);
        }
    }
}
