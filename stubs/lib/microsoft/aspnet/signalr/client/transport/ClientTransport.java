/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client.transport, not served
 * by any registry here): how a connection receives what the server pushes to it.
 */
package microsoft.aspnet.signalr.client.transport;

import java.io.IOException;

public interface ClientTransport {

    /** Told of each message the server pushes, and of the end of the stream. */
    interface DataHandler {
        void onData(String data);

        /** @param error why the stream ended, or null when the server closed it */
        void onClosed(Throwable error);
    }

    /** The transport's name in the protocol's query strings. */
    String getName();

    /** Opens the receive stream at url (returns once the server has answered) and reads it. */
    void open(String url, DataHandler handler) throws IOException;

    /** Closes the receive stream (without waiting); the handler is told nothing more. */
    void close();
}
