/*
 * Holds an int array indexed by LazyThreadSafetyMode ordinal that maps SYNCHRONIZED, PUBLICATION
 * and NONE to case numbers 1, 2 and 3, so a switch over these constants can use fixed numbers. The
 * array is sized from values().length, so the slot of any other constant stays 0 instead of
 * indexing out of bounds.
 */
package torbetra.switchmap;

import kotlin.LazyThreadSafetyMode;

/**
 * Switch table mapping {@link LazyThreadSafetyMode} constants to case indices.
 */
public final class LazyThreadSafetyModeMap {
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode = new int[LazyThreadSafetyMode.values().length];

    static {
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.NONE.ordinal()] = 3;
    }
}
