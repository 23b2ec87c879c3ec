// Base for the app's Robolectric tests against the stand-in of the institute web service: starts
// the stand-in once on a free port, points the app's lookup / version addresses at it (system
// property testcraft.server), loads the seed records again before each test, lets a test read
// what the stand-in stored, and waits for Volley's replies by idling the main looper.
//
//   @Rule public StubServerRule server = new StubServerRule();
//   ... server.waitUntil(() -> <condition>, 10_000) ... server.records().first("users", "UserID", "student1")
package stubserver;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Clock;
import java.util.function.BooleanSupplier;

public class StubServerRule extends ExternalResource {

    /** The setting the app reads for its fixed lookup / version-check host. */
    public static final String SETTING = "testcraft.server";

    private static StubServer server;

    /** The running stand-in (started on first use, stopped when the JVM exits). */
    public static synchronized StubServer server() {
        if (server == null) {
            StubServer s = new StubServer();
            try {
                s.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
            server = s;
        }
        System.setProperty(SETTING, server.baseUrl());
        return server;
    }

    @Override
    protected void before() {
        server().records().reset();
    }

    public Records records() {
        return server().records();
    }

    /** "http://127.0.0.1:<port>/", the institute link of the seed institute. */
    public String baseUrl() {
        return server().baseUrl();
    }

    public SignalRHub hub() {
        return server().hub();
    }

    /**
     * Runs the main looper's due tasks (Volley posts its replies there) until the condition holds;
     * false if it still does not after timeoutMs. Call it on the test (main) thread.
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        Clock clock = Clock.systemUTC();
        long end = clock.millis() + timeoutMs;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (clock.millis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
