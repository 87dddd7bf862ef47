/*
 * Stand-in for Firebase Crashlytics (not served for this build): recorded exceptions are reported
 * nowhere; each one is written to logcat under the tag "FirebaseCrashlytics".
 */
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * A null throwable is still logged here; Crashlytics ignores it.
 */
public final class FirebaseCrashlytics {
  private static final String TAG = "FirebaseCrashlytics";
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {}

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void recordException(Throwable throwable) {
    Log.w(TAG, "non-fatal exception", throwable);
  }
}
