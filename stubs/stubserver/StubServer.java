// Stand-in for the app's two servers (the PDF host and the YouTube Data API v3), on 127.0.0.1:
//   GET /pdf/<path>            the file <pdfDir>/<path>, 404 when missing;
//   GET /youtube/v3/playlistItems?playlistId=&pageToken=&maxResults=
//   GET /youtube/v3/videos?id=a,b   GET /youtube/v3/playlists?id=a,b   (or id=a&id=b)
// answered from a JSON data file {"playlistItems": {"<playlistId>": [item...]},
// "videos": {"<id>": video}, "playlists": {"<id>": playlist}} whose entries are the API's JSON
// resources; responses have the API's list shape (kind, items, nextPageToken, prevPageToken,
// pageInfo); videos and playlists answer each distinct id once, in the order first requested (as
// the API does). Other parameters (part, fields, key) are ignored; getRequests() lists the
// requests. "${base}" in the data file is replaced by http://127.0.0.1:<port>/.
// App settings: -Dpdf.base.url=<getPdfBaseUrl()> -Dyoutube.root.url=<getYoutubeRootUrl()>.
// Command line: java stubserver.StubServer <pdfDir> <youtube.json> [port]
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class StubServer {
    private final HttpServer server;
    private final File pdfDir;
    private JsonObject data;
    private Pattern idSeparators = Pattern.compile(",");
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer server, File pdfDir) {
        this.server = server;
        this.pdfDir = pdfDir;
    }

    /** Starts the server; port 0 picks a free port (see getPort()). */
    public static StubServer start(File pdfDir, File youtubeJson, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(http, pdfDir);
        String text = new String(Files.readAllBytes(youtubeJson.toPath()), StandardCharsets.UTF_8);
        stub.data = JsonParser.parseString(text.replace("${base}", "http://127.0.0.1:" + http.getAddress().getPort() + "/")).getAsJsonObject();
        http.createContext("/pdf/", stub::servePdf);
        http.createContext("/youtube/v3/", stub::serveYoutube);
        http.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The PDF base address, http://127.0.0.1:port/pdf/ */
    public String getPdfBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/pdf/";
    }

    /** The YouTube client's root URL, http://127.0.0.1:port/ */
    public String getYoutubeRootUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Further separators that split ids (for ids joined by the app's own separator); "," always splits. */
    public void setIdSeparators(String... separators) {
        List<String> quoted = new ArrayList<>();
        quoted.add(",");
        for (String separator : separators) {
            quoted.add(Pattern.quote(separator));
        }
        idSeparators = Pattern.compile(String.join("|", quoted));
    }

    /** The requests served so far, as path?query (decoded), oldest first. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void servePdf(HttpExchange exchange) throws IOException {
        File file = new File(pdfDir, exchange.getRequestURI().getPath().substring("/pdf/".length()));
        boolean inside = file.getCanonicalPath().startsWith(pdfDir.getCanonicalPath() + File.separator);
        if (!inside || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/pdf", Files.readAllBytes(file.toPath()));
    }

    private void serveYoutube(HttpExchange exchange) throws IOException {
        String resource = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
        requests.add(resource + "?" + exchange.getRequestURI().getQuery());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject response = new JsonObject();
        JsonArray items = new JsonArray();
        int total;
        int perPage;
        if (resource.equals("playlistItems")) {
            JsonObject lists = data.getAsJsonObject("playlistItems");
            String playlistId = query.get("playlistId");
            if (lists == null || playlistId == null || !lists.has(playlistId)) {
                sendError(exchange, 404, "playlistNotFound");
                return;
            }
            JsonArray all = lists.getAsJsonArray(playlistId);
            // Any number is taken here, where the API allows only 0 to 50.
            perPage = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;
            int start;
            try {
                // Tokens here are "p" plus the item offset, such as "p10". The API's tokens are
                // opaque, so only tokens this server issued will parse.
                start = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken").substring(1)) : 0;
            } catch (RuntimeException e) {
                sendError(exchange, 400, "invalidPageToken");
                return;
            }
            for (int i = start; i < Math.min(all.size(), start + perPage); i++) {
                items.add(all.get(i));
            }
            if (start + perPage < all.size()) {
                response.addProperty("nextPageToken", "p" + (start + perPage));
            }
            if (start > 0) {
                response.addProperty("prevPageToken", "p" + Math.max(0, start - perPage));
            }
            total = all.size();
        } else if (resource.equals("videos") || resource.equals("playlists")) {
            JsonObject byId = data.getAsJsonObject(resource);
            String ids = query.get("id");
            Set<String> answered = new HashSet<>();
            if (ids != null && byId != null) {
                for (String id : idSeparators.split(ids)) {
                    if (byId.has(id) && answered.add(id)) {
                        items.add(byId.get(id));
                    }
                }
            }
            total = items.size();
            perPage = items.size();
        } else {
            sendError(exchange, 404, "notFound");
            return;
        }
        String kind = resource.equals("playlistItems") ? "playlistItem" : resource.substring(0, resource.length() - 1);
        response.addProperty("kind", "youtube#" + kind + "ListResponse");
        response.addProperty("etag", "stub");
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", total);
        pageInfo.addProperty("resultsPerPage", perPage);
        response.add("pageInfo", pageInfo);
        response.add("items", items);
        send(exchange, 200, "application/json; charset=UTF-8", response.toString().getBytes(StandardCharsets.UTF_8));
    }

    // Repeated parameters (the client sends a list such as id as id=a&id=b) are joined with ",".
    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.merge(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
                }
            }
        }
        return query;
    }

    private static void sendError(HttpExchange exchange, int code, String reason) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", reason);
        JsonArray errors = new JsonArray();
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", "youtube");
        detail.addProperty("reason", reason);
        detail.addProperty("message", reason);
        errors.add(detail);
        error.add("errors", errors);
        JsonObject body = new JsonObject();
        body.add("error", error);
        send(exchange, code, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(new File(args[0]), new File(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println("pdf.base.url=" + stub.getPdfBaseUrl());
        System.out.println("youtube.root.url=" + stub.getYoutubeRootUrl());
    }
}
