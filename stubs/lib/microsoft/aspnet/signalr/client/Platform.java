/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client, not served by any
 * registry here): holds the loaded PlatformComponent. Until one is loaded, callbacks run on the
 * client's own network threads.
 */
package microsoft.aspnet.signalr.client;

import java.util.concurrent.Executor;

public class Platform {

    private static volatile PlatformComponent component;

    public static void loadPlatformComponent(PlatformComponent platformComponent) {
        component = platformComponent;
    }

    /** Where callbacks run: the loaded component's executor, else the calling thread. */
    public static Executor getCallbackExecutor() {
        PlatformComponent loaded = component;
        return loaded != null ? loaded.getCallbackExecutor() : Runnable::run;
    }
}
