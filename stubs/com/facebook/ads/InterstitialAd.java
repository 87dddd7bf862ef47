/*
 * Stand-in for the Facebook Audience Network SDK, which loads no ad: loadAd sends no request and
 * reports AdError.NO_FILL to the config's listener later on the main looper, so isAdLoaded stays
 * false and show displays nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
  private boolean destroyed;

  /**
   * Both arguments are ignored here; the SDK's InterstitialAd loads for the given placement.
   */
  public InterstitialAd(Context context, String placementId) {}

  public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
    return new InterstitialAdLoadConfigBuilder();
  }

  public void loadAd(InterstitialLoadAdConfig config) {
    final InterstitialAdListener listener = config.listener;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed && listener != null) listener.onError(this, AdError.NO_FILL);
    });
  }

  /**
   * Always false here; in the SDK it is true once a load has succeeded.
   */
  public boolean isAdLoaded() {
    return false;
  }

  /** Returns whether an ad was shown: never, since none loads. */
  public boolean show() {
    return false;
  }

  @Override
  public void destroy() {
    destroyed = true;
  }

  /** Options of one load: the listener that hears its outcome. */
  public static final class InterstitialLoadAdConfig {
    private final InterstitialAdListener listener;

    private InterstitialLoadAdConfig(InterstitialAdListener listener) {
      this.listener = listener;
    }
  }

  public static final class InterstitialAdLoadConfigBuilder {
    private InterstitialAdListener listener;

    private InterstitialAdLoadConfigBuilder() {}

    public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
      this.listener = listener;
      return this;
    }

    public InterstitialLoadAdConfig build() {
      return new InterstitialLoadAdConfig(listener);
    }
  }
}
