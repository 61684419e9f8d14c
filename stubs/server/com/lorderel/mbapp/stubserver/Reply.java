/*
 * Stand-in for the app's API server (not to be had): one answer. The two JSON envelopes the app
 * reads: the old one of utils.MbAppConfig's endpoints, {"done":"true"|"false","msg":..,"retval":..}
 * (handlers read each key with getString, error ids travel in msg as text such as "1008"), and the
 * new one of config.MbAppConfig's endpoints, {"code","done","msg","retval"} (code "20000" = success).
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {

    /** Success code of the new envelope (the app's ErrorIds.SUCCESS). */
    public static final String SUCCESS = "20000";

    private static final Gson GSON = new Gson();

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** Old envelope, success: retval is a bean (JsonObject/JsonArray/String/any object Gson writes). */
    public static Reply ok(Object retval) {
        return json(200, envelope(null, "true", "", retval));
    }

    /** Old envelope, failure: msg carries the error id the handler compares. */
    public static Reply fail(String code) {
        return json(200, envelope(null, "false", code, ""));
    }

    /** New envelope, success. */
    public static Reply okNew(Object retval) {
        return json(200, envelope(SUCCESS, "true", "", retval));
    }

    /** New envelope, failure: a code other than 20000 and a message the app shows. */
    public static Reply failNew(String code, String msg) {
        return json(200, envelope(code, "false", msg, ""));
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(String code, String done, String msg, Object retval) {
        JsonObject o = new JsonObject();
        if (code != null) {
            o.addProperty("code", code);
        }
        o.addProperty("done", done);
        o.addProperty("msg", msg);
        o.add("retval", retval instanceof JsonElement ? (JsonElement) retval : GSON.toJsonTree(retval));
        return o;
    }

    /** New envelope, success, with a message the app shows (e.g. after register or a password reset). */
    public static Reply okNew(Object retval, String msg) {
        return json(200, envelope(SUCCESS, "true", msg, retval));
    }
}
