/*
 * Rounds a positive capacity up to a power of two: 17 gives 32.
 */
package app.reactive.util;

public final class PowerOfTwoUtil {

    public static int tableSizeFor(int capacity) {
        return 1 << (32 - Integer.numberOfLeadingZeros(capacity - 1));
    }

}
