/*
 * Stand-in for the app's API server (not to be had): app-level endpoints. Versions (the update
 * check), adverts, and the paths with no c/a: generated images "img/<name>.png" and downloadable
 * files "files/<name>" (Range requests answered, as the app's multi-thread downloader sends them).
 */
package com.lorderel.mbapp.stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static com.lorderel.mbapp.stubserver.Store.text;

public class AppRoutes {

    static void register(StubServer s) {
        s.route(StubServer.OLD, "default", "phone_version", AppRoutes::phoneVersion);
        s.route(StubServer.OLD, "default", "ad", AppRoutes::advert);
        s.routePrefix("img/", AppRoutes::image);
        s.routePrefix("files/", AppRoutes::file);
    }

    /**
     * utils getURL_UPDATE, GET type=android: the newest version of that type (retval = VersionModel:
     * id, type, lang, version_num, version_name, is_update "0"|"1", contents, url, add_time).
     */
    static Reply phoneVersion(Request req) {
        String type = req.param("type", "android");
        JsonObject newest = null;
        synchronized (req.store()) {
            for (JsonObject v : req.store().where("versions", "type", type)) {
                if (newest == null || compareVersions(text(v, "version_num"), text(newest, "version_num")) > 0) {
                    newest = v;
                }
            }
            if (newest == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonObject out = newest.deepCopy();
            out.addProperty("url", req.url(text(newest, "url")));
            return Reply.ok(out);
        }
    }

    /** utils getURL_ADVERT, no params: the advert with the highest version (LoginAdModel: version, url). */
    static Reply advert(Request req) {
        JsonObject newest = null;
        synchronized (req.store()) {
            for (JsonObject ad : req.store().table("adverts")) {
                if (newest == null || compareVersions(text(ad, "version"), text(newest, "version")) > 0) {
                    newest = ad;
                }
            }
            if (newest == null) {
                return Reply.fail(UserRoutes.FAILED);
            }
            JsonObject out = newest.deepCopy();
            out.addProperty("url", req.url(text(newest, "url")));
            return Reply.ok(out);
        }
    }

    /** "img/<name>.png": a small PNG made for that name (same name, same picture). */
    static Reply image(Request req) throws IOException {
        String name = req.path.substring("img/".length());
        byte[] png = req.store().image(name);
        if (png == null) {
            png = png(name);
            req.store().putImage(name, png);
        }
        return new Reply(200, "image/png", png);
    }

    /**
     * "files/<name>": the stored file's bytes. "Range: bytes=a-", "bytes=a-b" and "bytes=-n" get
     * 206 with that slice; HEAD gets the headers only.
     */
    static Reply file(Request req) {
        String name = req.path.substring("files/".length());
        byte[] bytes = req.store().file(name);
        if (bytes == null) {
            return Reply.text(404, "no file " + name);
        }
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        String range = req.header("Range");
        int total = bytes.length;
        Reply reply;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            long from;
            long to;
            try {
                if (dash == 0) {
                    from = Math.max(0, total - Long.parseLong(spec.substring(1)));
                    to = total - 1;
                } else {
                    from = Long.parseLong(spec.substring(0, dash));
                    to = dash == spec.length() - 1 ? total - 1 : Math.min(total - 1, Long.parseLong(spec.substring(dash + 1)));
                }
            } catch (NumberFormatException e) {
                return Reply.text(400, "bad range " + range);
            }
            if (from >= total || from > to) {
                return Reply.text(416, "range not satisfiable").header("Content-Range", "bytes */" + total);
            }
            reply = new Reply(206, type, Arrays.copyOfRange(bytes, (int) from, (int) to + 1))
                    .header("Content-Range", "bytes " + from + "-" + to + "/" + total);
        } else {
            reply = new Reply(200, type, bytes);
        }
        return reply.header("Accept-Ranges", "bytes")
                .header("Content-Disposition", "attachment; filename=\"" + name + "\"");
    }

    /** A 96x96 PNG: a tile coloured from the name with a lighter disc. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.80f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.getHSBColor(hue, 0.25f, 0.97f));
        g.fillOval(24, 24, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Compares dotted version numbers part by part as numbers ("2.12" > "2.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
