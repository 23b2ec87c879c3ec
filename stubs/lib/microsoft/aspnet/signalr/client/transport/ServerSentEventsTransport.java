/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client.transport, not served
 * by any registry here): the server-sent-events transport. It keeps a GET of the connect URL open
 * (text/event-stream) and, on a thread of its own, hands the data of each event ("data: ..."
 * lines up to a blank line) to the connection.
 */
package microsoft.aspnet.signalr.client.transport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import microsoft.aspnet.signalr.client.Logger;

public class ServerSentEventsTransport implements ClientTransport {

    private final Logger logger;
    private volatile HttpURLConnection connection;
    private volatile boolean closed;

    public ServerSentEventsTransport(Logger logger) {
        this.logger = logger;
    }

    @Override
    public String getName() {
        return "serverSentEvents";
    }

    @Override
    public void open(String url, final DataHandler handler) throws IOException {
        closed = false;
        final HttpURLConnection stream = (HttpURLConnection) new URL(url).openConnection();
        stream.setRequestProperty("Accept", "text/event-stream");
        stream.setConnectTimeout(15000);
        stream.setReadTimeout(0);
        int status = stream.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            stream.disconnect();
            throw new IOException("connect answered HTTP " + status);
        }
        connection = stream;
        logger.log("SSE stream open");
        Thread reader = new Thread(() -> read(stream, handler), "SignalR-SSE");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(HttpURLConnection stream, DataHandler handler) {
        Throwable failure = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(stream.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder data = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null && !closed) {
                if (line.isEmpty()) {
                    if (data.length() > 0) {
                        handler.onData(data.toString());
                        data.setLength(0);
                    }
                } else if (line.startsWith("data:")) {
                    if (data.length() > 0) {
                        data.append('\n');
                    }
                    data.append(line.substring(line.startsWith("data: ") ? 6 : 5));
                }
            }
        } catch (IOException e) {
            failure = e;
        }
        if (!closed) {
            logger.log("SSE stream ended" + (failure != null ? ": " + failure : ""));
            handler.onClosed(failure);
        }
    }

    @Override
    public void close() {
        closed = true;
        HttpURLConnection stream = connection;
        connection = null;
        if (stream != null) {
            // On the JVM's HttpURLConnection, disconnect() waits for a read in progress, which
            // ends when the server closes the stream (it does on abort): so do it off the caller.
            Thread closer = new Thread(() -> {
                stream.disconnect();
                logger.log("SSE stream closed");
            }, "SignalR-SSE-close");
            closer.setDaemon(true);
            closer.start();
        }
    }
}
