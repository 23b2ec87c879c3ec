/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client, not served by any
 * registry here): told of each hub call the server makes to this client, as the JSON object
 * {"H":hub,"M":method,"A":[arguments]}.
 */
package microsoft.aspnet.signalr.client;

import com.google.gson.JsonElement;

public interface MessageReceivedHandler {
    void onMessageReceived(JsonElement json);
}
