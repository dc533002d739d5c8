/*
 * Polls the condition first and returns at once if it already holds. Otherwise each round advances
 * the paused main looper by 10 ms of its own clock, then sleeps 2 ms of real time so work on other
 * threads can post its results. The 10 s limit is measured in wall time, not looper time.
 */
package org.zalvoria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the paused main looper (and its clock) on until the condition holds, for at most 10 s. */
public final class Wait {
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try { Thread.sleep(2); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
