// Stand-in for the app's server, which can't be had: answers the paths the app calls from state
// kept in memory, seeded from seed.json beside this file. Not the real service.
package shzxserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes on the path alone. The api/ paths answer {code, msg, data} with code 1 for success, the
 * welnoto/ paths {status, message, data} with status 200.
 */
public class StubServer {

    /** The seed file, relative to the project root unless the property names another. */
    public static final String SEED = System.getProperty("shzx.seed", "stubs/server/shzxserver/seed.json");

    /** Answers a JsonElement or object as JSON, a String as an HTML page. */
    public interface Handler {
        Object handle(Req req);
    }

    /** A request's parameters: query, form body and multipart text fields together. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public byte[] body = new byte[0];

        Req(String path) {
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
        }
    }

    final JsonObject state;
    /** The last verification code sent to each phone, kept as the phone would receive it (used up on a match). */
    public final Map<String, String> codes = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    /** Stored files by path ("uploads/3.png"), served as they are. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;
    private int port;

    public StubServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            state = new JsonParser().parse(reader).getAsJsonObject(); // Gson 2.8.5 has no parseReader
        }
        Routes.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on the given port (0 for a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    /** Keeps a file and returns its URL on this server. */
    public synchronized String saveUpload(byte[] bytes, String ext) {
        String name = "uploads/" + (uploads.size() + 1) + "." + ext;
        uploads.put(name, bytes);
        return "http://127.0.0.1:" + port + "/" + name;
    }

    public void stop() {
        server.stop(0);
    }

    public JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        // From the raw target: URI reads a leading "//api/..." as a host name.
        String path = exchange.getRequestURI().toString().replaceFirst("[?#].*", "")
                .replaceAll("/+", "/").replaceAll("^/", "");
        Req req = new Req(path);
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        req.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
        }
        byte[] file = uploads.get(path);
        if (file != null) {
            send(exchange, 200, "application/octet-stream", file);
            return;
        }
        Handler handler = routes.get(path);
        Object answer;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer = Routes.fail("no such path: " + path);
        } else {
            try {
                answer = handler.handle(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = Routes.fail(String.valueOf(e));
            }
        }
        if (answer instanceof String) {
            send(exchange, status, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = (answer instanceof JsonElement ? answer.toString() : new Gson().toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        send(exchange, status, "application/json; charset=utf-8", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in alone: java shzxserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + port);
    }
}
