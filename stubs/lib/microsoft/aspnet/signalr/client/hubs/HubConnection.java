/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client.hubs, not served by any
 * registry here): a connection to a SignalR 2 hub endpoint (the URL given, e.g.
 * ".../signalr/hubs"), speaking the protocol 1.5 over server-sent events:
 *   start(transport): GET negotiate (gives the connection token), open the connect stream, wait
 *     for its "initialized" event, GET start ({"Response":"started"}), then the future is done;
 *   each stream event with "M":[...] hands every element (a hub call to this client) to the
 *     received() handlers;
 *   hub method calls (HubProxy.invoke) POST to send, form field data = the call as JSON, one at a
 *     time in order; the reply {"I":..,"R":..} or {"I":..,"E":..} ends the call's future;
 *   stop(): closes the stream and GETs abort.
 * Callbacks run on the thread the loaded PlatformComponent gives (the main thread on Android).
 */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

/**
 * Shared volatile state gates every hub call: start sets transport before opening the stream but
 * sets connectionToken only after the server answers "started". Until then, after stop, or once
 * the stream reports onClosed (which clears the token), each queued send fails with
 * IllegalStateException. The negotiate, stream wait (up to 30 seconds) and start steps run on
 * their own daemon thread, and any failure among them closes the transport and fails the future.
 * Sends and the abort request share one daemon thread, so they go out one at a time in queue
 * order. Each event pushed on the stream is parsed here, and every element of its "M" is posted
 * separately to the platform's callback executor. Hub names are read whenever connectionData is
 * built, so a proxy created after start shows up in send URLs but not in the connect query.
 */
public class HubConnection {

    private static final String PROTOCOL = "1.5";

    private final String baseUrl;
    private final List<String> hubNames = new ArrayList<>();
    private final List<MessageReceivedHandler> handlers = new CopyOnWriteArrayList<>();
    private final AtomicInteger callId = new AtomicInteger();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SignalR-send");
        t.setDaemon(true);
        return t;
    });
    private final Logger logger = message -> System.out.println("SignalR->" + message);
    private volatile ClientTransport transport;
    private volatile String connectionToken;

    public HubConnection(String url) {
        baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public HubProxy createHubProxy(String hubName) {
        hubNames.add(hubName);
        return new HubProxy(this, hubName);
    }

    public Logger getLogger() {
        return logger;
    }

    /** Connects over clientTransport; the future is done once the server has started the connection. */
    public SignalRFuture<Void> start(final ClientTransport clientTransport) {
        final SignalRFuture<Void> future = new SignalRFuture<>();
        Thread starter = new Thread(() -> {
            try {
                String negotiate = request("GET", baseUrl + "/negotiate?clientProtocol=" + PROTOCOL
                        + "&connectionData=" + encode(connectionData()), null);
                String token = JsonParser.parseString(negotiate).getAsJsonObject().get("ConnectionToken").getAsString();
                String query = "?transport=" + clientTransport.getName() + "&clientProtocol=" + PROTOCOL
                        + "&connectionToken=" + encode(token) + "&connectionData=" + encode(connectionData());
                final CountDownLatch initialized = new CountDownLatch(1);
                transport = clientTransport;
                clientTransport.open(baseUrl + "/connect" + query, new ClientTransport.DataHandler() {
                    @Override
                    public void onData(String data) {
                        if (data.equals("initialized")) {
                            initialized.countDown();
                        } else {
                            dispatch(data);
                        }
                    }

                    @Override
                    public void onClosed(Throwable error) {
                        logger.log("connection lost" + (error != null ? ": " + error : ""));
                        connectionToken = null;
                    }
                });
                if (!initialized.await(30, TimeUnit.SECONDS)) {
                    throw new TimeoutException("no \"initialized\" on the connect stream");
                }
                String started = request("GET", baseUrl + "/start" + query, null);
                JsonElement response = JsonParser.parseString(started).getAsJsonObject().get("Response");
                if (response == null || !"started".equals(response.getAsString())) {
                    throw new IOException("start answered " + started);
                }
                connectionToken = token;
                logger.log("connected to " + baseUrl);
                future.setResult(null);
            } catch (Exception e) {
                logger.log("start failed: " + e);
                clientTransport.close();
                future.triggerError(e);
            }
        }, "SignalR-start");
        starter.setDaemon(true);
        starter.start();
        return future;
    }

    public void received(MessageReceivedHandler handler) {
        handlers.add(handler);
    }

    /** Closes the receive stream and tells the server the connection is over. */
    public void stop() {
        final String token = connectionToken;
        connectionToken = null;
        ClientTransport current = transport;
        transport = null;
        if (current != null) {
            current.close();
            if (token != null) {
                final String url = baseUrl + "/abort?transport=" + current.getName() + "&clientProtocol=" + PROTOCOL
                        + "&connectionToken=" + encode(token);
                sender.execute(() -> {
                    try {
                        request("GET", url, null);
                    } catch (IOException e) {
                        logger.log("abort failed: " + e);
                    }
                });
            }
        }
    }

    /** Turns a reply's "R" into the caller's result. */
    interface ResultConverter<E> {
        E convert(JsonElement result);
    }

    /** Sends a hub method call; the future gets the reply's "R" as converted, or fails with its "E". */
    <E> void send(final String hubName, final String method, final JsonArray args,
                  final ResultConverter<E> converter, final SignalRFuture<E> future) {
        sender.execute(() -> {
            String token = connectionToken;
            ClientTransport current = transport;
            if (token == null || current == null) {
                future.triggerError(new IllegalStateException("The connection is not active"));
                return;
            }
            JsonObject call = new JsonObject();
            call.addProperty("H", hubName);
            call.addProperty("M", method);
            call.add("A", args);
            call.addProperty("I", String.valueOf(callId.getAndIncrement()));
            try {
                String reply = request("POST", baseUrl + "/send?transport=" + current.getName() + "&clientProtocol=" + PROTOCOL
                        + "&connectionToken=" + encode(token) + "&connectionData=" + encode(connectionData()),
                        "data=" + encode(call.toString()));
                JsonObject result = JsonParser.parseString(reply).getAsJsonObject();
                JsonElement error = result.get("E");
                if (error != null && !error.isJsonNull()) {
                    future.triggerError(new Exception(error.isJsonPrimitive() ? error.getAsString() : error.toString()));
                } else {
                    future.setResult(converter.convert(result.get("R")));
                }
            } catch (Exception e) {
                future.triggerError(e);
            }
        });
    }

    /** A stream event: every hub call in its "M" goes to the received() handlers. */
    private void dispatch(String data) {
        JsonElement event;
        try {
            event = JsonParser.parseString(data);
        } catch (RuntimeException e) {
            logger.log("unreadable event: " + data);
            return;
        }
        if (!event.isJsonObject() || !event.getAsJsonObject().has("M")) {
            return;
        }
        JsonElement messages = event.getAsJsonObject().get("M");
        if (!messages.isJsonArray()) {
            return;
        }
        for (final JsonElement message : messages.getAsJsonArray()) {
            Platform.getCallbackExecutor().execute(() -> {
                for (MessageReceivedHandler handler : handlers) {
                    handler.onMessageReceived(message);
                }
            });
        }
    }

    private String connectionData() {
        JsonArray hubs = new JsonArray();
        for (String name : hubNames) {
            JsonObject hub = new JsonObject();
            hub.addProperty("name", name.toLowerCase(Locale.ROOT));
            hubs.add(hub);
        }
        return hubs.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain HTTP exchange; returns the body of a 2xx answer, else throws. */
    private static String request(String method, String url, String formBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (formBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(formBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException(method + " " + url + " answered HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
