// Stand-in for the app's REST server (stubs/api-server): sends each /api/ request to the handler an
// area class registered for its method and path, and serves the media files for every other path.
package com.en45.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Router implements HttpHandler {
    /** One endpoint; what it returns goes back as JSON. */
    public interface Handler {
        Object handle(Request request);
    }

    private record Route(String method, String[] parts, Handler handler) {
    }

    /** Thrown by Request.user() for an unknown token: the answer is HTTP 401. */
    private static class Unauthorized extends RuntimeException {
    }

    private final List<Route> routes = new ArrayList<>();
    private final Users users;
    private final Gson gson = new Gson();

    Router(Users users) {
        this.users = users;
    }

    /**
     * Registers an endpoint. pattern is the path under /api/ as network/*Service.java writes it,
     * e.g. "ApplicationUsers/verification/{verificationCode}"; the first route that matches wins.
     */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
    }

    /** The answer every endpoint starts from: status "0" means done, message carries the text. */
    public static Map<String, Object> answer(String status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith("/api/")) {
                media(exchange, path);
                return;
            }
            String[] parts = path.substring(5).split("/");
            for (Route route : routes) {
                Map<String, String> params = match(route, exchange.getRequestMethod(), parts);
                if (params == null)
                    continue;
                Request request = new Request(exchange, params);
                Object answer;
                try {
                    synchronized (this) {
                        answer = route.handler.handle(request);
                    }
                } catch (Unauthorized e) {
                    send(exchange, 401, "text/plain", "Unauthorized");
                    return;
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
                return;
            }
            send(exchange, 404, "text/plain", "No such endpoint");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> match(Route route, String method, String[] parts) {
        if (!route.method.equals(method) || route.parts.length != parts.length)
            return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String part = route.parts[i];
            if (part.startsWith("{"))
                params.put(part.substring(1, part.length() - 1), URLDecoder.decode(parts[i], UTF_8));
            else if (!part.equals(parts[i]))
                return null;
        }
        return params;
    }

    /** Any non-/api/ path is a media file under data/media/ (the app appends it to AppGlobals.baseUrl). */
    private static void media(HttpExchange exchange, String path) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(ApiServer.DATA + "media" + path)) {
            if (in == null) {
                send(exchange, 404, "text/plain", "No such file");
                return;
            }
            String type = URLConnection.guessContentTypeFromName(path);
            send(exchange, 200, type == null ? "application/octet-stream" : type, in.readAllBytes());
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    /** One call: its path parameters, its form fields (form-urlencoded) and its headers. */
    public class Request {
        private final HttpExchange exchange;
        private final Map<String, String> params;
        private final Map<String, String> fields = new HashMap<>();

        Request(HttpExchange exchange, Map<String, String> params) throws IOException {
            this.exchange = exchange;
            this.params = params;
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A form field, "" when the app left it out (Retrofit drops null fields). */
        public String field(String name) {
            return fields.getOrDefault(name, "");
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The token of the Authorization header "bearer <token>". */
        public String token() {
            String header = header("Authorization");
            return header != null && header.regionMatches(true, 0, "bearer ", 0, 7) ? header.substring(7) : "";
        }

        /** The user the token belongs to; an unknown token ends the call with HTTP 401. */
        public Users.User user() {
            Users.User user = users.byToken(token());
            if (user == null)
                throw new Unauthorized();
            return user;
        }
    }
}
