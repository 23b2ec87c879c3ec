/*
 * Stand-in for the Android platform component of the SignalR 2 Java client
 * (microsoft.aspnet.signalr.client.http.android, not served by any registry here): on Android the
 * client's results, errors and received messages are delivered on the main thread.
 */
package microsoft.aspnet.signalr.client.http.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import microsoft.aspnet.signalr.client.PlatformComponent;

public class AndroidPlatformComponent implements PlatformComponent {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public Executor getCallbackExecutor() {
        return mainHandler::post;
    }
}
