// The start (not a test): starts the stand-in of the institute web service on a free port, points
// the app's lookup / version addresses at it (system property testcraft.server), then runs the
// app under Robolectric from its launcher (StartAppRun, run through JUnitCore because Robolectric's
// runner sets up the sandbox), and reports the screen reached.
//   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StartApp
// Optional argument: a seed file to load instead of seed.json from the class path.
package stubserver;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.nio.file.Path;

public class StartApp {

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Records.fromFile(Path.of(args[0])) : Records.fromClassPath());
        server.start(0);
        System.setProperty(StubServerRule.SETTING, server.baseUrl());
        System.out.println("Stand-in web service: " + server.baseUrl() + " (institute code demo; upload/ from " + server.uploadDir() + ")");
        Result result = new JUnitCore().run(StartAppRun.class);
        for (Failure f : result.getFailures()) {
            System.out.println("The start could not run: " + f.getTestHeader());
            System.out.println(f.getTrace());
        }
        server.stop();
        // Volley's and Robolectric's threads are not daemons
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
