/*
 * The start (a plain main): runs LaunchHost under Robolectric through JUnitCore.
 * mvn -q test-compile exec:java -Dexec.classpathScope=test
 *     -Dexec.mainClass=com.lorderel.mbapp.host.Launch -Dexec.args="steps.txt"
 */
package com.lorderel.mbapp.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Launch {
    public static void main(String[] args) throws Exception {
        System.setProperty("launch.steps", args.length > 0 ? args[0] : "-");
        final Result[] result = new Result[1];
        // Robolectric's main thread inherits the daemon flag of the thread that starts it.
        Thread runner = new Thread(() -> result[0] = JUnitCore.runClasses(LaunchHost.class), "robolectric-runner");
        runner.setDaemon(true);
        runner.start();
        runner.join();
        // exec:java closes its class loader when main returns; Robolectric's shutdown hook needs this.
        Class.forName("org.robolectric.util.TempDirectory$1");
        for (Failure f : result[0].getFailures()) {
            System.err.println(f.getTrace());
        }
        // the app's own worker threads (timers, image loader) would keep exec:java waiting
        System.exit(result[0].wasSuccessful() ? 0 : 1);
    }
}
