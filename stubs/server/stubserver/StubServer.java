// Stand-in for the app's backend (the real one is an outside server that can't be had here).
// A small HTTP server on a loopback port: each endpoint computes its answer from the request and
// the in-memory State (seeded from stubs/server/seed.json), in the JSON envelope BaseCallback parses.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** What an endpoint sees of a request. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, String> headers = new HashMap<String, String>();
        /** The logged-in user named by the WCGAUTH token, or null. */
        public State.User user;

        Req(String path) {
            this.path = path;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Endpoint {
        Object answer(Req req);
    }

    /** Thrown by an endpoint to answer with status "fail" (see BaseCallback.onSuccess). */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    public static final String NOT_LOGGED_IN = "您还没有登录或登录已过期";
    static final Gson GSON = new Gson();

    public final State state;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final Map<String, Boolean> needsLogin = new HashMap<String, Boolean>();
    private final Map<String, Endpoint> prefixes = new HashMap<String, Endpoint>();
    private HttpServer http;

    public StubServer(State state) {
        this.state = state;
        new HomeApi(this).register();
        new LoginApi(this).register();
        new FinanceApi(this).register();
        new MemberApi(this).register();
        new RecordsApi(this).register();
        new ActivityApi(this).register();
    }

    /** Starts on a free loopback port and returns the base URL, e.g. http://127.0.0.1:41234 */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Registers an endpoint; a login-only one is refused without a valid WCGAUTH token. */
    public void on(String path, boolean login, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        needsLogin.put(path, login);
    }

    /** Registers a handler for every path under the prefix (pages, images); no login check. */
    public void onPrefix(String prefix, Endpoint endpoint) {
        prefixes.put(prefix, endpoint);
    }

    /**
     * The payment partner's page (a billing service, so a plain stand-in): the server answers an
     * order with this page's URL; its link to /pay/ID/done completes the payment, which runs
     * onDone against the state, and then leads (302) to returnUrl on the app's host.
     */
    public String payPage(String title, String returnUrl, Runnable onDone) {
        String id = String.valueOf(payments.size() + 1);
        payments.put(id, new Object[]{title, returnUrl, onDone});
        return baseUrl() + "/pay/" + id;
    }

    private final Map<String, Object[]> payments = new HashMap<String, Object[]>();

    private Object pay(Req req) {
        String[] parts = req.path.split("/");
        Object[] p = payments.get(parts[2]);
        if (p == null) {
            return new Page(404, "<html><body>无此订单</body></html>", null);
        }
        if (parts.length > 3 && "done".equals(parts[3])) {
            if (p[2] != null) {
                ((Runnable) p[2]).run();
                p[2] = null;
            }
            return new Page(302, "", (String) p[1]);
        }
        return new Page(200, "<html><head><meta charset=\"utf-8\"><title>" + p[0] + "</title></head><body>"
                + "<h3>" + p[0] + "</h3><a id=\"done\" href=\"/pay/" + parts[2] + "/done\">确认支付</a></body></html>", null);
    }

    /** An HTML answer, or a redirect when location is set. */
    public static class Page {
        final int code;
        final String html;
        final String location;

        public Page(int code, String html, String location) {
            this.code = code;
            this.html = html;
            this.location = location;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req req = new Req(path);
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toUpperCase(), h.getValue().get(0));
        }
        Object body;
        int code = 200;
        synchronized (state) {
            req.user = state.userByToken(req.headers.get("WCGAUTH"));
            Endpoint e = endpoints.get(path);
            for (Map.Entry<String, Endpoint> p : prefixes.entrySet()) {
                if (e == null && path.startsWith(p.getKey())) {
                    e = p.getValue();
                    needsLogin.put(path, false);
                }
            }
            if (path.startsWith("/pay/")) {
                e = this::pay;
                needsLogin.put(path, false);
            }
            if (e == null) {
                code = 404;
                body = fail("no such call: " + path);
            } else if (needsLogin.get(path) && req.user == null) {
                body = refuse(NOT_LOGGED_IN);
            } else {
                try {
                    body = e.answer(req);
                } catch (Refusal r) {
                    body = refuse(r.getMessage());
                }
            }
        }
        String type = (body instanceof byte[]) ? "image/png" : "application/json; charset=utf-8";
        if (body instanceof Page) {
            Page page = (Page) body;
            code = page.code;
            type = "text/html; charset=utf-8";
            if (page.location != null) {
                ex.getResponseHeaders().set("Location", page.location);
            }
            body = page.html.getBytes(StandardCharsets.UTF_8);
        }
        byte[] out = (body instanceof byte[]) ? (byte[]) body
                : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        state.log(path + " " + req.params + " -> " + code);
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** {status:success, data:{result:success, msg:"", content}} */
    public static JsonObject ok(Object content) {
        JsonObject data = new JsonObject();
        data.addProperty("result", "success");
        data.addProperty("msg", "");
        data.add("content", content instanceof JsonElement ? (JsonElement) content : GSON.toJsonTree(content));
        return envelope("success", "", data);
    }

    /** A business failure the screens show: data.result "fail" with data.msg. */
    public static JsonObject fail(String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("result", "fail");
        data.addProperty("msg", msg);
        return envelope("success", "", data);
    }

    /** status "fail": BaseCallback hands message to onFailure. */
    public static JsonObject refuse(String message) {
        return envelope("fail", message, null);
    }

    private static JsonObject envelope(String status, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("code", 0);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }
}
