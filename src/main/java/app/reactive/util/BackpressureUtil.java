/*
 * Keeps a requested count in an AtomicLong using compare-and-set loops. Long.MAX_VALUE stands for
 * unbounded demand, which neither adding nor producing changes.
 */
package app.reactive.util;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.plugins.RxJavaPlugins;

public final class BackpressureUtil {
    /**
     * Returns the count seen before the add. The loop retries only when another thread changed the
     * value between get and compareAndSet.
     */
    public static long addRequested(AtomicLong requested, long count) {
        long current;
        long update;
        for (;;) {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                break;
            }

            update = addCap(current, count);

            if (requested.compareAndSet(current, update)) {
                break;
            }
        }

        return current;
    }

    /**
     * Returns the amount left after subtracting n. Producing more than was requested is reported
     * to RxJavaPlugins, and the amount is then clamped to 0.
     */
    public static long producedBy(AtomicLong requested, long n) {
        long current;
        long update;

        for (;;) {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            // Example: with 3 requested and 5 produced, update is -2, which is reported and then
            // stored as 0.
            update = current - n;
            if (update < 0L) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0L;
            }

            if (requested.compareAndSet(current, update)) {
                break;
            }
        }

        return update;
    }

    /**
     * Adds with saturation. For example, Long.MAX_VALUE - 1 plus 5 wraps negative in long math, so
     * Long.MAX_VALUE is returned instead.
     */
    public static long addCap(long a, long b) {
        long result = a + b;

        if (result < 0) {
            return Long.MAX_VALUE;
        }

        return result;
    }

}
