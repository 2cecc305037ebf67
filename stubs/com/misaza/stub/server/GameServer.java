/*
 * A stand-in for the game's server, which can't be had here: it serves the replies read from
 * JSON files. For a request path /a/b/c it sends the first file found of a/b/c.json, a/b.json,
 * a.json, each looked up in the run's data folder (system property game.server.data) before the
 * default folder (game.server.defaults, else stubs/server under the working directory). A JSON
 * object with a top-level "header" goes out as is, any other JSON object becomes the body of
 * {"header":{"code":200},"body":...}, other text goes out raw, and a missing file gives
 * {"header":{"code":404},"body":{}}. Every request is recorded, for tests to read.
 */
package com.misaza.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class GameServer {

    public static final String URL_PROPERTY = "game.server.url";
    public static final String DATA_PROPERTY = "game.server.data";
    public static final String DEFAULTS_PROPERTY = "game.server.defaults";

    /** One received request: upper-case method, decoded path without query, decoded form fields. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> form;

        Request(String method, String path, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.form = Collections.unmodifiableMap(form);
        }

        @Override
        public String toString() {
            return method + " " + path + (form.isEmpty() ? "" : " " + form);
        }
    }

    private static final List<Request> REQUESTS = new CopyOnWriteArrayList<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static String url;

    /** Starts the server on an ephemeral port unless it already runs; returns its URL. */
    public static synchronized String start() {
        return start(0);
    }

    /** Starts the server on the given port (0 = ephemeral) unless it already runs; returns its URL. */
    public static synchronized String start(int port) {
        if (server != null) {
            return url;
        }
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer s = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            s.createContext("/", GameServer::handle);
            ThreadFactory daemons = r -> {
                Thread t = new Thread(r, "game-server");
                t.setDaemon(true);
                return t;
            };
            executor = Executors.newCachedThreadPool(daemons);
            s.setExecutor(executor);
            // The dispatcher thread takes its daemon status from the thread that starts it, so a
            // daemon thread starts it: a running server never keeps a test JVM alive.
            Thread starter = daemons.newThread(s::start);
            starter.start();
            starter.join();
            String host = loopback.getHostAddress();
            host = loopback instanceof Inet6Address ? "[" + host + "]" : host;
            server = s;
            url = "http://" + host + ":" + s.getAddress().getPort();
            System.setProperty(URL_PROPERTY, url);
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("game server did not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            url = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    /** Sets the run's data folder, searched before the defaults; null clears it. */
    public static void setDataDir(File dir) {
        if (dir == null) {
            System.clearProperty(DATA_PROPERTY);
        } else {
            System.setProperty(DATA_PROPERTY, dir.getAbsolutePath());
        }
    }

    /** A live, thread-safe, read-only view of the requests received so far, oldest first. */
    public static List<Request> requests() {
        return Collections.unmodifiableList(REQUESTS);
    }

    public static void clearRequests() {
        REQUESTS.clear();
    }

    /** The most recent request whose path starts with the prefix, or null. */
    public static Request lastRequest(String pathPrefix) {
        List<Request> all = new ArrayList<>(REQUESTS);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.startsWith(pathPrefix)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Arguments: [port [dataFolder]]. Prints the URL and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 1) {
            setDataDir(new File(args[1]));
        }
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            REQUESTS.add(new Request(exchange.getRequestMethod().toUpperCase(), path, parseForm(body)));
            byte[] reply = reply(path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), decode(eq < 0 ? "" : pair.substring(eq + 1)));
            }
        }
        return form;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String reply(String path) throws IOException {
        File file = findFile(path);
        if (file == null) {
            return "{\"header\":{\"code\":404},\"body\":{}}";
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        String trimmed = (text.startsWith("\uFEFF") ? text.substring(1) : text).trim();
        int kind = objectKind(trimmed);
        return kind == 2 ? trimmed : kind == 1 ? "{\"header\":{\"code\":200},\"body\":" + trimmed + "}" : text;
    }

    /** Candidates longest first, each in the data folder before the default folder. */
    private static File findFile(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (s.equals("..") || s.equals(".")) {
                return null;
            } else if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        String[] roots = { System.getProperty(DATA_PROPERTY), System.getProperty(DEFAULTS_PROPERTY, "stubs/server") };
        for (int n = segments.size(); n > 0; n--) {
            for (String root : roots) {
                File file = new File(root == null ? "" : root, String.join("/", segments.subList(0, n)) + ".json");
                if (root != null && !root.isEmpty() && file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * 0: not a JSON object; 1: an object without a top-level "header" key; 2: an object with one.
     * A light scan of strings and nesting, not a full JSON validation.
     */
    private static int objectKind(String s) {
        if (!s.startsWith("{") || !s.endsWith("}")) {
            return 0;
        }
        int depth = 0;
        boolean header = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                int end = i + 1;
                while (end < s.length() && s.charAt(end) != '"') {
                    end += s.charAt(end) == '\\' ? 2 : 1;
                }
                if (end >= s.length()) {
                    return 0;
                }
                header |= depth == 1 && s.substring(i + 1, end).equals("header")
                        && s.substring(end + 1).stripLeading().startsWith(":");
                i = end;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && (--depth < 0 || (depth == 0 && i != s.length() - 1))) {
                return 0;
            }
        }
        return depth != 0 ? 0 : header ? 2 : 1;
    }
}
