/*
 * Stand-in for the app's API server (not to be had): a small working replacement on the JDK's
 * com.sun.net.httpserver, in-process on 127.0.0.1 at a free port. One port takes all URL shapes of
 * both config classes:
 *   utils.MbAppConfig   {URL}zh/index.php?app=apps&c=..&a=..&v=..   -> path "zh/index.php"
 *                       {URL_MALL}app?c=..&a=..&v=..                -> path "app"
 *   config.MbAppConfig  {URL}index.php?app=api&c=..&a=..&lang=..    -> path "index.php" (POST form)
 * A route is found by path, c and a; paths with no c/a (images, files) by their prefix. Every
 * answer is computed from the request and the Store. Routes are added area by area: see
 * UserRoutes, MallRoutes, AppRoutes.
 *
 *   StubServer server = new StubServer();   // seeded from seed.json
 *   String base = server.start();           // "http://127.0.0.1:<port>/"
 *   // the host sets utils/config MbAppConfig.URL and URL_MALL to base
 */
package com.lorderel.mbapp.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Path of the old site's endpoints (utils.MbAppConfig URL). */
    public static final String OLD = "zh/index.php";
    /** Path of the mall's endpoints (utils.MbAppConfig URL_MALL). */
    public static final String MALL = "app";
    /** Path of the new version's endpoints (config.MbAppConfig URL). */
    public static final String NEW = "index.php";

    /** Name of the session cookie set at login. */
    public static final String SESSION_COOKIE = "PHPSESSID";

    /** A server endpoint. */
    public interface Route {
        Reply handle(Request req) throws Exception;
    }

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    /** A server seeded from seed.json. */
    public StubServer() {
        this(Store.defaultSeed());
    }

    /** A server seeded from the given JSON (same layout as seed.json). */
    public StubServer(String seedJson) {
        store.load(seedJson);
        AppRoutes.register(this);
        UserRoutes.register(this);
        MallRoutes.register(this);
        DictRoutes.register(this);
        NewUserRoutes.register(this);
        NewMainRoutes.register(this);
        NewSettingRoutes.register(this);
    }

    /** Adds the endpoint at path {@link #OLD}, {@link #MALL} or {@link #NEW} for the query's c and a. */
    public void route(String path, String c, String a, Route route) {
        routes.put(path + "?c=" + c + "&a=" + a, route);
    }

    /** Adds an endpoint for every path starting with {@code prefix} (e.g. "img/"). */
    public void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    /** Starts listening on 127.0.0.1 at a free port; returns the base URL, ending in '/'. */
    public synchronized String start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", this::serve);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            http.start();
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            System.out.println("[stub-server] listening at " + baseUrl);
        }
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The base URL ("http://127.0.0.1:<port>/"), or null before start(). */
    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    /** The last verification code issued (also printed to stdout). */
    public String lastVerifyCode() {
        return store.lastCode();
    }

    /** An absolute URL for a stored path such as "img/a.png"; absolute URLs are returned as they are. */
    public String url(String stored) {
        if (stored == null || stored.isEmpty() || stored.startsWith("http://") || stored.startsWith("https://")) {
            return stored;
        }
        return baseUrl + (stored.startsWith("/") ? stored.substring(1) : stored);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Request req = null;
        try {
            req = new Request(this, ex);
            Route route = find(req);
            if (route == null) {
                System.out.println("[stub-server] no route for " + req);
                reply = Reply.text(404, "no route for " + req);
            } else {
                reply = route.handle(req);
            }
        } catch (Exception e) {
            System.out.println("[stub-server] failed on " + req + ": " + e);
            e.printStackTrace(System.out);
            reply = Reply.text(500, String.valueOf(e));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                ex.getResponseHeaders().add(h.getKey(), h.getValue());
            }
            boolean head = "HEAD".equals(ex.getRequestMethod());
            if (head) {
                // the length the GET would send, without a body
                ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
            }
            ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            if (!head && reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Route find(Request req) {
        Route route = routes.get(req.path + "?c=" + req.param("c") + "&a=" + req.param("a"));
        if (route != null) {
            return route;
        }
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
            if (req.path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }
}
