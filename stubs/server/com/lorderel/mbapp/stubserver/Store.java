/*
 * Stand-in for the app's API server (not to be had): its in-memory data. Tables of JSON rows
 * (users, products, molecules, collects, inquiries, messages, orders, versions, adverts) loaded
 * from seed.json, plus login sessions, issued verification codes and downloadable files.
 * All methods lock the store, so the server's threads and a test may use it together.
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

    /** Where seed.json sits when the test class path does not carry it. */
    public static final String SEED_FILE = "stubs/server/com/lorderel/mbapp/stubserver/seed.json";

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();   // session id -> user_id
    private final Map<String, String> codes = new HashMap<>();      // phone or email -> code
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String lastCode;

    /** The default seed: seed.json from the class path, else from {@link #SEED_FILE}. */
    public static String defaultSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
            File f = new File(SEED_FILE);
            for (File dir = new File("").getAbsoluteFile(); !f.exists() && dir != null; dir = dir.getParentFile()) {
                f = new File(dir, SEED_FILE);
            }
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stub server seed not found: " + SEED_FILE, e);
        }
    }

    /**
     * Replaces everything with the seed's content. Each top-level array becomes a table; "files"
     * rows ({name, size} or {name, text}) become downloadable files. Sessions and codes are dropped.
     */
    public synchronized void load(String seedJson) {
        tables.clear();
        sessions.clear();
        codes.clear();
        files.clear();
        lastCode = null;
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            if ("files".equals(e.getKey())) {
                for (JsonObject row : rows) {
                    String name = row.get("name").getAsString();
                    if (row.has("text")) {
                        files.put(name, row.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
                    } else {
                        // Same name and size give the same bytes on every run.
                        byte[] bytes = new byte[row.get("size").getAsInt()];
                        new Random(name.hashCode()).nextBytes(bytes);
                        files.put(name, bytes);
                    }
                }
            } else {
                tables.put(e.getKey(), rows);
            }
        }
    }

    // ---------------------------------------------------------------- tables

    /** The live rows of a table (created empty on first use). Hold the store's lock while iterating. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Rows whose field {@code key} has the text {@code value}. */
    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(text(row, key))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field {@code key} has the text {@code value}, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row, giving it field {@code idKey} = the highest numeric id in the table + 1. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        long max = 0;
        for (JsonObject r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(text(r, idKey)));
            } catch (NumberFormatException ignored) {
            }
        }
        row.addProperty(idKey, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** A field as text ("" when absent or null). */
    public static String text(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    // ---------------------------------------------------------------- users and sessions

    /** The user whose user name, phone or email is {@code login}, or null. */
    public synchronized JsonObject userByLogin(String login) {
        if (login == null || login.isEmpty()) {
            return null;
        }
        for (JsonObject u : table("users")) {
            if (login.equals(text(u, "user_name")) || login.equals(text(u, "phone")) || login.equals(text(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject user(String userId) {
        return find("users", "user_id", userId);
    }

    /** Opens a session for the user and returns its id (the cookie value). */
    public synchronized String openSession(String userId) {
        String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(id, userId);
        return id;
    }

    /** The user_id of a session, or null. */
    public synchronized String sessionUser(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    /** Ends every session of the user; returns how many were open. */
    public synchronized int closeSessions(String userId) {
        int n = 0;
        for (Iterator<String> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().equals(userId)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- verification codes

    /** Issues a 6-digit code for a phone or email, remembers it and prints it for a person to type. */
    public synchronized String issueCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        lastCode = code;
        System.out.println("[stub-server] verification code for " + target + ": " + code);
        return code;
    }

    /** True when {@code code} is the one issued for {@code target}; a matched code is used up. */
    public synchronized boolean checkCode(String target, String code) {
        if (code != null && code.equals(codes.get(target))) {
            codes.remove(target);
            return true;
        }
        return false;
    }

    public synchronized String lastCode() {
        return lastCode;
    }

    // ---------------------------------------------------------------- files and images

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    /** A cached image, or null; see {@link AppRoutes#png(String)}. */
    public synchronized byte[] image(String name) {
        return images.get(name);
    }

    public synchronized void putImage(String name, byte[] png) {
        images.put(name, png);
    }
}
