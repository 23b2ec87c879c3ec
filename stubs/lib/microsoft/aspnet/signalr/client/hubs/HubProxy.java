/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client.hubs, not served by any
 * registry here): calls the methods of one hub of a HubConnection. Arguments are sent as JSON
 * (Gson); the result is converted to the asked class by Gson (for String: a JSON string's value,
 * any other JSON as its text).
 */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import microsoft.aspnet.signalr.client.SignalRFuture;

public class HubProxy {

    private static final Gson GSON = new Gson();

    private final HubConnection connection;
    private final String hubName;

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    /** Calls method on the hub with args; the future gets its result as resultClass. */
    public <E> SignalRFuture<E> invoke(final Class<E> resultClass, String method, Object... args) {
        final SignalRFuture<E> future = new SignalRFuture<>();
        JsonArray arguments = new JsonArray();
        for (Object arg : args) {
            arguments.add(GSON.toJsonTree(arg));
        }
        connection.send(hubName, method, arguments, result -> convert(result, resultClass), future);
        return future;
    }

    private static <E> E convert(JsonElement result, Class<E> resultClass) {
        if (result == null || result.isJsonNull()) {
            return null;
        }
        if (resultClass == String.class) {
            return resultClass.cast(result.isJsonPrimitive() ? result.getAsString() : result.toString());
        }
        return GSON.fromJson(result, resultClass);
    }
}
