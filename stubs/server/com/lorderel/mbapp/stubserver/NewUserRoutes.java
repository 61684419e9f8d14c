/*
 * Stand-in for the app's API server (not to be had): user endpoints of the new version
 * (config.MbAppConfig, path index.php, new envelope): login, verification code, register, password
 * reset, auto login. A login or register opens a session; its id is the SN_API token that the new
 * version sends with each request for a logged-in user.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonObject;

import static com.lorderel.mbapp.stubserver.Store.text;

public class NewUserRoutes {

    // Error codes of the new envelope (anything but Reply.SUCCESS); msg is shown to the user.
    /** A required field is empty or malformed. */
    public static final String BAD_INPUT = "40001";
    /** Unknown account, wrong password or disabled account. */
    public static final String LOGIN_FAILED = "40002";
    /** The verification code is not the one issued. */
    public static final String WRONG_CODE = "40003";
    /** The phone or email is taken (register), or unknown (password reset). */
    public static final String ACCOUNT_CONFLICT = "40004";
    /** The SN_API token names no open session. */
    public static final String NOT_LOGGED_IN = "40100";

    static void register(StubServer s) {
        s.route(StubServer.NEW, "login", "login", NewUserRoutes::login);
        s.route(StubServer.NEW, "login", "getcode", NewUserRoutes::getCode);
        s.route(StubServer.NEW, "login", "register", NewUserRoutes::registerUser);
        s.route(StubServer.NEW, "login", "password", NewUserRoutes::password);
        s.route(StubServer.NEW, "ucenter", "autologin", NewUserRoutes::autoLogin);
    }

    /** The user of the request's SN_API token, or null when it names no open session. */
    public static JsonObject user(Request req) {
        String id = req.store().sessionUser(req.param("SN_API"));
        return id == null ? null : req.store().user(id);
    }

    /** LoginInfo of the new version: the user's public fields, flags as text, and the SN_API token. */
    static JsonObject loginInfo(JsonObject user, String token) {
        JsonObject out = UserRoutes.publicUser(user);
        out.addProperty("SN_API", token);
        out.addProperty("en_store_name", text(user, "store_name"));
        out.addProperty("mobile_verify", text(user, "phone").isEmpty() ? "0" : "1");
        out.addProperty("mail_verify", text(user, "email").isEmpty() || "email_unverified".equals(text(user, "status")) ? "0" : "1");
        out.addProperty("vip_level", text(user, "vip_level").isEmpty() ? "0" : text(user, "vip_level"));
        out.addProperty("utype", text(user, "store_id").isEmpty() ? "1" : "2");
        return out;
    }

    /** getURL_LOGIN, POST username (user name, phone or email), password: retval = LoginInfo. */
    static Reply login(Request req) {
        String username = req.param("username", "").trim();
        String password = req.param("password", "");
        if (username.isEmpty() || password.isEmpty()) {
            return Reply.failNew(BAD_INPUT, "Enter your account and password");
        }
        synchronized (req.store()) {
            JsonObject user = req.store().userByLogin(username);
            if (user == null || !password.equals(text(user, "password"))) {
                return Reply.failNew(LOGIN_FAILED, "Wrong account or password");
            }
            if ("disabled".equals(text(user, "status"))) {
                return Reply.failNew(LOGIN_FAILED, "This account is disabled");
            }
            return Reply.okNew(loginInfo(user, req.store().openSession(text(user, "user_id"))));
        }
    }

    /**
     * getURL_GETCODE, POST mobile, type ("1" register: the number must be free, "3" password reset:
     * it must belong to a user): issues a code for the number.
     */
    static Reply getCode(Request req) {
        String mobile = req.param("mobile", "").trim();
        String type = req.param("type", "");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.failNew(BAD_INPUT, "Invalid mobile number");
        }
        synchronized (req.store()) {
            JsonObject owner = req.store().find("users", "phone", mobile);
            if ("1".equals(type) && owner != null) {
                return Reply.failNew(ACCOUNT_CONFLICT, "This number is registered");
            }
            if ("3".equals(type) && owner == null) {
                return Reply.failNew(ACCOUNT_CONFLICT, "No account has this number");
            }
            req.store().issueCode(mobile);
            return Reply.okNew("");
        }
    }

    /** getURL_REGISTER, POST mobile, password, email, code, store_name: a new user, logged in; retval = LoginInfo. */
    static Reply registerUser(Request req) {
        String mobile = req.param("mobile", "").trim();
        String password = req.param("password", "");
        String email = req.param("email", "").trim();
        String storeName = req.param("store_name", "").trim();
        if (mobile.isEmpty() || password.isEmpty() || email.isEmpty() || storeName.isEmpty()) {
            return Reply.failNew(BAD_INPUT, "Fill in every field");
        }
        synchronized (req.store()) {
            if (req.store().find("users", "phone", mobile) != null || req.store().userByLogin(email) != null) {
                return Reply.failNew(ACCOUNT_CONFLICT, "This number or email is registered");
            }
            if (!req.store().checkCode(mobile, req.param("code"))) {
                return Reply.failNew(WRONG_CODE, "Wrong verification code");
            }
            JsonObject user = new JsonObject();
            user.addProperty("user_name", mobile);
            user.addProperty("password", password);
            user.addProperty("email", email);
            user.addProperty("phone", mobile);
            user.addProperty("status", "ok");
            user.addProperty("store_id", "");
            user.addProperty("store_name", storeName);
            user.addProperty("owner_name", "");
            user.addProperty("tel", "");
            req.store().insert("users", "user_id", user);
            return Reply.okNew(loginInfo(user, req.store().openSession(text(user, "user_id"))), "Registered");
        }
    }

    /** getURL_FINDPWD, POST mobile, code, password: sets the password of the number's user. */
    static Reply password(Request req) {
        String mobile = req.param("mobile", "").trim();
        String password = req.param("password", "");
        if (mobile.isEmpty() || password.isEmpty()) {
            return Reply.failNew(BAD_INPUT, "Fill in every field");
        }
        synchronized (req.store()) {
            JsonObject user = req.store().find("users", "phone", mobile);
            if (user == null) {
                return Reply.failNew(ACCOUNT_CONFLICT, "No account has this number");
            }
            if (!req.store().checkCode(mobile, req.param("code"))) {
                return Reply.failNew(WRONG_CODE, "Wrong verification code");
            }
            user.addProperty("password", password);
            req.store().closeSessions(text(user, "user_id"));
            return Reply.okNew("", "Password changed");
        }
    }

    /** getURL_LOGINCHECK, POST SN_API: the session's LoginInfo, or NOT_LOGGED_IN. */
    static Reply autoLogin(Request req) {
        synchronized (req.store()) {
            JsonObject user = user(req);
            if (user == null) {
                return Reply.failNew(NOT_LOGGED_IN, "Please log in again");
            }
            return Reply.okNew(loginInfo(user, req.param("SN_API")));
        }
    }
}
