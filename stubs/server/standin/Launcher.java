/*
 * Stand-in for the host (test/host support, not product code): starts the stand-in servers and runs the app's
 * launcher activity under Robolectric, which does the device's part. See LaunchScreen.
 */
package standin;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) {
        StandIn.ensureStarted();
        Result result = JUnitCore.runClasses(LaunchScreen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
