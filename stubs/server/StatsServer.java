package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the statistics backend that ServerClient posts to (BasicServerRequest's address in
 * the code cannot be reached here). JDK only; started as
 *
 *     java stubs/server/StatsServer.java PORT
 *
 * or in-process (import stubs.server.StatsServer) with StatsServer.start(port), port 0 picking a
 * free one; the System property stats.base.url set to getBaseUrl() points the app at it (the
 * setting that BasicServerRequest reads). It listens on this machine's loopback
 * address and takes POSTs to the five paths: fcm, push-click, purchases/register, purchases/check
 * and device-usage-statistic. Each request's API-HASH header must be the one the native library
 * (src/main/c/devicenativestatistic.c) makes of the body, API-TIME and API-CLIENT-ID, or it is
 * refused with 403. What it takes is kept (getReceived); purchases/check answers data.valid true
 * only for a purchase token registered with purchases/register. Success answers are
 * {"data":{...}}, the shape ServerClient reads.
 */
public class StatsServer {
    private static final String KEY = "ujc.junkcleaner.devicenativestatistic";
    private static final long FNV_OFFSET = 0xcbf29ce484222325L;
    private static final long FNV_PRIME = 0x100000001b3L;
    private static final List<String> PATHS = List.of(
            "fcm", "push-click", "purchases/register", "purchases/check", "device-usage-statistic");

    /** One request that was taken. */
    public static final class Received {
        /** Without the leading slash, e.g. "purchases/check". */
        public final String path;
        public final Map<String, String> headers;
        public final String body;
        public final Map<String, Object> json;
        /** device-usage-statistic: the conversion id decoded; the purchase paths: as sent. */
        public final String conversionId;

        Received(String path, Map<String, String> headers, String body, Map<String, Object> json,
                 String conversionId) {
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.json = json;
            this.conversionId = conversionId;
        }

        /** A header by name, any case. */
        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    private final HttpServer server;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> registeredTokens = ConcurrentHashMap.newKeySet();

    private StatsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StatsServer start(int port) throws IOException {
        return new StatsServer(port);
    }

    public static void main(String[] args) throws IOException {
        StatsServer stats = start(Integer.parseInt(args[0]));
        System.out.println("StatsServer listening on " + stats.getBaseUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the stats.base.url property. */
    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public List<Received> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public List<Received> getReceived(String path) {
        List<Received> result = new ArrayList<>();
        for (Received r : getReceived()) {
            if (r.path.equals(path)) {
                result.add(r);
            }
        }
        return result;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            if (!PATHS.contains(path)) {
                answer(exchange, path, 404, "{\"error\":\"unknown path\"}");
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, path, 405, "{\"error\":\"POST only\"}");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String hash = exchange.getRequestHeaders().getFirst("API-HASH");
            String time = exchange.getRequestHeaders().getFirst("API-TIME");
            String clientId = exchange.getRequestHeaders().getFirst("API-CLIENT-ID");
            if (hash == null || time == null) {
                answer(exchange, path, 400, "{\"error\":\"API-HASH and API-TIME are required\"}");
                return;
            }
            if (!hash.equals(apiHash(body, time, clientId))) {
                answer(exchange, path, 403, "{\"error\":\"API-HASH does not match\"}");
                return;
            }
            Map<String, Object> json;
            try {
                json = new JsonReader(body).readTopObject();
            } catch (IllegalArgumentException e) {
                answer(exchange, path, 400, "{\"error\":\"body is not a JSON object\"}");
                return;
            }
            Object conversion = json.get("conversionId");
            String conversionId = conversion instanceof String ? (String) conversion : null;
            if (path.equals("device-usage-statistic") && conversionId != null) {
                conversionId = decode(conversionId, time, clientId);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.get(0)));
            received.add(new Received(path, headers, body, json, conversionId));

            Object token = json.get("purchaseToken");
            if (path.equals("purchases/register") && token instanceof String) {
                registeredTokens.add((String) token);
            }
            if (path.equals("purchases/check")) {
                boolean valid = token instanceof String && registeredTokens.contains(token);
                answer(exchange, path, 200, "{\"data\":{\"valid\":" + valid + "}}");
            } else {
                answer(exchange, path, 200, "{\"data\":{}}");
            }
        } catch (RuntimeException e) {
            answer(exchange, "", 500, "{\"error\":\"server error\"}");
            throw e;
        }
    }

    private static void answer(HttpExchange exchange, String path, int status, String json) throws IOException {
        System.out.println(exchange.getRequestMethod() + " /" + path + " " + status);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The scheme of src/main/c/devicenativestatistic.c (described at its top).

    private static long fnv(long h, String s) {
        for (int i = 0; i < s.length(); i++) {
            char unit = s.charAt(i);
            h ^= (unit >>> 8) & 0xff;
            h *= FNV_PRIME;
            h ^= unit & 0xff;
            h *= FNV_PRIME;
        }
        return h;
    }

    /** processLight: the API-HASH of a body. */
    public static String apiHash(String body, String time, String clientId) {
        long h = fnv(FNV_OFFSET, KEY + "\n" + body + "\n" + time + "\n" + (clientId == null ? "" : clientId));
        return String.format("%016x", h);
    }

    /** The reverse of process: the value that the native library encoded. */
    public static String decode(String encoded, String time, String clientId) {
        long seed = fnv(FNV_OFFSET, KEY + "\n" + time + "\n" + (clientId == null ? "" : clientId));
        StringBuilder value = new StringBuilder();
        for (int i = 0; i + 4 <= encoded.length(); i += 4) {
            seed ^= seed << 13;
            seed ^= seed >>> 7;
            seed ^= seed << 17;
            int unit = Integer.parseInt(encoded.substring(i, i + 4), 16);
            value.append((char) (unit ^ (int) (seed >>> 48)));
        }
        return value.toString();
    }

    /** Reads the JSON that the request classes write (org.json's output). */
    private static final class JsonReader {
        private final String s;
        private int pos;

        JsonReader(String s) {
            this.s = s;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> readTopObject() {
            skipSpace();
            Object value = read();
            skipSpace();
            if (!(value instanceof Map) || pos != s.length()) {
                throw new IllegalArgumentException("not a JSON object");
            }
            return (Map<String, Object>) value;
        }

        private Object read() {
            skipSpace();
            if (pos >= s.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            char c = s.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skipSpace();
                if (peek('}')) {
                    return map;
                }
                do {
                    skipSpace();
                    String key = readString();
                    skipSpace();
                    expect(':');
                    map.put(key, read());
                    skipSpace();
                } while (peek(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skipSpace();
                if (peek(']')) {
                    return list;
                }
                do {
                    list.add(read());
                    skipSpace();
                } while (peek(','));
                expect(']');
                return list;
            }
            if (c == '"') {
                return readString();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, pos)) {
                    pos += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = pos;
            while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) {
                pos++;
            }
            try {
                return Double.valueOf(s.substring(start, pos));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad value at " + start);
            }
        }

        private String readString() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (pos < s.length()) {
                char c = s.charAt(pos++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                if (pos >= s.length()) {
                    break;
                }
                char e = s.charAt(pos++);
                switch (e) {
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    case 'u':
                        if (pos + 4 > s.length()) {
                            throw new IllegalArgumentException("bad escape");
                        }
                        out.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: out.append(e);
                }
            }
            throw new IllegalArgumentException("unterminated string");
        }

        private void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        private boolean peek(char c) {
            if (pos < s.length() && s.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw new IllegalArgumentException("expected " + c + " at " + pos);
            }
        }
    }
}
