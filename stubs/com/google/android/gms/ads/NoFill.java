/*
 * Part of the stand-in for Google Mobile Ads (play-services-ads is not usable in this build, see
 * README): no ad is ever requested or served. Every load is answered with a "no fill" failure,
 * delivered later on the main thread as the real SDK delivers its callbacks.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
  public static final int ERROR_CODE_NO_FILL = 3;

  private NoFill() {}

  public static LoadAdError error() {
    return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
  }

  public static void post(Runnable callback) {
    new Handler(Looper.getMainLooper()).post(callback);
  }
}
