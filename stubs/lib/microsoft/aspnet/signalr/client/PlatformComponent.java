/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client, not served by any
 * registry here): what a platform gives the client. Here: the thread the results, errors and
 * received messages are delivered on.
 */
package microsoft.aspnet.signalr.client;

import java.util.concurrent.Executor;

public interface PlatformComponent {
    Executor getCallbackExecutor();
}
