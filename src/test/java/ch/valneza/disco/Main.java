/*
 * Runs AppLauncher through JUnitCore, prints each failure's trace to standard error, and exits
 * with 0 on success or 1 otherwise.
 */
package ch.valneza.disco;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start under Robolectric: mvn -q test-compile exec:exec */
public final class Main {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
