/*
 * Stand-in for the radio API server, which can't be had here: a small HTTP server on this machine
 * (JDK com.sun.net.httpserver) that answers the GET paths of the app's Retrofit services
 * (horizon.radio.orange.com.remote.service) and the "more apps" list, computing each answer from
 * the request and the data set in stubs/standin/api/data (ApiResponses), and serving the audio and
 * images that its answers name (Media). The app reaches it through the system properties
 * "radio.api.baseUrl" (RetrofitClient) and "appsplus.url" (AppsPlusManager: {url}{appId}).
 *
 * Start from the command line (prints the base URL):
 *   java -cp build/app/target/classes:<gson 2.8.6 jar> standin.api.ApiServer [port]
 * or from a test: ApiServer.Running server = ApiServer.start(0); ... server.stop();
 * The data directory is stubs/standin/api/data relative to the working directory, or the
 * directory named by the system property "standin.api.data".
 */
package standin.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** The system property through which the app's RetrofitClient finds its base URL. */
    public static final String BASE_URL_PROPERTY = "radio.api.baseUrl";
    /** The system property naming the data directory. */
    public static final String DATA_DIR_PROPERTY = "standin.api.data";
    public static final String DEFAULT_DATA_DIR = "stubs/standin/api/data";
    public static final int DEFAULT_PORT = 8090;

    /** The path, under the base URL, of the "more apps" list: appsplus/{appId}. */
    public static final String APPS_PLUS_PATH = "appsplus/";
    /** The system property through which AppsPlusManager finds the "more apps" list. */
    public static final String APPS_PLUS_URL_PROPERTY = "appsplus.url";

    /** A server that runs; stop() ends it. */
    public static final class Running {
        private final HttpServer server;
        private final ExecutorService executor;
        private final String baseUrl;

        private Running(HttpServer server, ExecutorService executor, String baseUrl) {
            this.server = server;
            this.executor = executor;
            this.baseUrl = baseUrl;
        }

        /** "http://127.0.0.1:{port}/", the base URL of the API, of the media and of the apps list. */
        public String baseUrl() {
            return baseUrl;
        }

        public int port() {
            return server.getAddress().getPort();
        }

        /**
         * Stops the server, and clears "radio.api.baseUrl" and "appsplus.url" if they still name
         * this server.
         */
        public void stop() {
            server.stop(0);
            executor.shutdownNow();
            if (baseUrl.equals(System.getProperty(BASE_URL_PROPERTY))) {
                System.clearProperty(BASE_URL_PROPERTY);
            }
            if ((baseUrl + APPS_PLUS_PATH).equals(System.getProperty(APPS_PLUS_URL_PROPERTY))) {
                System.clearProperty(APPS_PLUS_URL_PROPERTY);
            }
        }
    }

    private ApiServer() {
    }

    /**
     * Starts a server on {@code port} of the loopback interface (0: a free port) with the data of
     * the data directory, and points the app at it by setting "radio.api.baseUrl" (the API) and
     * "appsplus.url" (the "more apps" list).
     */
    public static Running start(int port) throws IOException {
        Path dataDir = Paths.get(System.getProperty(DATA_DIR_PROPERTY, DEFAULT_DATA_DIR));
        ApiResponses responses = new ApiResponses(Catalogue.load(dataDir));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "standin-api");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", exchange -> handle(responses, exchange));
        server.start();
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        System.setProperty(APPS_PLUS_URL_PROPERTY, baseUrl + APPS_PLUS_PATH);
        return new Running(server, executor, baseUrl);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Running running = start(port);
        System.out.println(running.baseUrl());
        System.out.println("(stand-in API server; run the app with -D" + BASE_URL_PROPERTY + "="
                + running.baseUrl() + " -D" + APPS_PLUS_URL_PROPERTY + "=" + running.baseUrl() + APPS_PLUS_PATH
                + "; Ctrl-C stops it)");
    }

    /** What ApiResponses reads of a request. */
    static final class Request {
        final String method;
        final List<String> segments;
        final Map<String, String> query;
        final Map<String, List<String>> headers;
        final byte[] body;
        /** "http://{Host}/" as the client called it: every URL of an answer starts with it. */
        final String base;

        Request(String method, List<String> segments, Map<String, String> query,
                Map<String, List<String>> headers, byte[] body, String base) {
            this.method = method;
            this.segments = segments;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.base = base;
        }

        String segment(int index) {
            return index < segments.size() ? segments.get(index) : null;
        }

        String param(String name) {
            return query.get(name);
        }

        String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }
    }

    /** An answer: status, type and bytes. Media answers may be asked for in byte ranges. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final boolean ranges;

        Reply(int status, String contentType, byte[] body, boolean ranges) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.ranges = ranges;
        }
    }

    private static void handle(ApiResponses responses, HttpExchange exchange) throws IOException {
        try {
            Request request = read(exchange);
            Reply reply;
            try {
                reply = responses.answer(request);
            } catch (ApiResponses.Failure failure) {
                reply = responses.failure(failure.status, failure.getMessage());
            } catch (RuntimeException e) {
                reply = responses.failure(500, String.valueOf(e));
            }
            send(exchange, request, reply);
        } finally {
            exchange.close();
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        List<String> segments = new ArrayList<>();
        for (String raw : rawPath.split("/")) {
            if (!raw.isEmpty()) segments.add(decodePath(raw));
        }
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = decodeQuery(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decodeQuery(pair.substring(eq + 1));
                query.putIfAbsent(name, value);
            }
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            InetSocketAddress local = exchange.getLocalAddress();
            host = local.getAddress().getHostAddress() + ":" + local.getPort();
        }
        return new Request(exchange.getRequestMethod().toUpperCase(), Collections.unmodifiableList(segments),
                query, exchange.getRequestHeaders(), body, "http://" + host + "/");
    }

    /** Percent-decoding of a path segment ('+' stays '+'). */
    private static String decodePath(String raw) {
        return decodeQuery(raw.replace("+", "%2B"));
    }

    private static String decodeQuery(String raw) {
        try {
            return URLDecoder.decode(raw, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return raw;
        }
    }

    private static void send(HttpExchange exchange, Request request, Reply reply) throws IOException {
        byte[] body = reply.body;
        int status = reply.status;
        int from = 0;
        int to = body.length - 1;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        if (reply.ranges) {
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            String range = request.header("Range");
            if (status == 200 && range != null && range.startsWith("bytes=") && !range.contains(",")) {
                String[] bounds = range.substring(6).trim().split("-", -1);
                try {
                    if (bounds[0].isEmpty()) {
                        from = Math.max(0, body.length - Integer.parseInt(bounds[1]));
                    } else {
                        from = Integer.parseInt(bounds[0]);
                        if (!bounds[1].isEmpty()) to = Math.min(to, Integer.parseInt(bounds[1]));
                    }
                    if (from > to) {
                        exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                        exchange.sendResponseHeaders(416, -1);
                        return;
                    }
                    status = 206;
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                } catch (NumberFormatException e) {
                    from = 0;
                    to = body.length - 1;
                }
            }
        }
        int length = to - from + 1;
        if ("HEAD".equals(request.method)) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, length == 0 ? -1 : length);
        if (length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, length);
            } catch (IOException e) {
                // The client went away (a player stops reading once it has enough): nothing to do.
            }
        }
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
