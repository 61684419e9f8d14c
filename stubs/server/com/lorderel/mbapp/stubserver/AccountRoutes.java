/*
 * Stand-in for the app's API server (not to be had): account endpoints of the old site. Phone
 * verification codes (Store.issueCode, printed for a person to type), registration, binding a
 * phone to an account, password recovery by phone and by e-mail (the new password goes out as a
 * mail: a row of the "mails" table, printed), the profile and its editor, and feedback (rows of
 * the "feedbacks" table).
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import static com.lorderel.mbapp.stubserver.Store.text;

public class AccountRoutes {

    // Error ids of the old envelope, as the account handlers compare them (besides UserRoutes').
    /** The phone number is not a mobile number (VerfiyPhoneResponseHandler). */
    public static final String PHONE_INVALID = "1002";
    /** The e-mail already belongs to an account (RegisterResponseHandler). */
    public static final String EMAIL_TAKEN = "1004";
    /** No account has this phone (VerfiyPhoneResponseHandler). */
    public static final String PHONE_UNKNOWN = "1014";
    /** The verification code is not the one issued for the phone. */
    public static final String WRONG_CODE = "1006";
    /** The new password was not accepted (FindPwdPhoneResponseHandler). */
    public static final String RESET_FAILED = "1009";
    /** The phone already belongs to an account. */
    public static final String PHONE_TAKEN = "1039";
    /** Registered: the app offers the login screen (RegisterResponseHandler). */
    public static final String REGISTERED = "1040";

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route(StubServer.OLD, "default", "verify_phone", AccountRoutes::verifyPhone);
        s.route(StubServer.OLD, "member", "register", AccountRoutes::registerUser);
        s.route(StubServer.OLD, "member", "attest_phone", AccountRoutes::attestPhone);
        s.route(StubServer.OLD, "member", "password_recover", AccountRoutes::recoverByPhone);
        s.route(StubServer.OLD, "member", "email_password_recover", AccountRoutes::recoverByEmail);
        s.route(StubServer.OLD, "member", "get_storeinfo", AccountRoutes::profile);
        s.route(StubServer.OLD, "member", "update_profile", AccountRoutes::updateProfile);
        s.route(StubServer.OLD, "member", "problem", AccountRoutes::feedback);
    }

    /**
     * utils getURL_GETVERIFYCODE, POST phone, type (1 bind to the account, 2 register, 3 recover
     * the password): issues a code for the phone. A new phone (1, 2) must be free, a recovered one
     * (3) must belong to an account.
     */
    static Reply verifyPhone(Request req) {
        String phone = req.param("phone", "").trim();
        if (phone.isEmpty()) {
            return Reply.fail(UserRoutes.EMPTY_OR_UNKNOWN);
        }
        if (!phone.matches("1[0-9]{10}")) {
            return Reply.fail(PHONE_INVALID);
        }
        synchronized (req.store()) {
            boolean taken = req.store().find("users", "phone", phone) != null;
            if ("3".equals(req.param("type"))) {
                if (!taken) {
                    return Reply.fail(PHONE_UNKNOWN);
                }
            } else if (taken) {
                return Reply.fail(PHONE_TAKEN);
            }
            req.store().issueCode(phone);
            return Reply.ok("");
        }
    }

    /**
     * utils getURL_REGISTER, POST phone, email, password, vercode, source: a new account for a
     * phone that holds the code issued to it.
     */
    static Reply registerUser(Request req) {
        String phone = req.param("phone", "").trim();
        String email = req.param("email", "").trim();
        String password = req.param("password", "");
        if (phone.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return Reply.fail(UserRoutes.EMPTY_OR_UNKNOWN);
        }
        synchronized (req.store()) {
            if (req.store().find("users", "phone", phone) != null) {
                return Reply.fail(PHONE_TAKEN);
            }
            if (req.store().find("users", "email", email) != null) {
                return Reply.fail(EMAIL_TAKEN);
            }
            if (!req.store().checkCode(phone, req.param("vercode"))) {
                return Reply.fail(WRONG_CODE);
            }
            JsonObject user = new JsonObject();
            user.addProperty("user_name", phone);
            user.addProperty("password", password);
            user.addProperty("email", email);
            user.addProperty("phone", phone);
            user.addProperty("status", "ok");
            for (String field : new String[] {"store_id", "store_name", "owner_name", "tel"}) {
                user.addProperty(field, "");
            }
            req.store().insert("users", "user_id", user);
            return Reply.fail(REGISTERED);
        }
    }

    /**
     * utils getURL_ACCOUNT, POST phone, email (the login typed), password, vercode: binds the
     * phone to the account that has none yet and logs it in.
     */
    static Reply attestPhone(Request req) {
        String phone = req.param("phone", "").trim();
        synchronized (req.store()) {
            JsonObject user = req.store().userByLogin(req.param("email", "").trim());
            if (phone.isEmpty() || user == null) {
                return Reply.fail(UserRoutes.EMPTY_OR_UNKNOWN);
            }
            if (!req.param("password", "").equals(text(user, "password"))) {
                return Reply.fail(UserRoutes.FAILED);
            }
            if ("disabled".equals(text(user, "status"))) {
                return Reply.fail(UserRoutes.DISABLED);
            }
            JsonObject owner = req.store().find("users", "phone", phone);
            if (owner != null && owner != user) {
                return Reply.fail(PHONE_TAKEN);
            }
            if (!req.store().checkCode(phone, req.param("vercode"))) {
                return Reply.fail(WRONG_CODE);
            }
            user.addProperty("phone", phone);
            user.addProperty("status", "ok");
            return UserRoutes.loggedIn(req, user);
        }
    }

    /** utils getURL_FINDPWDPHONE, POST phone, vercode, password: sets the new password. */
    static Reply recoverByPhone(Request req) {
        String phone = req.param("phone", "").trim();
        String password = req.param("password", "");
        synchronized (req.store()) {
            JsonObject user = req.store().find("users", "phone", phone);
            if (phone.isEmpty() || user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            if (!req.store().checkCode(phone, req.param("vercode"))) {
                return Reply.fail(WRONG_CODE);
            }
            if (password.isEmpty()) {
                return Reply.fail(RESET_FAILED);
            }
            user.addProperty("password", password);
            return Reply.ok("");
        }
    }

    /**
     * utils getURL_FINDPWDEMAIL, POST email: gives the account a new password and mails it (a row
     * of "mails", printed for a person to read).
     */
    static Reply recoverByEmail(Request req) {
        String email = req.param("email", "").trim();
        synchronized (req.store()) {
            JsonObject user = req.store().find("users", "email", email);
            if (email.isEmpty() || user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            String password = String.format("%08d", RANDOM.nextInt(100000000));
            user.addProperty("password", password);
            JsonObject mail = new JsonObject();
            mail.addProperty("to", email);
            mail.addProperty("text", "Your new password: " + password);
            req.store().insert("mails", "mail_id", mail);
            System.out.println("[stub-server] mail to " + email + ": " + text(mail, "text"));
            return Reply.ok("");
        }
    }

    /** utils getURL_QUERYPROFILE, GET user_id, logged in: retval = UserProfile. */
    static Reply profile(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonObject out = new JsonObject();
            for (String field : new String[] {"store_id", "store_name", "tel", "owner_name"}) {
                out.addProperty(field, text(user, field));
            }
            return Reply.ok(out);
        }
    }

    /**
     * utils getURL_UPDATEPROFILE, POST user_id, username, and the fields edited (store_name, tel,
     * owner_name; a field not sent stays), logged in.
     */
    static Reply updateProfile(Request req) {
        synchronized (req.store()) {
            JsonObject user = UserRoutes.sessionUser(req);
            if (user == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            for (String field : new String[] {"store_name", "tel", "owner_name"}) {
                String value = req.param(field);
                if (value != null) {
                    user.addProperty(field, value.trim());
                }
            }
            return Reply.ok("");
        }
    }

    /**
     * utils getURL_FEEDBACK, POST user_id (when logged in), problem, name, phone, email, source,
     * add_time: stores the feedback. The problem, the name and a phone or e-mail are required.
     */
    static Reply feedback(Request req) {
        String problem = req.param("problem", "").trim();
        String name = req.param("name", "").trim();
        String phone = req.param("phone", "").trim();
        String email = req.param("email", "").trim();
        if (problem.isEmpty() || name.isEmpty() || (phone.isEmpty() && email.isEmpty())) {
            return Reply.fail(UserRoutes.EMPTY_OR_UNKNOWN);
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", req.param("user_id", ""));
        row.addProperty("problem", problem);
        row.addProperty("name", name);
        row.addProperty("phone", phone);
        row.addProperty("email", email);
        row.addProperty("source", req.param("source", ""));
        row.addProperty("add_time", req.param("add_time", ""));
        req.store().insert("feedbacks", "feedback_id", row);
        return Reply.ok("");
    }
}
