package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's web API (the mapi/v2 "index.php?act=..&op=.." server). It is not the real
 * server: it runs inside the test JVM (or from main for a person trying the app) on 127.0.0.1,
 * keeps its state in memory, seeded from stubs/server/seed.json, and answers with real logic
 * (logins, carts, orders... change the state), never with canned answers. Port: system property
 * standin.port (default 0 = a free port); seed file: standin.seed.
 * index.php is served under /mapi/v2/, /mobile/ and / and dispatched on act/op taken from the
 * query string and the form body. Images are generated solid-colour PNGs (/img/*, /upload/*).
 */
public final class StandInServer {

    /** One endpoint: returns a JsonNode (JSON), a String (HTML) or a byte[] (PNG). */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** A member endpoint, called only with a valid login key. */
    interface MemberCall {
        Object call(Req r, State.Member m) throws Exception;
    }

    private final HttpServer http;
    private final State state;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private StandInServer(State state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        IndexApi.register(this);
        GoodsApi.register(this);
        AccountApi.register(this);
        MemberApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
    }

    /** Starts a server with fresh state from the seed file. */
    public static StandInServer start() {
        System.setProperty("java.awt.headless", "true");
        try {
            State state = State.load(new File(System.getProperty("standin.seed", "stubs/server/seed.json")));
            StandInServer server = new StandInServer(state, Integer.getInteger("standin.port", 0));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public State state() {
        return state;
    }

    public static void main(String[] args) {
        StandInServer server = start();
        System.out.println("Stand-in web API at " + server.url());
    }

    void on(String act, String op, Api api) {
        routes.put(act + "/" + op, api);
    }

    void member(String act, String op, MemberCall api) {
        on(act, op, r -> {
            State.Member m = state.memberByKey(r.p("key"));
            return m == null ? r.login0() : api.call(r, m);
        });
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(this, ex);
            Object out;
            if (path.endsWith("/index.php")) {
                Api api = routes.get(r.p("act") + "/" + r.p("op"));
                out = api == null ? r.err("unknown act/op") : api.call(r);
            } else if (path.startsWith("/img/") || path.startsWith("/upload/")) {
                out = png(path.substring(path.lastIndexOf('/') + 1).replaceAll("(_\\d+)?\\.\\w+$", ""));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), r);
                return;
            }
            if (out instanceof JsonNode) {
                send(ex, 200, "application/json; charset=utf-8", State.JSON.writeValueAsBytes(out), r);
            } else if (out instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8), r);
            } else {
                send(ex, 200, "image/png", (byte[]) out, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private void send(HttpExchange ex, int status, String type, byte[] body, Req r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (r != null && r.setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A small PNG of one colour picked from the name. */
    synchronized byte[] png(String name) throws IOException {
        byte[] bytes = images.get(name);
        if (bytes == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
            images.put(name, bytes);
        }
        return bytes;
    }

    /** One request: merged query + form parameters, cookies, the base URL, and answer helpers. */
    static final class Req {
        final State state;
        final String base;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        String setCookie;

        Req(StandInServer server, HttpExchange ex) throws IOException {
            state = server.state;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + server.http.getAddress().getPort());
            parse(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    cookies.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
        }

        private void parse(String s) throws UnsupportedEncodingException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }

        /** A parameter, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The session id from the cookie, set on the answer when the client has none. */
        String session() {
            String sid = cookies.get("PHPSESSID");
            if (sid == null) {
                sid = State.random(16);
                cookies.put("PHPSESSID", sid);
                setCookie = "PHPSESSID=" + sid + "; Path=/";
            }
            return sid;
        }

        ObjectNode ok(Object datas) {
            return State.obj("code", 200, "datas", datas);
        }

        ObjectNode success() {
            return ok("1");
        }

        ObjectNode err(String message) {
            return ok(State.obj("error", message));
        }

        ObjectNode login0() {
            return State.obj("code", 200, "login", "0", "datas", State.obj("error", "请登录"));
        }

        /** A page of a list: {"code":200,"hasmore":..,"page_total":..,"datas":{name:[...]}}. */
        ObjectNode page(String name, ArrayNode all) {
            int size = Math.max(1, i("page", 10));
            int cur = Math.max(1, i("curpage", 1));
            ArrayNode list = State.JSON.createArrayNode();
            for (int k = (cur - 1) * size; k < Math.min(all.size(), cur * size); k++) {
                list.add(all.get(k));
            }
            int total = (all.size() + size - 1) / size;
            ObjectNode out = ok(State.obj(name, list));
            out.put("hasmore", cur < total);
            out.put("page_total", total);
            return out;
        }

        /** Absolute URL of a generated image. */
        String img(String name) {
            return name == null || name.isEmpty() || name.startsWith("http") ? name : base + "/img/" + name + ".png";
        }

        /** Absolute URL of a goods picture file at a size, as the app's GoodsUtil.cthumb builds it. */
        String thumb(String storeId, String file, int size) {
            return base + "/upload/mall/store/goods/" + storeId + "/" + file.replace(".", "_" + size + ".");
        }
    }
}
