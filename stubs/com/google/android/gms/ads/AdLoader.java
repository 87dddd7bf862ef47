/*
 * Stand-in for Google Mobile Ads' native AdLoader: every requested ad fails with "no fill" on the
 * main thread, so no NativeAd is ever handed out.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
  private final AdListener listener;
  private boolean loading;

  AdLoader(AdListener listener) {
    this.listener = listener;
  }

  public boolean isLoading() {
    return loading;
  }

  /**
   * Ignores the request and the count and only answers one no-fill failure, where the SDK requests
   * up to that many ads.
   */
  public void loadAds(AdRequest request, int maxNumberOfAds) {
    loading = true;
    NoFill.post(() -> {
      loading = false;
      if (listener != null) listener.onAdFailedToLoad(NoFill.error());
    });
  }

  public static class Builder {
    private AdListener listener;

    public Builder(Context context, String adUnitId) {}

    /**
     * The listener is dropped and never called, whereas the SDK calls it for each native ad it
     * loads.
     */
    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoaded) {
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      this.listener = listener;
      return this;
    }

    public AdLoader build() {
      return new AdLoader(listener);
    }
  }
}
