package com.lanrito.card;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stands in, in each test JVM, for the handler that Android gives every process before the app
 * starts: an exception that no thread catches is logged as FATAL EXCEPTION with its stack, and the
 * process ends. The app's crash reporters pass crashes on to it, as they do on a device; without
 * it, one of them ends the JVM itself and the stack is lost. The stack also goes to
 * target/fatal-exceptions.txt, which .ci/run prints when the tests fail. Each test stands for one
 * run of the app's process; an answer that reaches the previous test's app while Robolectric sets up
 * the next one (its main looper runs what was posted after the reset) would not reach it on a device,
 * so what that answer throws is printed and passed over. Before each test the previous test's app is
 * given a moment to take the answers it has in flight: what they post before Robolectric resets the
 * main looper is dropped with it, and none runs in the short stretch of the next set-up where no
 * ActivityThread stands (Robolectric then fails that test with a NullPointerException).
 */
public class FatalExceptionListener extends RunListener {

    /** How long the previous test's app has to take the answers it has in flight. */
    private static final long SETTLE_MILLIS = 300;

    private volatile Description running;

    @Override
    public void testStarted(Description description) throws InterruptedException {
        if (running != null) {
            Thread.sleep(SETTLE_MILLIS);
        }
        running = description;
    }

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            StringWriter stack = new StringWriter();
            error.printStackTrace(new PrintWriter(stack));
            String report = "FATAL EXCEPTION: " + thread.getName() + " (while running " + running + ")\n" + stack;
            for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                if (frame.getMethodName().equals("setUpApplicationState")) {
                    // an answer to the previous test's app, run while Robolectric sets up the next test's: on a device that app's process is gone
                    System.err.print("ignored, the previous test's app: " + report);
                    return;
                }
            }
            System.err.print(report);
            try (FileWriter out = new FileWriter("target/fatal-exceptions.txt", true)) {
                out.write(report);
            } catch (Exception ignored) {
            }
            System.exit(1);
        });
    }
}
