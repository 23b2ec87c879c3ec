// Stand-in for the institute's web service (the asmx services, the institute lookup and version
// check, upload/ files and the SignalR chat hub): the JDK's HTTP server on 127.0.0.1, answering
// from in-memory records loaded from seed.json. Paths are routed through the table in Routes.java.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private final Records records;
    private final SignalRHub hub;
    private final Path uploadDir;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> prefixes = new ArrayList<>();
    private final Map<String, Handler> prefixRoutes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private int port;

    /** Records from seed.json on the class path. */
    public StubServer() {
        this(Records.fromClassPath());
    }

    public StubServer(Records records) {
        this.records = records;
        this.hub = new SignalRHub(this);
        try {
            this.uploadDir = Files.createTempDirectory("stubserver-upload");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Routes.addAll(this);
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) and returns the bound port. */
    public synchronized int start(int wantedPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        http.createContext("/", this::dispatch);
        // SignalR streams stay open, so every exchange gets its own thread.
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        port = http.getAddress().getPort();
        return port;
    }

    public synchronized void stop() {
        hub.closeAll();
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return port;
    }

    /** "http://127.0.0.1:<port>/" — what the app keeps as the institute link. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public Records records() {
        return records;
    }

    public SignalRHub hub() {
        return hub;
    }

    /** The folder served under upload/. */
    public Path uploadDir() {
        return uploadDir;
    }

    /**
     * Adds a route. The path may be written as the app names it: "mobileservice.asmx/Login?" is
     * the path "/mobileservice.asmx/Login" (leading slash, query marker and spaces do not count,
     * nor does case).
     */
    public void route(String path, Handler handler) {
        String key = key(path);
        if (routes.containsKey(key)) {
            throw new IllegalStateException("route added twice: " + key);
        }
        routes.put(key, handler);
    }

    /** Adds a handler for every path under a prefix, e.g. "upload/". */
    public void prefix(String prefix, Handler handler) {
        String key = key(prefix);
        prefixes.add(key);
        prefixes.sort((a, b) -> b.length() - a.length());
        prefixRoutes.put(key, handler);
    }

    static String key(String path) {
        String p = path.trim();
        if (p.endsWith("?")) {
            p = p.substring(0, p.length() - 1).trim();
        }
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return p.toLowerCase();
    }

    private Handler find(String key) {
        Handler h = routes.get(key);
        if (h != null) {
            return h;
        }
        for (String prefix : prefixes) {
            if (key.startsWith(prefix)) {
                return prefixRoutes.get(prefix);
            }
        }
        return null;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Request req = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            Handler handler = find(key(path));
            Reply reply;
            if (handler == null) {
                System.err.println("[stub-server] 404 no route: " + req);
                reply = Reply.notFound("No stand-in for " + path);
            } else {
                try {
                    synchronized (records) {
                        reply = handler.handle(req);
                    }
                } catch (Exception e) {
                    System.err.println("[stub-server] 500 at " + req);
                    e.printStackTrace();
                    reply = Reply.text(500, "Stand-in error: " + e);
                }
            }
            send(ex, reply);
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        if (reply.streamer != null) {
            ex.sendResponseHeaders(reply.code, 0);
            try (OutputStream out = ex.getResponseBody()) {
                reply.streamer.stream(out);
            } catch (IOException e) {
                // the client went away; the hub has already dropped the connection
            }
            return;
        }
        boolean noBody = reply.body.length == 0 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
        }
        ex.sendResponseHeaders(reply.code, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }
}
