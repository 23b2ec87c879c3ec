// Stand-in for the service's SignalR 2 chat hub "sRChatServer" (server side), over the transport
// contract the libs stand-in of the SignalR client speaks, under <link>signalr/hubs/:
//   GET  negotiate                    -> {"ConnectionToken","ConnectionId","ProtocolVersion":"1.5",
//                                         "KeepAliveTimeout":20.0,"DisconnectTimeout":30.0,"TryWebSockets":false}
//   GET  connect?transport=serverSentEvents&connectionToken=… -> text/event-stream kept open:
//        "data: initialized\n\n", then hub calls to that client as
//        "data: {"C":"<n>","M":[{"H":"sRChatServer","M":"<method>","A":[…]}]}\n\n"
//   GET  start                        -> {"Response":"started"}
//   POST send, form field data={"H":"srchatserver","M":"<method>","A":[…],"I":"<n>"}
//                                      -> {"I":"<n>","R":<result>} or {"I":"<n>","E":"<error>"}
//   GET/POST abort                    -> closes the stream
// Hub methods (client -> server) are looked up in a table (Routes.java adds them).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SignalRHub {

    public static final String HUB_NAME = "sRChatServer";

    /** A hub method the clients invoke; returns the result (null for none). */
    public interface HubMethod {
        JsonElement call(Call call) throws Exception;
    }

    /** One invocation: the calling connection and its arguments. */
    public static class Call {
        public final Connection connection;
        public final JsonArray args;

        Call(Connection connection, JsonArray args) {
            this.connection = connection;
            this.args = args;
        }

        /** Argument i as a string ("" when missing or null). */
        public String arg(int i) {
            if (i >= args.size() || args.get(i).isJsonNull()) {
                return "";
            }
            JsonElement e = args.get(i);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** One client connection; its event stream writes are serialised. */
    public static class Connection {
        public final String id = UUID.randomUUID().toString();
        public final String token = UUID.randomUUID().toString();
        /** Set by the hub method "connect". */
        public volatile String userId;
        private OutputStream out;
        private boolean closed;
        private int messageId;
        private final List<String> pending = new ArrayList<>();

        synchronized void attach(OutputStream stream) throws IOException {
            out = stream;
            write("data: initialized\n\n");
            for (String frame : pending) {
                write(frame);
            }
            pending.clear();
        }

        /** Calls a client-side method on this connection. */
        public synchronized void invokeClient(String method, JsonElement... args) {
            if (closed) {
                return;
            }
            JsonObject call = new JsonObject();
            call.addProperty("H", HUB_NAME);
            call.addProperty("M", method);
            JsonArray a = new JsonArray();
            for (JsonElement arg : args) {
                a.add(arg);
            }
            call.add("A", a);
            JsonArray m = new JsonArray();
            m.add(call);
            JsonObject frame = new JsonObject();
            frame.addProperty("C", String.valueOf(++messageId));
            frame.add("M", m);
            String text = "data: " + Reply.GSON.toJson(frame) + "\n\n";
            if (out == null) {
                pending.add(text);
                return;
            }
            try {
                write(text);
            } catch (IOException e) {
                close();
            }
        }

        private void write(String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        synchronized void close() {
            closed = true;
            notifyAll();
        }

        synchronized void awaitClose() throws InterruptedException {
            while (!closed) {
                wait();
            }
        }

        public synchronized boolean isOpen() {
            return !closed;
        }
    }

    private final StubServer server;
    private final Map<String, HubMethod> methods = new LinkedHashMap<>();
    private final Map<String, Connection> byToken = new ConcurrentHashMap<>();

    SignalRHub(StubServer server) {
        this.server = server;
    }

    /** Adds a hub method (name matched without regard to case, as SignalR does). */
    public void method(String name, HubMethod method) {
        methods.put(name.toLowerCase(), method);
    }

    /** The open connections of a user (after that user's "connect"). */
    public List<Connection> connectionsOf(String userId) {
        List<Connection> out = new ArrayList<>();
        for (Connection c : byToken.values()) {
            if (c.isOpen() && userId.equals(c.userId)) {
                out.add(c);
            }
        }
        return out;
    }

    public boolean isOnline(String userId) {
        return !connectionsOf(userId).isEmpty();
    }

    /** Calls a client-side method on every open connection of a user. */
    public void sendToUser(String userId, String method, JsonElement... args) {
        for (Connection c : connectionsOf(userId)) {
            c.invokeClient(method, args);
        }
    }

    void closeAll() {
        for (Connection c : byToken.values()) {
            c.close();
        }
        byToken.clear();
    }

    /** The transport: the last path segment under signalr/ says which call it is. */
    Reply handle(Request req) throws Exception {
        String path = req.path.endsWith("/") ? req.path.substring(0, req.path.length() - 1) : req.path;
        String action = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        switch (action) {
            case "negotiate": {
                Connection c = new Connection();
                byToken.put(c.token, c);
                JsonObject o = new JsonObject();
                o.addProperty("ConnectionToken", c.token);
                o.addProperty("ConnectionId", c.id);
                o.addProperty("ProtocolVersion", "1.5");
                o.addProperty("KeepAliveTimeout", 20.0);
                o.addProperty("DisconnectTimeout", 30.0);
                o.addProperty("TryWebSockets", false);
                return Reply.json(o);
            }
            case "connect": {
                Connection c = byToken.get(req.p("connectionToken"));
                if (c == null) {
                    return Reply.text(400, "Unknown connection token");
                }
                // SignalR 2 also serves the webSockets, foreverFrame and longPolling transports,
                // but this stub answers only serverSentEvents and gives 400 for any other
                // transport, which is why negotiate reports TryWebSockets as false.
                if (!req.p("transport").equalsIgnoreCase("serverSentEvents")) {
                    return Reply.text(400, "Only the serverSentEvents transport is served");
                }
                // A SignalR 2 server writes keep-alive frames on an idle stream, based on the
                // KeepAliveTimeout it advertises; this stub advertises 20 s but writes nothing
                // until a hub call or close, so a client waiting on keep-alives may count the link
                // as slow.
                return Reply.stream("text/event-stream; charset=utf-8", out -> {
                    c.attach(out);
                    try {
                        c.awaitClose();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                });
            }
            case "start": {
                if (byToken.get(req.p("connectionToken")) == null) {
                    return Reply.text(400, "Unknown connection token");
                }
                JsonObject o = new JsonObject();
                o.addProperty("Response", "started");
                return Reply.json(o);
            }
            case "send":
                return send(req);
            case "abort": {
                Connection c = byToken.remove(req.p("connectionToken"));
                if (c != null) {
                    c.close();
                    if (c.userId != null && !isOnline(c.userId)) {
                        JsonObject user = server.records().first("users", "PK_UserID", c.userId);
                        if (user != null) {
                            user.addProperty("IsOnline", "0");
                        }
                    }
                }
                return Reply.text(200, "");
            }
            default:
                System.err.println("[stub-server] 404 no SignalR call: " + req);
                return Reply.notFound("No SignalR call " + action);
        }
    }

    private Reply send(Request req) {
        Connection c = byToken.get(req.p("connectionToken"));
        if (c == null) {
            return Reply.text(400, "Unknown connection token");
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(req.p("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.text(400, "No hub call in the form field data");
        }
        String invocationId = data.has("I") ? data.get("I").getAsString() : "";
        JsonObject reply = new JsonObject();
        reply.addProperty("I", invocationId);
        String hub = data.has("H") ? data.get("H").getAsString() : "";
        String name = data.has("M") ? data.get("M").getAsString() : "";
        // SignalR matches a hub method by name and number of arguments, and a count that fits no
        // overload gives the "could not be resolved" error; this stub looks up the name only, so
        // any number of arguments reaches the method and a missing one reads as "" through
        // Call.arg.
        HubMethod method = methods.get(name.toLowerCase());
        if (!hub.equalsIgnoreCase(HUB_NAME)) {
            reply.addProperty("E", "'" + hub + "' Hub could not be resolved.");
        } else if (method == null) {
            System.err.println("[stub-server] no hub method: " + name);
            reply.addProperty("E", "'" + name + "' method could not be resolved.");
        } else {
            JsonArray args = data.has("A") ? data.getAsJsonArray("A") : new JsonArray();
            try {
                JsonElement result = method.call(new Call(c, args));
                if (result != null) {
                    reply.add("R", result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // SignalR 2 sends a generic error text unless detailed errors are enabled; this
                // stub always sends the exception's own message, and "null" when it has none.
                reply.addProperty("E", String.valueOf(e.getMessage()));
            }
        }
        return Reply.json(reply);
    }
}
