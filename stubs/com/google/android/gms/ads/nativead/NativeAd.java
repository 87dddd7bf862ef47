/*
 * Stand-in for Google Mobile Ads' native ad. The stand-in AdLoader never produces one; the type
 * exists so the app's native-ad lists and views can be typed.
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
  public abstract void destroy();

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
