/*
 * Stand-in for Firebase Analytics (not served for this build): events are sent nowhere; each one
 * is written to logcat under the tag "FirebaseAnalytics" so it can be followed while debugging.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Here the context is ignored and names go unvalidated; Firebase Analytics validates event names
 * and parameters.
 */
public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static volatile FirebaseAnalytics instance;

  private FirebaseAnalytics() {}

  public static FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      synchronized (FirebaseAnalytics.class) {
        if (instance == null) instance = new FirebaseAnalytics();
      }
    }
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    StringBuilder text = new StringBuilder(name);
    if (params != null) {
      for (String key : params.keySet()) {
        text.append(' ').append(key).append('=').append(params.get(key));
      }
    }
    Log.i(TAG, text.toString());
  }
}
