package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end (update check, gate, GNB, banners, push server ...), which
 * can't be had here. The JDK's HttpServer serves the endpoints listed in api-data.json beside
 * this file, on the port of the server setting (system property api.server). Each endpoint names
 * its required parameters (query or form) and its answers; the first answer is given unless a
 * test picks another with answer(). A request missing a required parameter gets HTTP 400 and
 * result code 9999. "{server}" in an answer stands for the server's own address, and "files"
 * holds the images (Base64) that the answers name. Every request's parameters are recorded.
 */
public final class ApiStandIn {
    private static final String SERVER = System.getProperty("api.server", "http://localhost:8080");
    private static HttpServer server;
    private static JsonObject data;
    private static final Map<String, String> chosen = new HashMap<>();
    private static final Map<String, List<Map<String, String>>> received = new HashMap<>();

    private ApiStandIn() {
    }

    /** Starts the server once; every call forgets the recorded requests and the chosen answers. */
    public static synchronized void start() throws IOException {
        chosen.clear();
        received.clear();
        if (server != null) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "api-data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(SERVER).getPort()), 0);
        server.createContext("/", ApiStandIn::serve);
        server.start();
    }

    /** The answer of that name is given to the endpoint's next requests. */
    public static synchronized void answer(String path, String name) {
        chosen.put(path, name);
    }

    /** The parameters of each request the endpoint got, in order. */
    public static synchronized List<Map<String, String>> requests(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        synchronized (ApiStandIn.class) {
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(sent, params);
            } else if (!sent.isEmpty()) {
                params.put("body", sent);
            }
            received.computeIfAbsent(path, p -> new ArrayList<>()).add(params);

            JsonObject endpoint = data.getAsJsonObject("endpoints").getAsJsonObject(path);
            JsonElement file = data.getAsJsonObject("files").get(path);
            String missing = null;
            if (endpoint != null && endpoint.has("required")) {
                for (JsonElement name : endpoint.getAsJsonArray("required")) {
                    if (!params.containsKey(name.getAsString())) {
                        missing = name.getAsString();
                    }
                }
            }
            if (file != null) {
                body = Base64.getDecoder().decode(file.getAsString());
                type = "image/png";
            } else if (endpoint == null) {
                status = 404;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (missing != null) {
                status = 400;
                body = ("{\"result\":\"9999\",\"resultCode\":\"9999\",\"resultMsg\":\"missing " + missing + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject answers = endpoint.getAsJsonObject("answers");
                String name = chosen.getOrDefault(path, answers.keySet().iterator().next());
                body = answers.get(name).toString().replace("{server}", SERVER).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int idx = pair.indexOf('=');
            String key = URLDecoder.decode(idx >= 0 ? pair.substring(0, idx) : pair, StandardCharsets.UTF_8);
            params.put(key, idx >= 0 ? URLDecoder.decode(pair.substring(idx + 1), StandardCharsets.UTF_8) : "");
        }
    }
}
