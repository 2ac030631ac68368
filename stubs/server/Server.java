/*
 * Stands in for the app's back-end server (SERVICE_URL and SERVICE_WEB_URL, http://127.0.0.1:18080/).
 * A JDK HttpServer that answers /api/<method> and the HTML pages under /web/ from an in-memory
 * store seeded from seed.json beside this file.
 */
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class Server {

    public static final int PORT = 18080;

    /** SERVICE_WEB_URL as the app has it. */
    static final String WEB_URL = "http://127.0.0.1:" + PORT + "/web/";

    /**
     * Every area's endpoints. An area is one class in this package; add it to this list and it
     * registers its /api methods and /web pages in register(Routes).
     */
    private static final List<Area> AREAS = Arrays.asList(
            new CommunityArea(),
            new HomeArea(),
            new NoticeArea(),
            new LeaseArea(),
            new AccountArea(),
            new PaymentArea(),
            new NeighbourArea(),
            new ShopArea(),
            new OrderArea(),
            new DoorArea(),
            new ServiceArea());

    private static HttpServer server;
    private static final Map<String, Handler> API = new HashMap<>();
    private static final Map<String, Handler> WEB = new HashMap<>();

    private Server() {
    }

    /** Starts the server on 127.0.0.1:18080 unless it already runs. */
    public static synchronized void start() {
        if (server != null) return;
        if (API.isEmpty()) {
            Routes routes = new Routes(API, WEB);
            for (Area area : AREAS) area.register(routes);
        }
        Store.get();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + PORT, e);
        }
        server.createContext("/", Server::serve);
        server.start();
    }

    /** Stops the server; the store keeps its state for the next start. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = new Req(exchange);
            String path = exchange.getRequestURI().getPath();
            Handler handler = null;
            if (path.startsWith("/api/")) {
                handler = API.get(path.substring("/api/".length()));
            } else if (path.startsWith("/web/")) {
                handler = webHandler(path.substring("/web/".length()));
            } else {
                // pages the app opens under SERVICE_URL itself, e.g. Point/Rules.aspx
                handler = webHandler(path.substring(1));
            }
            if (handler == null) {
                reply = Reply.notFound(path);
            } else {
                synchronized (Store.get()) {
                    reply = handler.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(e);
        }
        byte[] body = reply.raw != null ? reply.raw : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The page registered for the longest leading part of the path. */
    private static Handler webHandler(String page) {
        String best = null;
        for (String key : WEB.keySet()) {
            if (page.startsWith(key) && (best == null || key.length() > best.length())) best = key;
        }
        return best == null ? null : WEB.get(best);
    }

    /** One area's endpoints. */
    interface Area {
        void register(Routes routes);
    }

    /** Computes the reply to one request. */
    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    static final class Routes {
        private final Map<String, Handler> api;
        private final Map<String, Handler> web;

        Routes(Map<String, Handler> api, Map<String, Handler> web) {
            this.api = api;
            this.web = web;
        }

        /** Answers SERVICE_URL + "api/" + method. */
        void api(String method, Handler handler) {
            if (api.put(method, handler) != null) throw new IllegalStateException("two handlers for api/" + method);
        }

        /** Answers SERVICE_WEB_URL + page, and every longer path that starts with page. */
        void web(String page, Handler handler) {
            if (web.put(page, handler) != null) throw new IllegalStateException("two handlers for web/" + page);
        }
    }
}
