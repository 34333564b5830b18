/*
 * Sleeps the current thread for a positive number of milliseconds and reports whether the sleep
 * finished without an exception.
 */
package com.ex.sdk.delay;

import com.ex.sdk.common.util.log.Log2;

public class DelayUtils {

    public static boolean sleepSafely(long delay) {
        boolean sleeped = false;
        // A zero or negative delay skips sleeping and returns false.
        if (delay > 0) {
            try {
                Thread.sleep(delay);
                sleeped = true;
            } catch (Exception e) {
                // Restoring the interrupt flag lets callers further up still see the interruption
                // after it was caught here.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
        }
        return sleeped;

    }
}
