/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client, not served by any
 * registry here): where a connection and its transport write their traces.
 */
package microsoft.aspnet.signalr.client;

public interface Logger {
    void log(String message);
}
