/*
 * Holds four lookup tables that turn a Status ordinal into a small case number, so a switch can
 * branch on plain ints. Each array has Status.values().length slots and is filled once in the
 * static initializer. Any ordinal not listed keeps Java's default 0.
 */
package app.fetch.switchmap;

import com.tonyodev.fetch2.Status;

/**
 * Ordinal lookup tables used by switches over {@link Status}.
 */
public final class StatusSwitchMap {
    /**
     * Maps DOWNLOADING to 1 and QUEUED to 2. Any other status, PAUSED for example, reads 0.
     */
    public static final int[] $SwitchMap$com$tonyodev$fetch2$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$com$tonyodev$fetch2$Status$;
    public static final int[] $SwitchMap$com$tonyodev$fetch2$Status$$;
    public static final int[] $SwitchMap$com$tonyodev$fetch2$Status$$$;

    static {
        $SwitchMap$com$tonyodev$fetch2$Status[Status.DOWNLOADING.ordinal()] = 1;
        Status queued = Status.QUEUED;
        $SwitchMap$com$tonyodev$fetch2$Status[queued.ordinal()] = 2;
        // Second table: ADDED is 1, QUEUED is 2 and PAUSED is 3. The locals queued, added and
        // failed are reused across tables, so each constant is looked up once.
        $SwitchMap$com$tonyodev$fetch2$Status$ = new int[Status.values().length];
        Status added = Status.ADDED;
        $SwitchMap$com$tonyodev$fetch2$Status$[added.ordinal()] = 1;
        $SwitchMap$com$tonyodev$fetch2$Status$[queued.ordinal()] = 2;
        $SwitchMap$com$tonyodev$fetch2$Status$[Status.PAUSED.ordinal()] = 3;
        $SwitchMap$com$tonyodev$fetch2$Status$$ = new int[Status.values().length];
        $SwitchMap$com$tonyodev$fetch2$Status$$[added.ordinal()] = 1;
        Status failed = Status.FAILED;
        $SwitchMap$com$tonyodev$fetch2$Status$$[failed.ordinal()] = 2;
        $SwitchMap$com$tonyodev$fetch2$Status$$[Status.CANCELLED.ordinal()] = 3;
        // Last table: COMPLETED is 1, NONE is 2 and FAILED is 3. FAILED is 2 in the table above,
        // so the same status takes a different case number in each table.
        $SwitchMap$com$tonyodev$fetch2$Status$$$ = new int[Status.values().length];
        $SwitchMap$com$tonyodev$fetch2$Status$$$[Status.COMPLETED.ordinal()] = 1;
        $SwitchMap$com$tonyodev$fetch2$Status$$$[Status.NONE.ordinal()] = 2;
        $SwitchMap$com$tonyodev$fetch2$Status$$$[failed.ordinal()] = 3;
    }
}
