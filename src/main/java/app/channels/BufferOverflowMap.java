/*
 * Maps each BufferOverflow constant's ordinal to a switch case number, filled once when the class
 * loads: SUSPEND to 1, DROP_LATEST to 2, DROP_OLDEST to 3.
 */
package app.channels;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Switch indices for the {@link BufferOverflow} constants.
 */
public final class BufferOverflowMap {
    /**
     * Sized to the constant count, so every ordinal indexes in range, and a slot that is never set
     * reads 0.
     */
    public static final int[] $SwitchMap$kotlinx$coroutines$channels$BufferOverflow = new int[BufferOverflow.values().length];

    static {
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.SUSPEND.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
    }
}
