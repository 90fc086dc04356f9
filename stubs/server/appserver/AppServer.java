// Stand-in for the app's own server at Prefs.serverUrl, which can't be had here, written from the
// app's callers (AppListLoader.fetchApps, TokenSender.sendToken):
// - GET <listPath>/<appId> answers the list of that path from the data file, with "status" true,
//   or {"status": false} for an unknown list or app id;
// - POST /GS/update_and_download_adharcard with the form fields app_id and device_token records
//   the token for that app and answers {"status": true}; a missing field or unknown app id answers
//   {"status": false}.
// It listens on 127.0.0.1 only. Alone: java ... appserver.AppServer [data file] [port] (see README).
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    public static final String TOKEN_PATH = "/GS/update_and_download_adharcard";

    private final JsonObject data;
    private final Map<String, Set<String>> tokens = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AppServer(File dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(new File(args.length > 0 ? args[0] : "stubs/server/apps.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("App server stand-in listening on " + server.url());
    }

    /** The address to give Prefs.serverUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The tokens recorded for an app id. */
    public Set<String> tokens(String appId) {
        return tokens.getOrDefault(appId, ConcurrentHashMap.newKeySet());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        if ("POST".equals(exchange.getRequestMethod()) && TOKEN_PATH.equals(path)) {
            answer = register(form(exchange.getRequestBody()));
        } else if ("GET".equals(exchange.getRequestMethod())) {
            answer = list(path);
        } else {
            answer = status(false);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject list(String path) {
        int slash = path.lastIndexOf('/');
        JsonElement list = data.getAsJsonObject("lists").get(path.substring(0, Math.max(slash, 0)));
        if (list == null || !known(path.substring(slash + 1))) {
            return status(false);
        }
        JsonObject answer = list.getAsJsonObject().deepCopy();
        answer.addProperty("status", true);
        return answer;
    }

    private JsonObject register(Map<String, String> form) {
        String appId = form.get("app_id");
        String token = form.get("device_token");
        if (appId == null || token == null || token.isEmpty() || !known(appId)) {
            return status(false);
        }
        tokens.computeIfAbsent(appId, id -> ConcurrentHashMap.newKeySet()).add(token);
        return status(true);
    }

    private boolean known(String appId) {
        JsonArray ids = data.getAsJsonArray("app_ids");
        for (JsonElement id : ids) {
            if (id.getAsString().equals(appId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject status(boolean status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return fields;
    }
}
