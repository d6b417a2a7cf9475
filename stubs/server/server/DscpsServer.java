package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The replacement of the app's server, which can't be had: a small working stand-in on the JDK's
 * HTTP server. It listens where the app's setting dscps.server points (default
 * http://127.0.0.1:18090) under /framework-web, and answers from a store loaded from
 * stubs/server/seed.json (paths are relative to the project's root).
 *
 * Endpoints come in areas, one class each, registering its handlers in register(); a new area is
 * one more entry in AREAS. An encrypted endpoint gets the decoded rp parameters and answers the
 * envelope {responseCode, message, content}; a plain one gets the query parameters and answers its
 * value as JSON, or bytes. Requests are served one at a time, so handlers need no locking.
 */
public final class DscpsServer {

    /** Implemented by each area of endpoints. */
    public interface Area {
        void register(DscpsServer server);
    }

    /** An endpoint: its answer (the envelope's content, or the plain body) to one request. */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    private static final Area[] AREAS = {
            new UserArea(),
            new PhotoArea(),
            new VersionArea(),
            new StudyArea(),
            new ComplaintArea(),
            new ProductArea(),
            new AppointmentArea(),
            new ChangeSchoolArea(),
            new SchoolArea(),
            new ContentArea(),
            new GradeArea(),
    };

    public static final String CONTEXT_PATH = "/framework-web";

    public static final Path DIR = Paths.get("stubs", "server");

    private static DscpsServer running;

    private final Map<String, Endpoint> encrypted = new HashMap<>();

    private final Map<String, Endpoint> plain = new HashMap<>();

    private final Store store;

    private final HttpServer http;

    private DscpsServer(URI address) throws IOException {
        store = Store.load(DIR.resolve("seed.json"));
        for (Area area : AREAS) {
            area.register(this);
        }
        http = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        http.createContext(CONTEXT_PATH + "/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        log("listening on " + address() + CONTEXT_PATH);
    }

    /** The address from the setting dscps.server. */
    public static URI address() {
        return URI.create(System.getProperty("dscps.server", "http://127.0.0.1:18090"));
    }

    /** Starts the server, once per JVM: later calls return the running server's store. */
    public static synchronized Store start() throws IOException {
        if (running == null) {
            running = new DscpsServer(address());
        }
        return running.store;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The server's log; the SMS gateway's stand-in writes here too. */
    public static void log(String line) {
        System.out.println("[dscps-server] " + line);
    }

    /** Registers an endpoint that takes rp and answers the envelope. */
    public void encrypted(String path, Endpoint endpoint) {
        encrypted.put(path, endpoint);
    }

    /** Registers an endpoint that takes query parameters and answers plain JSON or bytes. */
    public void plain(String path, Endpoint endpoint) {
        plain.put(path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(CONTEXT_PATH.length());
            if (encrypted.containsKey(path)) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answerEnvelope(exchange, encrypted.get(path), form(body).getString("rp"));
            } else if (plain.containsKey(path)) {
                Call call = new Call(exchange, form(exchange.getRequestURI().getRawQuery()), store);
                Object answer = plain.get(path).answer(call);
                send(exchange, 200, call.contentType, answer instanceof byte[] ? (byte[]) answer : JSON.toJSONBytes(answer));
            } else {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("failed: " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answerEnvelope(HttpExchange exchange, Endpoint endpoint, String rp) throws IOException {
        JSONObject params;
        try {
            params = Rp.decode(rp);
        } catch (Exception e) {
            log("bad rp: " + e);
            sendEnvelope(exchange, 200, 9999, "请求数据校验失败", null);
            return;
        }
        Call call = new Call(exchange, params, store);
        try {
            Object content = endpoint.answer(call);
            sendEnvelope(exchange, 200, 100, call.message, content);
        } catch (Refusal refusal) {
            sendEnvelope(exchange, refusal.httpStatus, refusal.responseCode, refusal.getMessage(), null);
        } catch (Exception e) {
            log("failed: " + exchange.getRequestURI() + " " + params + ": " + e);
            sendEnvelope(exchange, 200, 9999, "服务器处理失败", null);
        }
    }

    private static void sendEnvelope(HttpExchange exchange, int status, int code, String message, Object content) throws IOException {
        JSONObject envelope = new JSONObject();
        envelope.put("responseCode", code);
        envelope.put("message", message);
        envelope.put("content", content == null ? null : JSON.toJSONString(content));
        send(exchange, status, "application/json;charset=UTF-8", JSON.toJSONBytes(envelope));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    /** The fields of a form body or query string. */
    private static JSONObject form(String text) {
        JSONObject fields = new JSONObject();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
