/*
 * Stand-in for Google Mobile Ads' interstitial ad: load always reports "no fill" on the main
 * thread, so no instance is ever handed to the app.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;

public abstract class InterstitialAd {
  /**
   * Ignores context, unit ID and request and only reports no fill; the SDK fetches an ad and
   * passes it to onAdLoaded.
   */
  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback callback) {
    NoFill.post(() -> callback.onAdFailedToLoad(NoFill.error()));
  }

  public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

  public abstract void show(Activity activity);
}
