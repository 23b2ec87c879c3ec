// A reply of the stand-in of the institute web service, in one of the forms the app's callers
// parse: JSON (objects, arrays), a bare JSON string (callers strip the quotes), plain text, file
// bytes, or a stream kept open (SignalR's server-sent events).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Reply {

    /** Writes a reply body that stays open (the stream is flushed by the writer). */
    public interface Streamer {
        void stream(OutputStream out) throws IOException;
    }

    static final Gson GSON = new Gson();

    public final int code;
    public final String contentType;
    public final byte[] body;
    public final Streamer streamer;

    private Reply(int code, String contentType, byte[] body, Streamer streamer) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
        this.streamer = streamer;
    }

    public static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8), null);
    }

    /** A JSON string: the quoted text (Gson escapes < and > as \u003c and \u003e, as the service did). */
    public static Reply jsonString(String text) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(text).getBytes(StandardCharsets.UTF_8), null);
    }

    /** {"status": status, "msg": msg}. */
    public static Reply status(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return json(o);
    }

    public static Reply text(int code, String text) {
        return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body, null);
    }

    public static Reply notFound(String text) {
        return text(404, text);
    }

    public static Reply stream(String contentType, Streamer streamer) {
        return new Reply(200, contentType, null, streamer);
    }
}
