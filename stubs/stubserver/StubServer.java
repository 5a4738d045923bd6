/*
 * Stand-in for the app's servers (courseapi, mobileapi, examapi, memberapi …), which can't be had here.
 * A small HTTP server on the loopback address that answers from a folder of response bodies that the run or
 * the test supplies, and keeps the requests it received. It has no answers of its own.
 */
package stubserver;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Answers a request for path {@code /a/b.shtm} with the file {@code a/b.shtm} under the data folder (a path
 * that ends in {@code /} with its {@code index} file), status 200 (206 with the part asked for, for a
 * {@code Range: bytes=FROM-TO} request); a path with no such file gets 404.
 * Every request is kept, in the order received, with its method, path, query and body.
 */
public final class StubServer {

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The value of a parameter of the query or of a form body, decoded, or null. */
        public String param(String name) {
            for (String part : new String[] {query, body}) {
                if (part == null) {
                    continue;
                }
                for (String pair : part.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    if (decode(key).equals(name)) {
                        return eq < 0 ? "" : decode(pair.substring(eq + 1));
                    }
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body == null || body.isEmpty() ? "" : " " + body);
        }
    }

    private static int lastPort;

    private final File dataDir;
    private final List<Request> requests = new ArrayList<>();
    private HttpServer server;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Starts on 127.0.0.1 and returns this server: on the port the previous server of this process had
     * while it is free (the app keeps some addresses in constants once read), else on a free port.
     */
    public StubServer start() throws IOException {
        if (lastPort != 0) {
            try {
                return start(lastPort);
            } catch (IOException taken) {
                // another port below
            }
        }
        return start(0);
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        lastPort = server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base address, such as {@code http://127.0.0.1:41234}, to point the app's server settings at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The requests received so far, oldest first. */
    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
        synchronized (requests) {
            requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body));
        }
        File file = new File(dataDir, path.endsWith("/") ? path + "index" : path);
        byte[] answer = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*") && answer.length > 0) {
            // A byte range, as downloaders that fetch a file in blocks ask for: 206 with that part.
            String[] ends = range.substring("bytes=".length()).split("-", -1);
            int from = Math.min(Integer.parseInt(ends[0]), answer.length);
            int to = ends[1].isEmpty() ? answer.length - 1 : Math.min(Integer.parseInt(ends[1]), answer.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + answer.length);
            answer = Arrays.copyOfRange(answer, from, Math.max(from, to + 1));
            status = 206;
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".html") || name.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        }
        if (name.endsWith(".xml")) {
            return "text/xml; charset=utf-8";
        }
        if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".zip") || name.endsWith(".mp4")) {
            return "application/octet-stream";
        }
        return "application/json; charset=utf-8";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Runs the server on its own: {@code StubServer DATA_DIR [PORT]}. */
    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer(new File(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(stub.getBaseUrl());
    }
}
