/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client, not served by any
 * registry here): what a SignalRFuture calls when its operation fails.
 */
package microsoft.aspnet.signalr.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
