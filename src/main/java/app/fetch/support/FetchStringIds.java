/*
 * Holds int identifiers for the app name, the fetch download notification strings and the status
 * bar overflow text. Some constants are initialized at their declarations and the rest in the
 * static block. Only those set in their declarations are compile-time constants, so code using the
 * others reads the field at run time instead of having the value inlined.
 */
package app.fetch.support;

public final class FetchStringIds {

  public static final int app_name = 2131820581;

  public static final int fetch_notification_default_channel_id;

  public static final int fetch_notification_default_channel_name;

  public static final int fetch_notification_download_cancel = 2131820846;

  public static final int fetch_notification_download_complete;

  public static final int fetch_notification_download_downloading;

  public static final int fetch_notification_download_eta_hrs;

  public static final int fetch_notification_download_eta_min;

  public static final int fetch_notification_download_eta_sec;

  public static final int fetch_notification_download_failed;

  public static final int fetch_notification_download_pause = 2131820853;

  public static final int fetch_notification_download_paused;

  public static final int fetch_notification_download_resume = 2131820855;

  public static final int fetch_notification_download_retry = 2131820856;

  public static final int fetch_notification_download_starting;

  public static final int status_bar_notification_info_overflow = 2131821305;

  static {
    // Each blank final field declared above must be assigned exactly once in this block. Dropping
    // or repeating an assignment here is a compile error, and moving a value into its declaration
    // makes that field an inlined constant.
    fetch_notification_default_channel_id = 2131820844;
    fetch_notification_default_channel_name = 2131820845;
    fetch_notification_download_complete = 2131820847;
    fetch_notification_download_downloading = 2131820848;
    fetch_notification_download_eta_hrs = 2131820849;
    fetch_notification_download_eta_min = 2131820850;
    fetch_notification_download_eta_sec = 2131820851;
    fetch_notification_download_failed = 2131820852;
    fetch_notification_download_paused = 2131820854;
    fetch_notification_download_starting = 2131820857;
  }
}
