/*
 * Three int tables map fetch2 enum ordinals to small case numbers. Each table is sized from
 * values().length and filled by ordinal() when the class is initialized, so it follows the enum as
 * loaded at run time. Constants that are not listed keep the default 0, which matches none of the
 * case numbers 1 to 5.
 */
package app.fetch.support;

import com.tonyodev.fetch2.DownloadNotification;
import com.tonyodev.fetch2.Status;

// Ordinal lookup tables used when switching over fetch2 notification actions and statuses.
public final class NotificationSwitchMap {
  public static final int[] $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType = new int[DownloadNotification.ActionType.values().length];
  public static final int[] $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType$;
  public static final int[] $SwitchMap$com$tonyodev$fetch2$Status;

  static {
    // Single-download actions get the numbers 1 to 5, so ActionType.PAUSE maps to 4. PAUSE_ALL is
    // not listed here and stays 0 in this table.
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType[DownloadNotification.ActionType.CANCEL.ordinal()] = 1;
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType[DownloadNotification.ActionType.DELETE.ordinal()] = 2;
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType[DownloadNotification.ActionType.RESUME.ordinal()] = 3;
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType[DownloadNotification.ActionType.PAUSE.ordinal()] = 4;
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType[DownloadNotification.ActionType.RETRY.ordinal()] = 5;
    // The second table is only declared above, so it must be allocated here before any of its
    // slots are written. It numbers the _ALL actions 1 to 5, for example RETRY_ALL maps to 5.
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType$ = new int[DownloadNotification.ActionType.values().length];
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType$[DownloadNotification.ActionType.CANCEL_ALL.ordinal()] = 1;
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType$[DownloadNotification.ActionType.DELETE_ALL.ordinal()] = 2;
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType$[DownloadNotification.ActionType.RESUME_ALL.ordinal()] = 3;
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType$[DownloadNotification.ActionType.PAUSE_ALL.ordinal()] = 4;
    $SwitchMap$com$tonyodev$fetch2$DownloadNotification$ActionType$[DownloadNotification.ActionType.RETRY_ALL.ordinal()] = 5;
    // Only COMPLETED (1) and FAILED (2) are numbered in this table. Every other Status, such as
    // QUEUED, reads 0.
    $SwitchMap$com$tonyodev$fetch2$Status = new int[Status.values().length];
    $SwitchMap$com$tonyodev$fetch2$Status[Status.COMPLETED.ordinal()] = 1;
    $SwitchMap$com$tonyodev$fetch2$Status[Status.FAILED.ordinal()] = 2;
  }
}
