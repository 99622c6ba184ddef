// Stand-in for the irate admin server (the real one can't be had). JDK only, on localhost:PORT:
// GET on the config path answers irate_config.json kept beside this file; POST on any stats path
// under the base path counts the event per path and type, prints a line and answers {"message": ...}.
package adminserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdminServer {
    public static final int PORT = 18765;
    public static final String CONFIG_PATH = "/configs/sugar_daddy_mommy.json";
    public static final String STATS_PATH = "/api/sugar_daddy_mommy/stats/";

    private final HttpServer server;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> lastForms = new ConcurrentHashMap<>();

    private AdminServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AdminServer start() throws IOException {
        return new AdminServer();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("admin server stand-in on http://localhost:" + PORT);
    }

    public void stop() {
        server.stop(0);
    }

    /** How many events of this type were posted on this path. */
    public int count(String path, String type) {
        return counts.getOrDefault(path + " type=" + type, 0);
    }

    /** The form body last posted on this path, or null. */
    public Map<String, String> lastForm(String path) {
        return lastForms.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.equals(CONFIG_PATH)) {
            try (InputStream in = AdminServer.class.getResourceAsStream("irate_config.json")) {
                respond(exchange, 200, in.readAllBytes());
            }
        } else if (method.equals("POST") && path.startsWith(STATS_PATH)) {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String key = path + " type=" + form.get("type");
            int count = counts.merge(key, 1, Integer::sum);
            lastForms.put(path, form);
            String line = "counted " + key + " (" + count + ")";
            System.out.println("admin server: " + line + " " + form);
            respond(exchange, 200, ("{\"message\": \"" + line + "\"}").getBytes(StandardCharsets.UTF_8));
        } else {
            respond(exchange, 404, "{\"message\": \"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
