/*
 * Three int tables give selected fetch2 Status constants small case numbers by ordinal. Unlisted
 * statuses stay 0. The same status can carry different numbers in different tables, for example
 * CANCELLED is 3 in both the second and third tables, but DELETED is 1 in the second and 5 in the
 * third.
 */
package app.fetch.support;

import com.tonyodev.fetch2.Status;

// Ordinal lookup tables used when switching over fetch2 download statuses.
public final class StatusSwitchMap {
  public static final int[] $SwitchMap$com$tonyodev$fetch2$Status = new int[Status.values().length];
  public static final int[] $SwitchMap$com$tonyodev$fetch2$Status$;
  public static final int[] $SwitchMap$com$tonyodev$fetch2$Status$$;

  static {
    $SwitchMap$com$tonyodev$fetch2$Status[Status.QUEUED.ordinal()] = 1;
    $SwitchMap$com$tonyodev$fetch2$Status[Status.DOWNLOADING.ordinal()] = 2;
    $SwitchMap$com$tonyodev$fetch2$Status$ = new int[Status.values().length];
    // The deleted, removed and cancelled locals are reused when the third table is filled below,
    // so they must be assigned before it.
    Status deleted = Status.DELETED;
    $SwitchMap$com$tonyodev$fetch2$Status$[deleted.ordinal()] = 1;
    Status removed = Status.REMOVED;
    $SwitchMap$com$tonyodev$fetch2$Status$[removed.ordinal()] = 2;
    Status cancelled = Status.CANCELLED;
    $SwitchMap$com$tonyodev$fetch2$Status$[cancelled.ordinal()] = 3;
    // This table combines the final statuses: COMPLETED 1, FAILED 2, CANCELLED 3, REMOVED 4,
    // DELETED 5. QUEUED and DOWNLOADING read 0 here.
    $SwitchMap$com$tonyodev$fetch2$Status$$ = new int[Status.values().length];
    $SwitchMap$com$tonyodev$fetch2$Status$$[Status.COMPLETED.ordinal()] = 1;
    $SwitchMap$com$tonyodev$fetch2$Status$$[Status.FAILED.ordinal()] = 2;
    $SwitchMap$com$tonyodev$fetch2$Status$$[cancelled.ordinal()] = 3;
    $SwitchMap$com$tonyodev$fetch2$Status$$[removed.ordinal()] = 4;
    $SwitchMap$com$tonyodev$fetch2$Status$$[deleted.ordinal()] = 5;
  }
}
