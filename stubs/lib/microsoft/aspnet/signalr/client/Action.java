/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client, shipped as jars and
 * not served by any registry here): what a SignalRFuture runs with its result once it is done.
 */
package microsoft.aspnet.signalr.client;

public interface Action<E> {
    /** An exception thrown here is passed to the future's ErrorCallbacks. */
    void run(E obj) throws Exception;
}
