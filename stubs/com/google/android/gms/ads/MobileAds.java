/*
 * Stand-in for Google Mobile Ads' MobileAds: initialization contacts nothing and reports completion
 * on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
  private MobileAds() {}

  /**
   * Contacts nothing and always reports completion with an empty status, where the SDK's status
   * lists each adapter's state.
   */
  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    InitializationStatus status = new InitializationStatus() {};
    if (listener != null) NoFill.post(() -> listener.onInitializationComplete(status));
  }
}
